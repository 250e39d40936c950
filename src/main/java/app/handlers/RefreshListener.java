/*
 * OnRefreshListener shared by three pages: kind selects the cast of fragment and binding, and
 * refreshLayout is narrowed to SmartRefreshLayout for every page's static refresh method.
 */
package app.handlers;

import com.ning.ddrjk.databinding.FragmentMusicOneBinding;
import com.ning.ddrjk.databinding.FragmentVxatAppBinding;
import com.ning.ddrjk.fragment.HcWallFragment;
import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.VxatAppFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * kind picks the page to refresh: 0 MusicOneFragment, 1 VxatAppFragment (each with its binding),
 * any other kind HcWallFragment (binding unused).
 */
public final class RefreshListener implements OnRefreshListener {
    public final Object fragment; public final Object binding; public final int kind;

    public RefreshListener(Object fragment, Object binding, int i) { this.fragment = fragment; this.binding = binding; this.kind = i; }

    @Override
    public final void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            case 0:
                // The SmartRefreshLayout cast fails if the listener is attached to another
                // RefreshLayout implementation.
                MusicOneFragment.startRefresh((MusicOneFragment) fragment, (FragmentMusicOneBinding) binding, (SmartRefreshLayout) refreshLayout);
                break;
            case 1:
                VxatAppFragment.refresh((VxatAppFragment) fragment, (FragmentVxatAppBinding) binding, (SmartRefreshLayout) refreshLayout);
                break;
            // Every kind other than 0 and 1, including negative ones, reaches this branch.
            default:
                HcWallFragment.onRefresh((HcWallFragment) fragment, (SmartRefreshLayout) refreshLayout);
                break;
        }
    }
}
