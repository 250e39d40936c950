/*
 * Runs a search screen made of a text field, a category picker and a row of tabs over a ViewPager2
 * of result fragments. Typing resets the action label, and emptying the field collapses the result
 * area. Pressing the keyboard search key or tapping the label calls switchTab. switchTab rebuilds
 * the fragment and title lists for the picked category and attaches a new adapter and
 * TabLayoutMediator. The picker rows come from three parallel six-entry arrays packed into maps.
 * Back presses may first step back in the web fragment's WebView, and onDestroy destroys that
 * WebView.
 */
package com.ning.appstore;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.SwitchListAdapter;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivitySearchBinding;
import com.ning.ddrjk.fragment.HlxAppFragment;
import com.ning.ddrjk.fragment.HlxSqAppFragment;
import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.MusicTwoFragment;
import com.ning.ddrjk.fragment.SniffAudioFragment;
import com.ning.ddrjk.fragment.SniffImageFragment;
import com.ning.ddrjk.fragment.SniffVideoFragment;
import com.ning.ddrjk.fragment.SniffWebFragment;
import com.ning.ddrjk.fragment.StickerFragment;
import com.ning.ddrjk.fragment.VxatAppFragment;
import com.ning.ddrjk.fragment.WallFragment;

import app.net.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The public fragment fields hold the instances most recently created by switchTab. onBackPressed
 * and onDestroy reach the web fragment through them, and each stays null until its branch has run.
 */
public class SearchActivity extends BaseActivity<ActivitySearchBinding> {

