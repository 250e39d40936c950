package app.handlers;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.ddrjk.fragment.TwoFragment;

public final class TwoTabListener implements com.google.android.material.navigation.ufeafufeb5u62aufedd_2.ufeafufeb5u62aufedd_3, TabLayoutMediator.TabConfigurationStrategy {
    public final Object fragment;

    public TwoTabListener(Object fragment) { this.fragment = fragment; }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, final int i) { TwoFragment.configureTab((TwoFragment) this.fragment, tab, i); }
}
