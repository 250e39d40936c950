/*
 * Builds a tabbed page: a header whose two texts come from FirstActivity.config, two rounded
 * cards, and a ViewPager2 with one AppListFragment per entry of FirstActivity.lanzou. Each entry
 * supplies a page title, its index and a list of records, and the same loop fills titles and
 * mFragments side by side. TabLayoutMediator is given a TwoTabListener, and the static
 * configureTab entry point takes a tab and a position and names that tab from titles. The icon and
 * search cards get listener objects, and the static openDownActivity and openSearchActivity entry
 * points start other screens.
 */
package com.ning.ddrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ning.appstore.DownActivity;
import com.ning.appstore.FirstActivity;
import com.ning.appstore.SearchAppActivity;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentTwoBinding;
import app.net.UiHelper;
import app.handlers.AtlasClickListener;
import app.handlers.PageClickListener;
import app.handlers.TwoTabListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoFragment extends BaseFragment<FragmentTwoBinding> {

    /**
     * Page i here and title i in titles come from the same lanzou entry, so both lists must keep
     * the same length and order.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    private List<String> titles = new ArrayList<>();

    private ViewPager2Adapter mAdapter;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentTwoBinding binder, FragmentActivity this_) {
        // String.valueOf shows a missing config key as the text "null" rather than failing.
        binder.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 125))));
        binder.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 125))));
        UiHelper.applyCardCorners(context, binder.cardOne, 12, 12, 0, 0);
        UiHelper.applyCardCorners(context, binder.cardTwo, 24, 24, 24, 24);
        // Only NullPointerException is caught, for example when lanzou is null. Then no adapter is
        // set and the tabs are not attached, but the card listeners below are still installed.
        try {
            for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
                // Whatever type the stored value holds, writing it to JSON and parsing it back
                // with the TypeToken yields an ArrayList of HashMap, the type the page constructor
                // takes.
                mFragments.add(new AppListFragment(
                        String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 125))),
                        i, new Gson().fromJson(
                        new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 125))),
                        new TypeToken<ArrayList<HashMap<String, Object>>>() {
                        }.getType())));
                titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 125))));
            }
            mAdapter = new ViewPager2Adapter(this, mFragments);
            binder.viewpager.setAdapter(mAdapter);
            // Keeps up to three pages on each side of the current one built. For example, on page
            // 0, pages 1 to 3 stay alive.
            binder.viewpager.setOffscreenPageLimit(3);
            // attach must follow setAdapter, since TabLayoutMediator.attach throws
            // IllegalStateException when the ViewPager2 has no adapter.
            new TabLayoutMediator(binder.tabs, binder.viewpager, new TwoTabListener(this)).attach();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        binder.iconCard.setOnClickListener(new PageClickListener(3, this));
        binder.searchCard.setOnClickListener(new AtlasClickListener(5, this));
    }

    @Override
    public void lazyLoad() {
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        // The position runs from 0 to the adapter's count minus one; titles.get throws if titles
        // is shorter than mFragments.
        tab.setText(titles.get(position));
    }

    private void openDownActivity(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void openSearchActivity(View v) {
        startActivity(new Intent(context, SearchAppActivity.class));
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte keyByte = (byte) (key ^ 0x78);
            bytes[0] = (byte) (bytes[0] ^ 42);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points for the click and tab listeners
    public static void openDownActivity(TwoFragment instance, View v) {
        instance.openDownActivity(v);
    }

    public static void configureTab(TwoFragment instance, TabLayout.Tab tab, int i) {
        instance.configureTab(tab, i);
    }

    public static void openSearchActivity(TwoFragment instance, View v) {
        instance.openSearchActivity(v);
    }
}
