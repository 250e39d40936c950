/*
 * Builds a page from the global data held on FirstActivity. The title and subtitle come from
 * FirstActivity.config, and one ThreeListFragment per entry of FirstActivity.inform fills a
 * ViewPager2, while TabLayoutMediator with TabConfigStrategy attaches the tabs that bindTabTitle
 * labels from titles. Tapping the icon card starts an intent whose data URI comes from the
 * FirstActivity.find entry at the selected tab position. mFragments and titles are filled in the
 * same loop, so index i in each belongs to the same inform entry.
 */
package com.ning.ddrjk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ning.appstore.FirstActivity;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentThreeBinding;
import com.google.gson.Gson;
import app.net.UiHelper;
import app.tasks.TabConfigStrategy;

import java.util.ArrayList;
import java.util.List;

public class ThreeFragment extends BaseFragment<FragmentThreeBinding> {

    private List<Fragment> mFragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    public AgentWeb mAgentWeb;
    private WebViewClient mWebViewClient = new ThreeWebViewClient();
    private WebChromeClient mWebChromeClient = new ThreeWebChromeClient();

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeBinding binding, FragmentActivity requireActivity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 42))));

        // The first card gets 12 on its first two corners and 0 on its last two; the second card
        // is rounded by 24 on all four.
        UiHelper.applyCardCorners(context, binding.cardOne, 12, 12, 0, 0);

        UiHelper.applyCardCorners(context, binding.cardTwo, 24, 24, 24, 24);

        binding.iconCard.setOnClickListener(v -> {
            try {
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 42));
                // The selected tab position indexes find directly, so find must be ordered like
                // inform; a missing entry, or no activity to handle the intent, ends in the catch.
                intent.setData(Uri.parse(String.valueOf(FirstActivity.find.get(binding.tabs.getSelectedTabPosition()).get(stringDecrypt("", 42)))));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        try {

            for (int i = 0; i < FirstActivity.inform.size(); i++) {
                // Each entry's value is round-tripped through Gson JSON to turn it into an
                // ArrayList of maps for the child fragment.
                mFragments.add(new ThreeListFragment(new Gson().fromJson(new Gson().toJson(FirstActivity.inform.get(i).get(stringDecrypt("", 42))), new ThreeListTypeToken().getType())));//1.把不同的页面加进去
                titles.add(String.valueOf(FirstActivity.inform.get(i).get(stringDecrypt("", 42))));//2.把不同的页面的标题加进去
            }

            ViewPager2Adapter viewPager2Adapter = new ViewPager2Adapter(this, mFragments);//3.配置数据源
            binding.viewpager.setAdapter(viewPager2Adapter);//4.保存数据源到
            // Keeps up to three pages on each side of the current one alive.
            binding.viewpager.setOffscreenPageLimit(3);

            new TabLayoutMediator(binding.tabs, binding.viewpager, new TabConfigStrategy(this)).attach();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes character pairs into bytes and undoes a chained XOR whose mask is derived from key;
     * on any error it returns an empty string.
     */
    public static String stringDecrypt(String s, int key) {
        try {
            int slen = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] b = new byte[slen];

            for (int i = 0; i < slen; i++) {
                b[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | ("".indexOf(cs[i * 2 + 1])));
            }

            // 链式异或解密
            byte mask = (byte) (key ^ 0x28);
            byte last = (byte) (b[0] ^ 8);
            b[0] = last;
            for (int i = 1; i < slen; i++) {
                last = (byte) (last ^ b[i] ^ mask);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Sets the tab label for a pager position from titles; position must be below titles.size().
     */
    public static void bindTabTitle(ThreeFragment fragment, TabLayout.Tab tab, int position) {
        tab.setText(fragment.titles.get(position));
    }

    @Override
    public void lazyLoad() {
    }
}
