/*
 * Item listener that passes the fragment, clicked view, row data cast to HashMap and position to
 * OneFragment.openBrowserAt.
 */
package app.handlers;

import android.view.View;

import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.OneFragment;

import java.util.HashMap;

/**
 * Opens a home tool row in the browser; data must be the row's HashMap.
 */
public final class HomeToolClickListener implements BaseAdapter.ItemClickListener {
    public final OneFragment fragment;

    public HomeToolClickListener(OneFragment fragment) { this.fragment = fragment; }

    @Override
    public final void onItemClick(View view, int i, Object b) { OneFragment.openBrowserAt(fragment, view, (HashMap) b, i); }
}
