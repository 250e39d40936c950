/*
 * Shows a search-result wall: an AppWebView that is never placed in the layout loads a page built
 * from the query and a page number, and the HTML it hands back is cut into items and shown in a
 * two-column staggered grid. The refresh listener and the HTML callback are separate classes given
 * this fragment, which call back in through the static entry points. lazyLoad starts the refresh
 * layout's automatic refresh, handled by the listener set in onInitView. The query survives
 * re-creation because it is stored in the fragment arguments.
 */
package com.ning.ddrjk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ning.ddrjk.adapter.HcWallAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentWallBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.google.gson.JsonParseException;
import app.handlers.AdapterItemClickListener;
import app.handlers.WallItemClickListener;
import app.handlers.RefreshListener;
import app.net.UiHelper;
import web.AppWebView;

import java.util.ArrayList;
import java.util.HashMap;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

    /**
     * Created in onInitView and used only to fetch pages; its result arrives through the HTML
     * callback rather than as a return value.
     */
    private AppWebView webView;
    /**
     * Rebuilt from scratch on each non-empty result, so every refresh replaces the grid instead of
     * appending to it.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();
    /**
     * Reset to 1 on every refresh and placed into the URL between decoded pieces.
     */
    private int pageNumber = 1;
    /**
     * Set by the one-argument constructor and again in onCreate from the arguments.
     */
    private String query;

    /**
     * Used when the framework re-creates the fragment; query then comes only from the arguments
     * read in onCreate.
     */
    public HcWallFragment() {
    }

    public HcWallFragment(String query) {
        this.query = query;
        // Arguments must be set before requireArguments, which throws IllegalStateException when
        // none are set.
        setArguments(new Bundle());
        requireArguments().putString("query", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the no-argument constructor and no arguments set, requireArguments throws, so this
        // fragment must be made through the query constructor or given arguments.
        query = requireArguments().getString("query");
    }

    @Override
    public void lazyLoad() {
        // The first load goes through the same path as a pull-to-refresh.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding viewBinding, FragmentActivity activity) {
        webView = new AppWebView(context);
        // A cache size of 9999 keeps nearly every item view alive off-screen instead of rebinding
        // it on scroll.
        viewBinding.rv.setItemViewCacheSize(9999);
        viewBinding.srl.setOnRefreshListener(new RefreshListener(this, viewBinding, 2));
        // The callback receives the binding as well as this fragment, since handleList needs it to
        // end the refresh and fill the grid.
        webView.setHtmlCallback(new AdapterItemClickListener(2, this, viewBinding));
    }

    /**
     * Has an empty body, so any call through onItemClick has no effect.
     */
    private static void handleEmptyCallback(View view, HashMap item, int position) {
    }

    private void handleRefresh(SmartRefreshLayout refreshLayout) {
        pageNumber = 1;
        // The URL is the query and the page number joined between three decoded pieces.
        webView.loadUrl(stringDecrypt("", 58) + query + stringDecrypt("", 58) + pageNumber + stringDecrypt("", 58));
    }

    private boolean handleList(FragmentWallBinding binding, String html) {
        // TextUtils.isEmpty is true for null too, so a null or empty result ends the refresh as
        // failed and leaves the existing grid as is.
        if (TextUtils.isEmpty(html)) {
            binding.srl.finishRefresh(false);
        } else {
            binding.srl.finishRefresh(true);
            try {
                // Cleared before parsing, and the adapter below receives this same list, so the
                // old grid data is replaced.
                listmap.clear();
                // The list section is cut from the HTML and split into one string per item; each
                // item's fields are then cut out between pairs of markers.
                String ele = UiHelper.substringBetween(html, stringDecrypt("", 58), "");
                String[] split = ele.split(stringDecrypt("", 58));

                // split can return a zero-length array when the input consists only of separators,
                // which leaves the list empty.
                if (split.length != 0) {
                    for (String s : split) {
                        // Each item becomes a map of three entries, each the text between two
                        // markers in that item's string.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put(stringDecrypt("", 58), UiHelper.substringBetween(s, stringDecrypt("", 58), stringDecrypt("", 58)));
                        map.put(stringDecrypt("", 58), UiHelper.substringBetween(s, stringDecrypt("", 58), stringDecrypt("", 58)));
                        map.put(stringDecrypt("", 58), UiHelper.substringBetween(s, stringDecrypt("", 58), stringDecrypt("", 58)));
                        listmap.add(map);
                    }
                }
                // Animates the change as the new adapter replaces the old one.
                TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                BaseAdapter adapter = new HcWallAdapter(listmap);
                // A new adapter and layout manager are installed on every load rather than
                // updating the existing adapter.
                adapter.setOnItemClickListener(new WallItemClickListener(1));
                //创建错落的布局
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                //防止item的位置变化
                layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

                binding.rv.setLayoutManager(layoutManager);//设置布局管理器
                binding.rv.setItemAnimator(new DefaultItemAnimator());//设置动画效果
                binding.rv.setAdapter(adapter);//设置适配器
            } catch (JsonParseException |NullPointerException e) {
                // If cutting the HTML throws NullPointerException, the error is printed and the
                // grid is not replaced, although the refresh was already marked successful and
                // listmap may be partly filled.
                e.printStackTrace();
            }

        }
        // Returns true in every case, including the empty-result branch.
        return true;
    }

    // Entry points used by the listener and callback classes.
    public static void onItemClick(View view, HashMap item, int position) {
        handleEmptyCallback(view, item, position);
    }

    public static void onRefresh(HcWallFragment fragment, SmartRefreshLayout refreshLayout) {
        fragment.handleRefresh(refreshLayout);
    }

    public static boolean onHtml(HcWallFragment fragment, FragmentWallBinding binding, String html) {
        return fragment.handleList(binding, html);
    }

    // Decodes a hex-encoded, XOR-chained string literal.
    public static String stringDecrypt(String input, int key) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            // Same scheme as FourFragment.stringDecrypt, but with its own fixed constants for the
            // key and the first-byte mask.
            byte keyByte = (byte) (key ^ 0x42);
            bytes[0] = (byte) (bytes[0] ^ 0x17);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
