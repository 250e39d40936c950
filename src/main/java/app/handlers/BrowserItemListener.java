/*
 * Serves two unrelated hosts through two untyped fields. As an item listener it expects a
 * BrowserActivity and a String array. As a load-more listener it expects a StickerFragment and a
 * FragmentWallBinding. The interface the instance is registered with decides the casts, so the
 * fields must match that use.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.BrowserActivity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.FragmentWallBinding;
import com.ning.ddrjk.fragment.StickerFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.HashMap;

public final class BrowserItemListener implements BaseAdapter.ItemClickListener, OnLoadMoreListener {
    public final Object activity;
    public final Object binding;

    public BrowserItemListener(Object activity, Object binding) { this.activity = activity; this.binding = binding; }

    /**
     * Here binding holds a String[], which is passed on with the clicked item's map and position.
     */
    @Override
    public final void onItemClick(View view, int i, Object b) { BrowserActivity.dispatchSwitchItemClick((BrowserActivity) this.activity, (String[]) this.binding, view, (HashMap<String, Object>) b, i); }

    /**
     * Called by the refresh layout when more items are requested; the layout is passed on together
     * with the binding.
     */
    @Override
    public final void onLoadMore(RefreshLayout refreshLayout) { StickerFragment.loadMore((StickerFragment) this.activity, (FragmentWallBinding) this.binding, refreshLayout); }
}
