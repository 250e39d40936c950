/*
 * OnLoadMoreListener shared by two list pages: fragment and binding are stored as Object and cast
 * on each load-more event to the pair that kind selects, then passed with the RefreshLayout to
 * that page's static loader.
 */
package app.handlers;

import com.ning.ddrjk.databinding.FragmentMusicOneBinding;
import com.ning.ddrjk.databinding.FragmentVxatAppBinding;
import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.VxatAppFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * kind picks the page to extend: 0 MusicOneFragment, any other kind VxatAppFragment.
 */
public final class LoadMoreListener implements OnLoadMoreListener {
    public final Object fragment; public final Object binding; public final int kind;

    public LoadMoreListener(Object fragment, Object binding, int i) { this.fragment = fragment; this.binding = binding; this.kind = i; }

    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) {
        // fragment and binding must belong to the same page; a mismatched pair fails with
        // ClassCastException on the first load-more pull.
        switch (kind) {
            case 0:
                MusicOneFragment.startLoadMore((MusicOneFragment) fragment, (FragmentMusicOneBinding) binding, refreshLayout);
                break;
            default:
                VxatAppFragment.loadMore((VxatAppFragment) fragment, (FragmentVxatAppBinding) binding, refreshLayout);
                break;
        }
    }
}
