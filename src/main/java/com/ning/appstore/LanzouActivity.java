/*
 * Shows one tab per entry of FirstActivity.lanzou, each backed by an AppListFragment inside a
 * ViewPager2. initActivity styles the bars and cards, wires the back button, then calls initData.
 * initData builds the fragments and titles in matching order and attaches a TabLayoutMediator that
 * labels each tab from titles. FirstActivity's config callback must already have filled the list,
 * and an empty list yields no tabs.
 */
package com.ning.appstore;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityLanzouBinding;
import com.ning.ddrjk.fragment.AppListFragment;

import app.net.UiHelper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LanzouActivity extends BaseActivity<ActivityLanzouBinding> {
  /**
   * Fragments and titles are filled in the same loop, so index i in each list refers to the same
   * lanzou entry.
   */
  private List<Fragment> mFragments = new ArrayList<>();
  private List<String> titles = new ArrayList<>();
  private ViewPager2Adapter mAdapter;

  private void initData() {
    for (int i = 0; i < FirstActivity.lanzou.size(); i++) {
      // Each fragment gets a string from its entry, its index, and a list parsed by round-tripping
      // an entry value through JSON with LanzouActivity$1.
      mFragments.add(
        new AppListFragment(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 44))),
							i, new Gson().fromJson(
							  new Gson().toJson(FirstActivity.lanzou.get(i).get(stringDecrypt("", 44))),
							  new LanzouActivity$1().getType())));
      titles.add(String.valueOf(FirstActivity.lanzou.get(i).get(stringDecrypt("", 44))));
    }
    mAdapter = new ViewPager2Adapter((FragmentActivity) context, mFragments);
    binding.viewpager.setAdapter(mAdapter);
    // ViewPager2 rejects an offscreen limit of 0, so an empty list still passes 1; otherwise the
    // limit equals the page count, so every page is kept.
    binding.viewpager.setOffscreenPageLimit(Math.max(1, mFragments.size()));
    new TabLayoutMediator(
      binding.tabs, binding.viewpager, (tab, position) -> configureTab(tab, position)).attach();
  }
  private void onBackClick(View view) {
    onBackPressed();
  }
  /**
   * The mediator calls this for each position, so titles must be at least as long as the fragment
   * list.
   */
  private void configureTab(TabLayout.Tab tab, int position) { tab.setText(titles.get(position)); }
  // Static entry points used by the listener classes.
  public static void onBackClick(LanzouActivity activity, View view) { activity.onBackClick(view); }
  public static void handleTabSelected(LanzouActivity activity, TabLayout.Tab tab, int position) { activity.configureTab(tab, position); }
  /**
   * Uses the same decoding as FirstActivity.stringDecrypt with different constants. The first byte
   * is XORed with 16, and the chaining byte is 116 XOR key, which is 88 for the key 44 used in
   * this class.
   */
  public static String stringDecrypt(String sname, int key) {
	  try {
		  String key_str = "";
		  int len = (sname.length() / 2);
		  byte[] b = new byte[len];
		  char[] chars = sname.toCharArray();
		  int pos = 0;
		  for (int i = 0; i < len; i++) {
			  pos = i << 1;
			  char h = chars[pos], l = chars[pos + 1];
			  int iH = (key_str.indexOf(h)) << 4;
			  int iL = key_str.indexOf(l);
			  b[i] = (byte) (iH | iL);
		  }
		  byte bt_bs = (byte)(116 ^ key);
		  byte bt_last = (byte) (b[0] ^ 16);
		  b[0] = bt_last;
		  for (int j = 1; j < len; j++) {
			  bt_last = (byte) (bt_last ^ b[j] ^ bt_bs);
			  b[j] = bt_last;
		  }
		  return new String(b, "");
	  } catch (Exception e) {
		  e.printStackTrace();
	  }
	  return "";
  }
  @Override
  public void initActivity(Bundle savedInstanceState) {
    ImmersionBar immersionBar = ImmersionBar.with(this);
    immersionBar.transparentStatusBar();
    immersionBar.statusBarColor(R.color.milkWhite);
    immersionBar.transparentNavigationBar();
    immersionBar.navigationBarDarkIcon(false);
    immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
    immersionBar.init();
    binding.back.setOnClickListener(v -> onBackClick(v));
    UiHelper.applyCardCorners(context, binding.cardOne, 18, 18, 0, 0);
    UiHelper.applyCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
    // initData runs last, after the views are styled, and reads FirstActivity.lanzou only at this
    // moment.
    initData();
  }
}
