/*
 * One object acts as tab configurator for a TwoFragment and as bottom navigation listener for a
 * MainActivity. target must be whichever host matches the interface it is registered with, since
 * each call casts it.
 */
package app.handlers;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.TwoFragment;

public final class TwoTabListener implements NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {
    public final Object target;

    public TwoTabListener(Object target) { this.target = target; }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, final int i) { TwoFragment.configureTab((TwoFragment) this.target, tab, i); }

    /**
     * The boolean comes straight from MainActivity and tells the navigation bar whether to show
     * the item as selected.
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) { return MainActivity.onNavItemSelected((MainActivity) this.target, item); }
}
