/*
 * Shows a paged sticker wall for a search query in a two-column staggered grid. A pull to refresh
 * resets the offset to zero, requests the first page, parses the JSON array of maps with Gson, and
 * installs a fresh adapter, layout manager and scroll listener. Loading more is routed through
 * BrowserItemListener to loadMore, which moves the offset forward by 100 and appends the next page
 * to the same list. The query survives re-creation through the fragment arguments, and lazyLoad
 * starts the first refresh.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.handlers.BrowserItemListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.net.ResponseCallback;
import app.handlers.WallItemClickListener;
import com.ning.ddrjk.adapter.StickerAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentWallBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class StickerFragment extends BaseFragment<FragmentWallBinding> {

    private String query;

    public StickerFragment() {
    }

    public StickerFragment(String query) {
        this.query = query;
        setArguments(new Bundle());
        requireArguments().putString("string", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = requireArguments().getString("string");
    }

    private HashMap<String, Object> map = new HashMap<>();
    /**
     * listmap backs the current adapter, and loadMore appends each new page (held in listmap1) to
     * it, so it must stay the same list the adapter was given.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

    /**
     * Offset of the last requested page, in steps of 100: 0, 100, 200 and so on.
     */
    private int pageOffset = 0;

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity requireActivity) {
        // Keeps up to 9999 off-screen item views cached rather than recycled.
        binding.rv.setItemViewCacheSize(9999);

        binding.srl.setOnRefreshListener(refreshLayout -> {
            pageOffset = 0;
            HttpRequest httpRequest = new HttpRequest();
            httpRequest.url = stringDecrypt("", 31) + pageOffset + stringDecrypt("", 31) + query;
            httpRequest.addParam(stringDecrypt("", 31), stringDecrypt("", 31));

            httpRequest.enqueue(new ResponseCallback(1) {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onSuccess(int code, Object response) {
                    String s = (String) response;
                    // The spinner stops before parsing, so it also ends when the body cannot be
                    // parsed.
                    binding.srl.finishRefresh(true);
                    try {
                        // Replaces listmap with the new page; a malformed body throws before the
                        // assignment, so the old list and adapter stay on screen.
                        listmap = new Gson().fromJson(s, new MapListTypeToken4().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        StickerAdapter stickerAdapter = new StickerAdapter(listmap);
                        stickerAdapter.setOnItemClickListener(new WallItemClickListener(0));
                        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                                2, StaggeredGridLayoutManager.VERTICAL);
                        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                        // Old scroll listeners are removed first, so repeated refreshes do not
                        // pile up listeners bound to an earlier layout manager.
                        binding.rv.clearOnScrollListeners();
                        binding.rv.addOnScrollListener(new StaggeredScrollListener(staggeredGridLayoutManager));
                        binding.rv.setLayoutManager(staggeredGridLayoutManager);
                        binding.rv.setItemAnimator(new DefaultItemAnimator());
                        binding.rv.setAdapter(stickerAdapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    binding.srl.finishRefresh(false);
                }
            });

        });

        binding.srl.setOnLoadMoreListener(new BrowserItemListener(this,binding));

    }

    /**
     * Uses the same pair-to-byte decoding and chained XOR as the other fragments, but here the XOR
     * key is derived from id; on any error it returns an empty string.
     */
    public static String stringDecrypt(String s, int id) {
        try {
            int slen = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] b = new byte[slen];

            for (int i = 0; i < slen; i++) {
                b[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | ("".indexOf(cs[i * 2 + 1])));
            }

            // 链式异或解密
            byte key = (byte) (id ^ 0x5b);
            byte last = (byte) (b[0] ^ 0x40);
            b[0] = last;
            for (int i = 1; i < slen; i++) {
                last = (byte) (last ^ b[i] ^ key);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, which loads the first page.
        binding.srl.autoRefresh();
    }

    public static void loadMore(StickerFragment fragment, FragmentWallBinding binding, RefreshLayout refreshLayout) {
        // Moves the offset forward before the request, for example from 100 to 200.
        fragment.pageOffset += 100;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 31) + fragment.pageOffset + stringDecrypt("", 31) + fragment.query;
        httpRequest.addParam(stringDecrypt("", 31), stringDecrypt("", 31));

        httpRequest.enqueue(new ResponseCallback(1) {
            @Override
            public void onSuccess(int code, Object response) {
                String s = (String) response;
                binding.srl.finishLoadMore(true);
                try {
                    fragment.listmap1 = new Gson().fromJson(s, new MapListTypeToken6().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    fragment.listmap.addAll(fragment.listmap1);
                    RecyclerView.Adapter adapter = binding.rv.getAdapter(); //刷新
                    // Only the new range is notified: with 100 old items and 20 new ones, listmap
                    // grows to 120 and positions 100 to 119 are reported as inserted.
                    Objects.requireNonNull(adapter)
                            .notifyItemRangeInserted(fragment.listmap.size() - fragment.listmap1.size(), fragment.listmap1.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Undoes the step taken at the start of loadMore, so the same offset is requested
                // again next time.
                fragment.pageOffset -= 100;
                binding.srl.finishLoadMore(false);
            }
        });
    }
}