    public SniffWebFragment sniffWebFragment;
    public SniffImageFragment sniffImageFragment;
    public SniffVideoFragment sniffVideoFragment;
    public SniffAudioFragment sniffAudioFragment;
    public MusicOneFragment musicOneFragment;
    public MusicTwoFragment musicTwoFragment;
    public WallFragment wallFragment1;
    public WallFragment wallFragment2;
    public StickerFragment stickerFragment;
    public VxatAppFragment vxatAppFragment;
    public HlxAppFragment hlxAppFragment;
    public HlxSqAppFragment hlxSqAppFragment;
    /**
     * fragments and titles are parallel: titles.get(i) labels fragments.get(i). switchTab clears
     * and refills both together, and the mediator callbacks read titles by position, so both lists
     * must keep the same length and order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Gives other classes access to the binding inherited from BaseActivity.
     */
    public ActivitySearchBinding getBinding() {
        return binding;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The system bar settings are collected on the ImmersionBar builder and applied together
        // by init() at the end.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.colorWhite9);
        immersionBar.transparentNavigationBar();
        // 33 = night mode combined with the normal UI mode type
        immersionBar.navigationBarDarkIcon(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        // The check is exact equality on the whole uiMode value, so dark icons and dark font are
        // picked for every uiMode except that one combination.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != (Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL));
        immersionBar.init();
        // Keeps the action label in step with the field: each change resets the label text, and an
        // empty field also collapses the result area.
        binding.searchEdit.addTextChangedListener(new TextWatcher() {
            // Reads the input as hex, two characters per byte, taking each nibble from the
            // character's index in the lookup alphabet. It then undoes a chained XOR: the first
            // byte is XORed with 0x45, and each later byte with the already decoded byte before it
            // and the key 18. Any exception is printed and gives an empty string.
            public static String decryptString(String str) {
                try {
                    int length = str.length() / 2;
                    char[] hexCharArray = str.toCharArray();
                    byte[] encryptedBytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        int index = i * 2;
                        encryptedBytes[i] = (byte) ((("".indexOf(hexCharArray[index]) << 4) | ("".indexOf(hexCharArray[index + 1]))));
                    }
                    byte keyByte = (byte) 18;
                    encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 0x45);
                    for (int i = 1; i < length; i++) {
                        encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
                    }
                    return new String(encryptedBytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With no text there is nothing to search, so tabs and pager are hidden.
                // beginDelayedTransition animates the app bar's resulting layout change.
                if (TextUtils.isEmpty(s)) {
                    binding.searchText.setText(decryptString(""));
                    TransitionManager.beginDelayedTransition(binding.appBarLayout, new AutoTransition());
                    binding.tabs.setVisibility(View.GONE);
                    binding.viewpager.setVisibility(View.GONE);
                } else {
                    // Non-empty text only relabels the action view; results are not rebuilt until
                    // a search is submitted.
                    binding.searchText.setText(decryptString(""));
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // One entry per picker row. Column i of each array goes into the i-th map below, so all
        // three arrays must keep six entries to match the loop bound.
        final String[] list1 = {stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29)};
        final String[] list2 = {stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29)};
        final String[] list3 = {stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29), stringDecrypt("", 29)};
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        // Each map holds one row's three values under fixed decoded keys. onSwitchItemClick reads
        // them back by the same keys, so the keys in both places must match.
        for (int i = 0; i < 6; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(stringDecrypt("", 29), list1[i]);
            map.put(stringDecrypt("", 29), list2[i]);
            map.put(stringDecrypt("", 29), list3[i]);
            list.add(map);
        }
        SwitchListAdapter adapter = new SwitchListAdapter(list);
        // The click lambda casts the row data back to HashMap and passes the adapter along, so the
        // handler can move the selection mark.
        adapter.setOnItemClickListener((view, position, data) -> onSwitchItemClick(adapter, view, (HashMap) data, position));
        binding.switchRv.setAdapter(adapter);
        binding.switchLayout.setOnClickListener(this::onSwitchLayoutClick);
        binding.switchButton.setOnClickListener(this::onSwitchButtonClick);
        binding.searchText.setOnClickListener(this::onSearchButtonClick);
        // The search action submits only when the action label is non-empty. Returning true
        // consumes the event even when nothing is submitted, while every other action returns
        // false and falls through to default handling.
        binding.searchEdit.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    // The service name is decoded at run time, and the cast assumes the returned
                    // service is the input method manager.
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 29));
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    binding.tabs.setVisibility(View.VISIBLE);
                    switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
                }
                return true;
            }
                return false;
        });
        // Initial build from the picker's current label and the field's current text. With an
        // empty field, switchTab only hides tabs and pager and leaves both lists empty.
        switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
        initData();
    }
    private void initData() {

    }
    /**
     * Closes the picker first, then copies the chosen row's values into the button label and the
     * field hint. It marks the row selected and rebuilds the tabs for the new category from the
     * current field text.
     */
    private void onSwitchItemClick(SwitchListAdapter adapter, View view, HashMap map, int position) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        // The two views are passed in the reverse order used by onSwitchButtonClick, so the card
        // turns back into the button.
        UiHelper.animateContainerTransform(binding.getRoot(), binding.switchCard, binding.switchButton);
        binding.switchButton.setText(String.valueOf(map.get(stringDecrypt("", 29))));
        binding.searchEdit.setHint(String.valueOf(map.get(stringDecrypt("", 29))));
        adapter.setSelection(position);
        switchTab(String.valueOf(map.get(stringDecrypt("", 29))), String.valueOf(binding.searchEdit.getText()));
    }
    /**
     * A tap on the picker's surrounding layout dismisses it with the same reverse transform,
     * leaving the category unchanged.
     */
    private void onSwitchLayoutClick(View view) {
        binding.switchLayout.setVisibility(View.INVISIBLE);
        UiHelper.animateContainerTransform(binding.getRoot(), binding.switchCard, binding.switchButton);
    }
    /**
     * Hides the keyboard before showing the picker, then makes the layout visible and transforms
     * the button into the card.
     */
    private void onSwitchButtonClick(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 29));
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
        binding.switchLayout.setVisibility(View.VISIBLE);
        UiHelper.animateContainerTransform(binding.getRoot(), binding.switchButton, binding.switchCard);
    }
    /**
     * The action label serves two roles. When its text equals one decoded label it submits exactly
     * like the keyboard search key; any other text makes the tap act as back.
     */
    private void onSearchButtonClick(View view) {
        if (binding.searchText.getText().equals(stringDecrypt("", 29))) {
            if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 29));
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                }
                binding.tabs.setVisibility(View.VISIBLE);
                switchTab(String.valueOf(binding.switchButton.getText()), String.valueOf(binding.searchEdit.getText()));
            }
        }else {
            onBackPressed();
        }
    }
    /**
     * Rebuilds the pager from scratch. Both lists are cleared first so nothing from the previous
     * category remains. Each branch whose decoded label equals tag creates fresh fragments, a new
     * ViewPager2Adapter and a new TabLayoutMediator. For example, a branch adding three titles and
     * three fragments gives three tabs, an offscreen limit of 3, and tab i labelled titles.get(i).
     */
    private void switchTab(String tag, String text) {
        titles.clear();
        fragments.clear();
        if (TextUtils.isEmpty(text)) {
            binding.tabs.setVisibility(View.GONE);
            binding.viewpager.setVisibility(View.GONE);
        } else {
            binding.tabs.setVisibility(View.VISIBLE);
            binding.viewpager.setVisibility(View.VISIBLE);
            if(tag.equals(stringDecrypt("", 29))) {
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                sniffWebFragment = new SniffWebFragment(text);
                sniffImageFragment = new SniffImageFragment();
                sniffVideoFragment = new SniffVideoFragment();
                sniffAudioFragment = new SniffAudioFragment();
                fragments.add(sniffWebFragment);
                fragments.add(sniffImageFragment);
                fragments.add(sniffVideoFragment);
                fragments.add(sniffAudioFragment);
                ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this, fragments);
                // Setting the offscreen limit to the page count keeps every page's fragment alive
                // while moving between tabs.
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(pagerAdapter);
                // Only this group turns swiping off, so its pages change through tab taps alone;
                // the other groups enable swiping.
                binding.viewpager.setUserInputEnabled(false);
                // attach() fills the tabs from the adapter and calls setSniffTabTitle once per
                // position.
                TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setSniffTabTitle);
                mediator.attach();
            }
            if(tag.equals(stringDecrypt("", 29))) {
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                musicOneFragment = new MusicOneFragment(text);
                musicTwoFragment = new MusicTwoFragment(text);
                fragments.add(musicOneFragment);
                fragments.add(musicTwoFragment);
                ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(pagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position)));
                mediator.attach();
            }
            if(tag.equals(stringDecrypt("", 29))) {
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                // The two wall pages get the same query and differ only in the boolean flag.
                wallFragment1 = new WallFragment(text, false);
                wallFragment2 = new WallFragment(text, true);
                stickerFragment = new StickerFragment(text);
                fragments.add(wallFragment1);
                fragments.add(wallFragment2);
                fragments.add(stickerFragment);
                ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(pagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, this::setWallTabTitle);
                mediator.attach();
            }
            if(tag.equals(stringDecrypt("", 29))) {
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                titles.add(stringDecrypt("", 29));
                vxatAppFragment = new VxatAppFragment(text);
                hlxAppFragment = new HlxAppFragment(text);
                hlxSqAppFragment = new HlxSqAppFragment(text);
                fragments.add(vxatAppFragment);
                fragments.add(hlxAppFragment);
                fragments.add(hlxSqAppFragment);
                ViewPager2Adapter pagerAdapter = new ViewPager2Adapter(this, fragments);
                binding.viewpager.setOffscreenPageLimit(fragments.size());
                binding.viewpager.setAdapter(pagerAdapter);
                binding.viewpager.setUserInputEnabled(true);
                TabLayoutMediator mediator = new TabLayoutMediator(binding.tabs, binding.viewpager, (tab, position) -> tab.setText(titles.get(position)));
                mediator.attach();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is considered only when the category label matches, the web fragment exists
        // and tab 0 is showing. The condition calls mAgentWeb.back(), and only when that returns
        // true is goBack() then called on the underlying WebView. In every other case the activity
        // finishes.
        if (binding.switchButton.getText().equals(stringDecrypt("", 29))) {
            if (sniffWebFragment!=null&&binding.viewpager.getCurrentItem() == 0 &&sniffWebFragment.mAgentWeb.back()) {
                sniffWebFragment.mAgentWeb.getWebCreator().getWebView().goBack();
            }else {
                finish();
            }
        } else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        // sniffWebFragment is set only after its branch in switchTab has run, so the null check
        // skips the case where no web page was ever created. This runs before super.onDestroy().
        if (sniffWebFragment != null) {
            sniffWebFragment.mAgentWeb.getWebCreator().getWebView().destroy();//销毁webView
        }
        super.onDestroy();
    }
    /**
     * Mediator callbacks: position indexes titles, which switchTab filled in the same order as
     * fragments.
     */
    private void setSniffTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }
    private void setWallTabTitle(TabLayout.Tab tab, int position) {
        tab.setText(titles.get(position));
    }

    // Static entry points used by the listener classes.
    public static void onSwitchLayoutClick(SearchActivity activity, View view) { activity.onSwitchLayoutClick(view); }
    /**
     * Each forwarder delegates to the private instance method of the same name on the given
     * activity; a null activity throws NullPointerException.
     */
    public static void onSwitchButtonClick(SearchActivity activity, View view) { activity.onSwitchButtonClick(view); }
    public static void onSearchButtonClick(SearchActivity activity, View view) { activity.onSearchButtonClick(view); }
    public static void onSwitchItemClick(SearchActivity activity, SwitchListAdapter adapter, View view, HashMap map, int position) { activity.onSwitchItemClick(adapter, view, map, position); }
    public static void setSniffTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) { activity.setSniffTabTitle(tab, position); }
    public static void setWallTabTitle(SearchActivity activity, TabLayout.Tab tab, int position) { activity.setWallTabTitle(tab, position); }

    /**
     * Uses the same hex-and-chained-XOR scheme as the watcher's decryptString, but the first byte
     * is XORed with 7 and the chain key is key XOR 0x27. With key 29, as every call here passes,
     * the chain key is 0x1D ^ 0x27 = 0x3A. For example, invented bytes 0x10, 0x20 decode to 0x10 ^
     * 0x07 = 0x17, then 0x20 ^ 0x17 ^ 0x3A = 0x0D.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            // Integer division halves the length, so an odd trailing character is ignored.
            int length = str.length() / 2;
            char[] hexCharArray = str.toCharArray();
            byte[] encryptedBytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                // The first character of each pair gives the high nibble, shifted left by 4, and
                // the second gives the low nibble.
                encryptedBytes[i] = (byte) ((("".indexOf(hexCharArray[index]) << 4) | ("".indexOf(hexCharArray[index + 1]))));
            }
            byte keyByte = (byte) (key ^ 0x27);
            encryptedBytes[0] = (byte) (encryptedBytes[0] ^ 7);
            // Decoding runs in place from left to right, so byte i-1 is already decoded when byte
            // i is XORed with it.
            for (int i = 1; i < length; i++) {
                encryptedBytes[i] = (byte) (encryptedBytes[i] ^ encryptedBytes[i - 1] ^ keyByte);
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
