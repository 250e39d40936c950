/*
 * Shows a paged list of results for a query string, fetched over HTTP and cut out of the response
 * text into maps, with pull-to-refresh and load-more on a SmartRefreshLayout. The query comes in
 * through the constructor and is kept in the argument bundle so that onCreate can restore it.
 * lazyLoad starts an automatic refresh, and RefreshListener and LoadMoreListener are wired to the
 * layout in onInitView, while the static refresh and loadMore entry points forward to the instance
 * methods. Those methods reset or advance the shared page counter and request that page. A refresh
 * refills listmap and sets a new adapter, while a load-more appends to listmap and notifies the
 * adapter already in place, so a load-more needs an earlier refresh to have set one.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ning.ddrjk.adapter.VxatAppAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentVxatAppBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import http.HttpRequest;
import app.net.ResponseCallback;
import app.net.UiHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.handlers.RefreshListener;
import app.handlers.LoadMoreListener;
import app.handlers.WallItemClickListener;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class VxatAppFragment extends BaseFragment<FragmentVxatAppBinding> {
    /**
     * The list the adapter shows. It is changed in place by both callbacks, and each refresh wraps
     * the same list object in a new adapter.
     */
    private final ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Scratch list holding only the last page fetched; it is cleared at the start of each
     * load-more.
     */
    private final ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    /**
     * Page numbers start at 1. A refresh resets the counter, and a load-more raises it before
     * sending and lowers it again on failure. From page 2, a failed load-more returns to 2, so the
     * next try asks for page 3 again.
     */
    private int page = 1;

    private String query;

    private void refresh(FragmentVxatAppBinding binding, RefreshLayout event) {
        page = 1;
        HttpRequest httpRequest = new HttpRequest();
        // The page number is appended last, so page 1 adds the text "1" to the end of the URL.
        httpRequest.url = stringDecrypt("", 31) + query + stringDecrypt("", 31) + page;
        httpRequest.enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(int code, Object reply) {
                String response = (String) reply;
                // The refresh indicator is stopped before parsing, so it finishes even if parsing
                // then throws.
                binding.srl.finishRefresh(true);
                {
                    try {
                        listmap.clear();
                        // Narrows the response with two nested substringBetween calls, then splits
                        // what remains into one text chunk per item.
                        String[] result = UiHelper.substringBetween(UiHelper.substringBetween(response, stringDecrypt2(""), stringDecrypt2("")), stringDecrypt2(""), "").split(stringDecrypt2(""));
                        if (result.length != 0) {
                            for (String str : result) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                // The fourth field joins two parts cut from the chunk with a
                                // separator string between them.
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")) + stringDecrypt2("") + UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                listmap.add(map);
                            }
                            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                            BaseAdapter adapter = new VxatAppAdapter(listmap);
                            adapter.setOnItemClickListener(new WallItemClickListener(3));
                            binding.rv.setAdapter(adapter);
                        }
                    } catch (JsonParseException | NullPointerException | StringIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Decodes a hex string whose bytes are chained with XOR
            public static String stringDecrypt2(String encrypted) {
                try {
                    int length = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) 6;
                    bytes[0] = (byte) (bytes[0] ^ 50);
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Marks the refresh as failed; page stays at 1 and listmap is left unchanged.
                binding.srl.finishRefresh(false);
            }
        });
    }

    private void loadMore(FragmentVxatAppBinding binding, RefreshLayout event) {
        // Incremented before the request, so the URL below asks for the next page.
        page++;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 31) + query + stringDecrypt("", 31) + page;
        httpRequest.enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("SimpleDateFormat")
            public final void onSuccess(int code, Object reply) {
                String response = (String) reply;
                // The load-more indicator is stopped before parsing, so it finishes even if
                // parsing fails.
                binding.srl.finishLoadMore(true);
                {
                    try {
                        morelistmap.clear();
                        String[] result = UiHelper.substringBetween(UiHelper.substringBetween(response, stringDecrypt2(""), stringDecrypt2("")), stringDecrypt2(""), "").split(stringDecrypt2(""));
                        if (result.length != 0) {
                            for (String str : result) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                map.put(stringDecrypt2(""), UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")) + stringDecrypt2("") + UiHelper.substringBetween(str, stringDecrypt2(""), stringDecrypt2("")));
                                morelistmap.add(map);
                            }
                            // The new rows are appended to the adapter's own list and then
                            // announced as an inserted range. With 20 rows shown and 10 new ones,
                            // the size becomes 30 and the range starts at 30 - 10 = 20 with a
                            // count of 10.
                            listmap.addAll(morelistmap);
                            // Grows the offscreen view cache to the full row count, so rows
                            // already shown are kept rather than rebound.
                            binding.rv.setItemViewCacheSize(listmap.size());
                            // requireNonNull throws NullPointerException when no refresh has set
                            // an adapter yet; the catch below prints it, and the rows stay in
                            // listmap without being shown.
                            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                        }
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }

            // Decodes a hex string whose bytes are chained with XOR
            public static String stringDecrypt2(String encrypted) {
                try {
                    int length = encrypted.length() / 2;
                    char[] chars = encrypted.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int i = 0; i < length; i++) {
                        bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
                    }
                    byte key = (byte) 17;
                    bytes[0] = (byte) (bytes[0] ^ 33);
                    for (int i = 1; i < length; i++) {
                        bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public final void onFailure(Exception e) {
                // Undoes the increment made before the request, so the same page is asked for on
                // the next try.
                page--;
                binding.srl.finishLoadMore(false);
            }
        });
    }

    public VxatAppFragment() {
    }

    public VxatAppFragment(String query) {
        this.query = query;
        setArguments(new Bundle());
        requireArguments().putString("string", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the value stored under the same "string" key the query constructor used;
        // requireArguments throws if the fragment was built without arguments.
        query = requireArguments().getString("string");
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
            byte keyByte = (byte) (key ^ 0xe);
            bytes[0] = (byte) (bytes[0] ^ 33);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Entry points for the refresh and load-more listeners
    public static void refresh(VxatAppFragment instance, FragmentVxatAppBinding binding, SmartRefreshLayout layout) {
        instance.refresh(binding, layout);
    }

    public static void loadMore(VxatAppFragment instance, FragmentVxatAppBinding binding, RefreshLayout event) {
        instance.loadMore(binding, event);
    }

    @Override
    public void lazyLoad() {
        // autoRefresh plays the refresh animation and fires the refresh listener set in
        // onInitView, which leads to the first page request.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentVxatAppBinding binding, FragmentActivity this_) {
        // A cache of 9999 offscreen item views keeps rows that scroll away from being rebound.
        // loadMore later resizes it to the row count.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(new RefreshListener(this, binding, 1));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this, binding, 1));
    }
}
