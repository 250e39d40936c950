/*
 * Adapts one BaseActivity to two callback interfaces. List item clicks always go to
 * AppDetailsActivity, while tab setup from a TabLayoutMediator goes to LanzouActivity or
 * SearchActivity. The activity is cast on every call, so a wrong pairing fails with
 * ClassCastException only at that point.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.LanzouActivity;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.base.BaseAdapter;

import java.util.HashMap;

public final class ActivityDispatchListener implements BaseAdapter.ItemClickListener, TabLayoutMediator.TabConfigurationStrategy {
    // kind selects which activity the tab callback is forwarded to
    public final int kind; public final BaseActivity activity;

    public ActivityDispatchListener(BaseActivity activity, int i) { this.kind = i; this.activity = activity; }

    /**
     * Ignores kind: the activity must be an AppDetailsActivity and the item data a String-keyed
     * HashMap, whatever kind was passed.
     */
    @Override
    public final void onItemClick(View view, int i, Object b) { AppDetailsActivity.onItemClick((AppDetailsActivity) activity, view, (HashMap<String, Object>) b, i); }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        // Only kind 1 picks LanzouActivity; 0 and every other value set the tab through
        // SearchActivity.
        switch (kind) {
            case 1:
                LanzouActivity.handleTabSelected((LanzouActivity) this.activity, tab, i);
                break;
            default:
                SearchActivity.setWallTabTitle((SearchActivity) this.activity, tab, i);
                break;
        }
    }
}
