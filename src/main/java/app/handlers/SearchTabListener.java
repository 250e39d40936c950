/*
 * A single object that can serve as a tab-title strategy for SearchActivity or as an item-click
 * listener for SniffAudioFragment. Only the role that matches target's actual type works; the
 * other one fails its cast.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.SniffAudioFragment;

import java.util.HashMap;

public final class SearchTabListener implements TabLayoutMediator.TabConfigurationStrategy, BaseAdapter.ItemClickListener {
    public final Object target;

    public SearchTabListener(Object target) {
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        SearchActivity.setSniffTabTitle((SearchActivity) target, tab, position);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Each adapter item's data must be a HashMap, or this cast throws.
        SniffAudioFragment.onSniffItemClick((SniffAudioFragment) target, view, (HashMap) data, position);
    }
}
