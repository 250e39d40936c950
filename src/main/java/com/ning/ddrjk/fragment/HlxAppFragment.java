/*
 * Shows a paged list fetched as JSON from the network in a pull-to-refresh RecyclerView, with rows
 * drawn by HlxAppAdapter. lazyLoad starts an automatic refresh. That runs through the refresh
 * listener into refreshData, which resets the offset and installs a new adapter over freshly
 * parsed rows. A load-more gesture runs loadMoreData, which raises the offset by 20, appends the
 * parsed rows to the same list the adapter holds, and reports the inserted range. Request URLs
 * join strings decoded by stringDecrypt with the offset and the query. Each response's rows are
 * read from the entry named by the key that decryptKey decodes.
 */
package com.ning.ddrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import app.net.ResponseCallback;
import app.handlers.WallItemClickListener;
import com.google.android.material.slider.Slider;
import com.ning.ddrjk.adapter.HlxAppAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentMusicTwoBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import http.HttpRequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

    /**
     * Rows now on screen. refreshData hands this same list object to the adapter, so loadMoreData
     * can append to it in place and only notify the inserted range.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * Rows from the most recent load-more response; their count gives the size of the inserted
     * range.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

    private String query;
    /**
     * Offset sent with load-more requests. Refresh resets it to 0, each load-more adds 20, and a
     * failed load-more takes the 20 back. Example: after two loads it is 40; a failing third load
     * raises it to 60 and then returns it to 40.
     */
    private int page = 0;

    public HlxAppFragment() {
    }

    /**
     * Stores the query in the arguments bundle as well, so onCreate can restore it when the system
     * re-creates the fragment through the no-argument constructor.
     */
    public HlxAppFragment(String query) {
        this.query = query;
        setArguments(new Bundle());
        requireArguments().putString("query", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set.
        query = requireArguments().getString("query");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding viewBinding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views before recycling starts. loadMoreData later sets
        // this to the list size.
        viewBinding.rv.setItemViewCacheSize(9999);
        mediaPlayer = new MediaPlayer();
        // Both gestures go through the static onRefresh and onLoadMore helpers. The refresh path
        // casts the layout to SmartRefreshLayout first.
        viewBinding.srl.setOnRefreshListener(refreshLayout -> onRefresh(this, viewBinding, (SmartRefreshLayout) refreshLayout));
        viewBinding.srl.setOnLoadMoreListener(refreshLayout -> onLoadMore(this, viewBinding, refreshLayout));
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener, so the first load takes the same path as a
        // manual pull.
        binding.srl.autoRefresh();
    }

    @Override
    public void onDestroy() {
        // mediaPlayer is only created in onInitView, so it can still be null here if no view was
        // ever built.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void refreshData(FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        // Resets the offset before the request is sent, so it stays 0 even if the refresh fails.
        page = 0;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 0) + query;
        httpRequest.enqueue(new ResponseCallback<String>(1) {
            @Override
            public void onSuccess(int status, String succData) {
                // Stops the refresh indicator before parsing, so it ends even when parsing throws
                // below.
                viewBinding.getRoot().finishRefresh(true);
                try {
                    // Parses the body into a map, then re-serializes the value under the decoded
                    // key and parses it again as a list of maps. Malformed JSON or a null along
                    // the way is only logged, and the list already on screen stays.
                    HashMap map = new Gson().fromJson(succData, new HashMapTypeToken().getType());
                    listmap = new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new MapListTypeToken5().getType());
                    TransitionManager.beginDelayedTransition(viewBinding.rv, new AutoTransition());
                    // A new adapter on every refresh replaces the old rows instead of merging with
                    // them.
                    BaseAdapter adapter = new HlxAppAdapter(listmap);
                    adapter.setOnItemClickListener(new WallItemClickListener(0));
                    viewBinding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Only the indicator changes; page is already 0 and the rows stay as they were.
                viewBinding.getRoot().finishRefresh(false);
            }
            // Turns 16 hex characters into 8 bytes, using each character's position in a lookup
            // string. It XORs the first byte with 11, and each later byte with the previous
            // decoded byte and with 123. Any exception is logged and an empty string is returned.
            public static String decryptKey() {
                try {
                    char[] hexChars = "".toCharArray();
                    byte[] encryptedKey = new byte[8];
                    for (int i = 0; i < encryptedKey.length; i++) {
                        int h = "".indexOf(hexChars[i * 2]) << 4;
                        h |= "".indexOf(hexChars[i * 2 + 1]);
                        encryptedKey[i] = (byte) h;
                    }
                    byte xorKey = (byte) 123 ;
                    byte previousByte = (byte) (encryptedKey[0] ^ (byte) 11);
                    encryptedKey[0] = previousByte;
                    for (int i = 1; i < encryptedKey.length; i++) {
                        encryptedKey[i] = (byte) (encryptedKey[i] ^ previousByte ^ xorKey);
                        previousByte = encryptedKey[i];
                    }
                    return new String(encryptedKey, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }

    private void loadMoreData(FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        // Raises the offset before the request is built, so the URL asks for the next block of 20.
        page += 20;
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = stringDecrypt("", 0) + page + stringDecrypt("", 0) + query;
        httpRequest.enqueue(new ResponseCallback<String>(1) {
            @Override
            public void onSuccess(int status, String succData) {
                // Stops the load-more indicator before parsing, so it ends even if parsing throws.
                viewBinding.getRoot().finishLoadMore(true);
                try {
                    HashMap map = new Gson().fromJson(succData, new HashMapTypeToken2().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decryptKey())), new MapListTypeToken3().getType());
                    // Example: with 20 rows shown and 20 new ones, listmap grows to 40. The
                    // notification then starts at 40 − 20 = 20 and covers 20 items.
                    listmap.addAll(morelistmap);
                    viewBinding.rv.setItemViewCacheSize(listmap.size());
                    // If no refresh has installed an adapter yet, requireNonNull throws
                    // NullPointerException. The catch below logs it.
                    Objects.requireNonNull(viewBinding.rv.getAdapter()).notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Takes back the advance so that the next load-more asks for the same block again.
                page -= 20;
                viewBinding.getRoot().finishLoadMore(false);
            }
            // Uses the same decoding scheme as the refresh callback, but with constants 77 and 42.
            public static String decryptKey() {
                try {
                    char[] hexChars = "".toCharArray();
                    byte[] encryptedKey = new byte[8];
                    for (int i = 0; i < encryptedKey.length; i++) {
                        int h = "".indexOf(hexChars[i * 2]) << 4;
                        h |= "".indexOf(hexChars[i * 2 + 1]);
                        encryptedKey[i] = (byte) h;
                    }
                    byte xorKey = (byte) 42 ;
                    byte previousByte = (byte) (encryptedKey[0] ^ (byte) 77);
                    encryptedKey[0] = previousByte;
                    for (int i = 1; i < encryptedKey.length; i++) {
                        encryptedKey[i] = (byte) (encryptedKey[i] ^ previousByte ^ xorKey);
                        previousByte = encryptedKey[i];
                    }
                    return new String(encryptedKey, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });
    }
    
    private MediaPlayer mediaPlayer;
    private Slider seekBar;
    private boolean updateSeek = true;
    /**
     * Bound to the looper of the thread that creates the fragment, so posted work runs on that
     * thread.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private String formatTime(int time) {
        // Treats the value as milliseconds since the epoch. SimpleDateFormat applies the device's
        // default time zone to it.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 0));
        return sdf.format(date);
    }
    /**
     * Each run copies the playback position into seekBar only while playing and while updateSeek
     * is true. It then reposts itself one second later either way, so the loop continues until it
     * is removed from the handler.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int currentPos = mediaPlayer.getCurrentPosition();
                if (updateSeek) {
                    seekBar.setValue(currentPos);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    // Decodes a hex string and undoes its chained XOR
    public static String stringDecrypt(String encryptedStr, int key) {
        try {
            // Two characters make one byte, so an odd trailing character is ignored.
            int length = encryptedStr.length() / 2;
            char[] hexChars = encryptedStr.toCharArray();
            byte[] encryptedBytes = new byte[length];

            for (int i = 0; i < length; i++) {
                int h = "".indexOf(hexChars[i * 2]) << 4;
                h |= "".indexOf(hexChars[i * 2 + 1]);
                encryptedBytes[i] = (byte) h;
            }
            // The caller's key is mixed with 0x54 here. For key 0 this gives 0x54.
            byte encryptionKey = (byte) (key ^ 0x54);
            byte lastByte = (byte) (encryptedBytes[0] ^ (byte) 112);
            encryptedBytes[0] = lastByte;
            for (int i = 1; i < encryptedBytes.length; i++) {
                // Each output byte is the previous output XOR this input byte XOR the key.
                // Example: previous 0x10, input 0x30 and key 0x54 give 0x10 ^ 0x30 ^ 0x54 = 0x74.
                lastByte = (byte) (lastByte ^ encryptedBytes[i] ^ encryptionKey);
                encryptedBytes[i] = lastByte;
            }
            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * Static bridges called from the listeners set in onInitView. Each forwards its binding and
     * layout to the instance's private load method.
     */
    public static void onRefresh(HlxAppFragment fragment, FragmentMusicTwoBinding viewBinding, SmartRefreshLayout refreshLayout) {
        fragment.refreshData(viewBinding, refreshLayout);
    }

    public static void onLoadMore(HlxAppFragment fragment, FragmentMusicTwoBinding viewBinding, RefreshLayout refreshLayout) {
        fragment.loadMoreData(viewBinding, refreshLayout);
    }
}
