/*
 * Shows a grid of items fetched over HTTP for the query, in a two-column or three-column layout
 * chosen by wallTwo. lazyLoad triggers an auto refresh, so the first page arrives through
 * refreshPage. refreshPage resets pageOffset, unwraps the JSON response into listmap and installs
 * a fresh adapter. loadNextPage then advances pageOffset by 30, appends the parsed rows to listmap
 * and notifies the installed adapter of the inserted range. Load-more therefore depends on a
 * refresh having set an adapter first: otherwise requireNonNull throws a NullPointerException,
 * which is caught and printed.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ning.ddrjk.adapter.WallOneAdapter;
import com.ning.ddrjk.adapter.WallTwoAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentWallBinding;

import app.net.ResponseCallback;
import app.handlers.WallItemClickListener;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class WallFragment extends BaseFragment<FragmentWallBinding> {
    private String query;
    private boolean wallTwo;
    public WallFragment() {
    }

    /**
     * Stores the values in the fields and also in the arguments bundle, so that onCreate can
     * restore them after the system re-creates the page through the no-argument constructor.
     */
    public WallFragment(String query,boolean wallTwo){
        this.query = query;
        this.wallTwo = wallTwo;
        // setArguments must come first, because requireArguments throws IllegalStateException
        // while no bundle is set.
        setArguments(new Bundle());
        requireArguments().putString("string", query);
        requireArguments().putBoolean("is", wallTwo);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires arguments to exist, so a page built with the no-argument constructor and
        // never given a bundle throws here.
        query = requireArguments().getString("string");
        wallTwo = requireArguments().getBoolean("is");
    }
    /**
     * Reused as scratch space during each parse and overwritten at every unwrapping step.
     */
    private HashMap<String,Object> map = new HashMap<>();
    /**
     * Holds every row shown so far; loadNextPage appends to it and computes insert positions from
     * its size.
     */
    private ArrayList<HashMap<String,Object>>listmap = new ArrayList<>();
    private ArrayList<HashMap<String,Object>>listmap1 = new ArrayList<>();
    /**
     * Starts at 0 on refresh, grows by 30 on each load-more request and is rolled back by 30 when
     * that request fails, so a retry asks for the same page.
     */
    private int pageOffset = 0;

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener registered in onInitView, so the initial load
        // uses the same path as pull-to-refresh.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundle, FragmentWallBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views in the cache instead of returning them to the
        // recycler pool.
        binding.rv.setItemViewCacheSize(9999);
        binding.srl.setOnRefreshListener(refreshLayout -> refreshPage(binding, refreshLayout));
        binding.srl.setOnLoadMoreListener(refreshLayout -> loadNextPage(binding, refreshLayout));
    }
    @SuppressLint("SimpleDateFormat")
    private void refreshPage(final FragmentWallBinding binding, final RefreshLayout refreshLayout) {
        if(wallTwo){
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 69) + query + stringDecrypt("", 69) + pageOffset + stringDecrypt("", 69);
            request.enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int status, Object response) {
                    String res = (String) response;
                    // The refresh indicator is finished as successful before parsing, so it stops
                    // even when the body turns out to be unusable.
                    binding.srl.finishRefresh(true);
                    try {
                        Gson jsonParser = new Gson();
                        // The response is unwrapped in two levels: parse it to a map, take the
                        // value under the key, re-serialize it and parse again, then take the same
                        // key's value and parse it as a list of maps. For example,
                        // {"k":{"k":[{..},{..}]}} yields a listmap of two rows.
                        map = jsonParser.fromJson(res, new HashMapTypeToken().getType());
                        res = jsonParser.toJson(map.get(
                                keyDecrypt("", 53, 0x44)));
                        map = new Gson().fromJson(res, new HashMapTypeToken4().getType());
                        res = jsonParser.toJson(map.get(keyDecrypt("", 53, 0x44)));
                        listmap = new Gson().fromJson(res, new MapListTypeToken2().getType());
                        // Animates the swap from the old contents to the newly bound adapter.
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallTwoAdapter(listmap);
                        adapter.setOnItemClickListener(new WallItemClickListener(0));
                        // Two columns in this branch and three in the other; each refresh replaces
                        // both the layout manager and the adapter.
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 2));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // On failure pageOffset is already 0, so no rollback is needed.
                    binding.srl.finishRefresh(false);
                }
            });
        }else {
            // Same flow as the branch above, but it builds a WallOneAdapter in a three-column
            // grid.
            pageOffset = 0;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 69) + query + stringDecrypt("", 69) + pageOffset + stringDecrypt("", 69);
            request.enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int status, Object response) {
                    String res = (String) response;
                    binding.srl.finishRefresh(true);
                    try {
                        Gson jsonParser = new Gson();
                        map = jsonParser.fromJson(res, new HashMapTypeToken().getType());
                        res = jsonParser.toJson(map.get(
                                keyDecrypt("", 50, 9)));
                        map = new Gson().fromJson(res, new HashMapTypeToken4().getType());
                        res = jsonParser.toJson(map.get(keyDecrypt("", 50, 9)));
                        listmap = new Gson().fromJson(res, new MapListTypeToken2().getType());
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        BaseAdapter adapter = new WallOneAdapter(listmap);
                        adapter.setOnItemClickListener(new WallItemClickListener(0));
                        binding.rv.setLayoutManager(new GridLayoutManager(context, 3));
                        binding.rv.setAdapter(adapter);
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    binding.srl.finishRefresh(false);
                }
            });
        }

    }
    private void loadNextPage(final FragmentWallBinding binding, final RefreshLayout refreshLayout) {
        if(wallTwo) {
            // The offset is advanced before the request; after a refresh, successive loads ask for
            // 30, 60 and so on.
            pageOffset += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 69) + query + stringDecrypt("", 69) + pageOffset + stringDecrypt("", 69);
            request.enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int status, Object response) {
                    String res = (String) response;
                    // Ends the load-more indicator before parsing, as the refresh path does.
                    binding.srl.finishLoadMore(true);
                    try {
                        Gson jsonParser = new Gson();
                        map = jsonParser.fromJson(res, new HashMapTypeToken5().getType());
                        res = jsonParser.toJson(map.get(
                                keyDecrypt("", 45, 0xb)));
                        map = new Gson().fromJson(res, new HashMapTypeToken4().getType());
                        res = jsonParser.toJson(map.get(keyDecrypt("", 45, 0xb)));
                        listmap1 = new Gson().fromJson(res, new MapListTypeToken7().getType());
                        // Rows are appended to the shared list, and then the inserted range starts
                        // at the old size. For example, 30 existing rows plus 30 new ones notify
                        // an insertion at position 30 with count 30.
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    // Undoes the advance from before the request, so the next load-more repeats
                    // this page instead of skipping it.
                    pageOffset -= 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        }else {
            // Same paging as the branch above, with its own type tokens and key for the
            // three-column layout.
            pageOffset += 30;
            HttpRequest request = new HttpRequest();
            request.url = stringDecrypt("", 69) + query + stringDecrypt("", 69) + pageOffset + stringDecrypt("", 69);
            request.enqueue(new ResponseCallback(1) {
                @Override
                public void onSuccess(int status, Object response) {
                    String res = (String) response;
                    binding.srl.finishLoadMore(true);
                    try {
                        Gson jsonParser = new Gson();
                        map = jsonParser.fromJson(res, new HashMapTypeToken6().getType());
                        res = jsonParser.toJson(map.get(
                                keyDecrypt("", 100, 0x67)));
                        map = new Gson().fromJson(res, new HashMapTypeToken4().getType());
                        res = jsonParser.toJson(map.get(keyDecrypt("", 100, 0x67)));
                        listmap1 = new Gson().fromJson(res, new MapListTypeToken3().getType());
                        listmap.addAll(listmap1);
                        TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                        Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - listmap1.size(), listmap1.size());
                    } catch (JsonParseException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Exception e) {
                    pageOffset -= 30;
                    binding.srl.finishLoadMore(false);
                }
            });
        }

    }

    // Decodes a hex string whose bytes are chained by XOR; the first byte is masked with firstKey.
    private static String keyDecrypt(String data, int chainKey, int firstKey) {
        try {
            // Every two input characters form one output byte, so a trailing odd character is
            // ignored.
            int length = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] res = new byte[length];
            for (int j = 0; j < length; ++j) {
                int k = j * 2;
                String hex = "";
                // The first character's position in the hex alphabet gives the high nibble and the
                // second character's position gives the low nibble.
                res[j] = (byte) (hex.indexOf(chars[k]) << 4 | hex.indexOf(chars[k + 1]));
            }
            byte chain = (byte) chainKey;
            byte r0 = (byte) (res[0] ^ firstKey);
            res[0] = r0;
            // Each byte becomes the previous decoded byte XOR this byte XOR the chain key. For
            // example, with chainKey 5, firstKey 1 and bytes 0x10 and 0x20: 0x10^1=0x11, then
            // 0x11^0x20^5=0x34.
            for (int j = 1; j < length; ++j) {
                r0 = (byte) (r0 ^ res[j] ^ chain);
                res[j] = r0;
            }
            // The charset name is passed as a string; an unsupported name throws
            // UnsupportedEncodingException, which the catch below handles.
            return new String(res, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes a hex string whose bytes are chained by XOR with a key derived from the given number.
    public static String stringDecrypt(String data, int key) {
        try {
            int i = data.length() / 2;
            char[] val = data.toCharArray();
            byte[] res = new byte[i];
            for(int j = 0; j < i; ++j) {
                int k = j * 2;
                char x  = val[k];
                char y = val[k + 1];
                String hex = "";
                res[j] = (byte)(hex.indexOf(x) << 4 | hex.indexOf(y));
            }
            // The chain byte is derived from the argument. For example, key 69 (0x45) XOR 0x17
            // gives 0x52.
            byte chain = (byte) (key ^ 0x17);
            // Unlike keyDecrypt, the first byte is always masked with the fixed value 6, whatever
            // the key.
            byte r0 = (byte)(res[0] ^ 6);
            res[0] = r0;

            // Uses the same chaining as keyDecrypt: each byte depends on the already decoded byte
            // before it, so the bytes must be processed in order.
            for(int n = 1; n < i; ++n) {
                r0 = (byte)(r0 ^ res[n] ^ chain);
                res[n] = r0;
            }
            return new String(res, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
