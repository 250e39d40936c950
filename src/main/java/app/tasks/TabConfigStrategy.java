/*
 * Supplies the title for each tab when a TabLayoutMediator links a TabLayout to its pager. It
 * hands the tab, its position and the fragment held here to ThreeFragment.bindTabTitle, which does
 * the actual labelling.
 */
package app.tasks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.ddrjk.fragment.ThreeFragment;

// ThreeFragment 的标签标题
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Fixed at construction; every tab this strategy configures is passed to the same fragment.
     */
    public final ThreeFragment fragment;

    public TabConfigStrategy(ThreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        ThreeFragment.bindTabTitle(fragment, tab, position);
    }
}
