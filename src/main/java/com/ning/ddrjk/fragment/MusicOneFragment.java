/*
 * Lists music search results for a query in a pull-to-refresh list and plays a track in a bottom
 * sheet. A refresh, started by lazyLoad or refresh, resets the page and replaces the list with a
 * new adapter. Each load-more fetches the next page, appends it to that same list and rolls the
 * page back on failure. playMusic requests a play address, opens a sheet and prepares the single
 * MediaPlayer, whose position the runnable copies to the sheet's slider; onDestroy releases the
 * player. Request addresses, headers and JSON keys come from the hex-and-chained-XOR decoders.
 */
package com.ning.ddrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.slider.Slider;
import com.ning.appstore.R;
import com.ning.ddrjk.adapter.MusicOneAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.DialogMusicPlayBinding;
import com.ning.ddrjk.databinding.FragmentMusicOneBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.handlers.ViewActionClickListener;
import http.HttpRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import app.handlers.MusicCompletionListener;
import app.handlers.MusicDismissListener;
import app.handlers.ShowDialogListener;
import app.handlers.MusicItemClickListener;
import app.handlers.LoadMoreListener;
import app.handlers.MusicPreparedListener;
import app.handlers.RefreshListener;
import app.net.ResponseCallback;
import app.net.UiHelper;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {
    /**
     * Rows shown by the adapter: a refresh replaces this list and a load-more appends to it, so
     * the adapter and this field must stay the same object between refreshes.
     */
    ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    /**
     * The most recent page only, kept so its size can give the range of rows to insert.
     */
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Zero-based page counter: reset to 0 by a refresh, raised before each load-more request and
     * lowered again when that request fails.
     */
    private int page = 0;
    public MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that builds the fragment, so posted slider updates run on
     * that thread.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Slider seekBar;
    /**
     * While false, the runnable still reschedules itself but leaves the slider where it is.
     */
    boolean seekUpdate = true;
    /**
     * Copies the player's position in milliseconds into the slider, then posts itself again after
     * 1000 ms whether or not anything is playing, so it keeps running until onDestroy removes it.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying()) {
                int currentPosition = mediaPlayer.getCurrentPosition();
                if (seekUpdate) {
                    seekBar.setValue(currentPosition);
                }
            }
            handler.postDelayed(this, 1000);
        }
    };
    private String query;

    public MusicOneFragment() {
    }

    /**
     * The query is also kept in the arguments bundle, where onCreate reads it back.
     */
    public MusicOneFragment(String query) {
        this.query = query;
        setArguments(new Bundle());
        requireArguments().putString("query", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        query = requireArguments().getString("query");
    }

    @Override
    public void lazyLoad() {
        binding.srl.autoRefresh();
    }

    // The player and its slider updates end with the page.
    @Override
    public void onDestroy() {
        handler.removeCallbacks(runnable);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // A large cache keeps item views from being rebound while scrolling; load-more later sets
        // it to the list size.
        binding.rv.setItemViewCacheSize(9999);
        // A single player is reused for every track through reset in playMusic, and onDestroy
        // releases it.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new RefreshListener(this, binding, 0));
        binding.srl.setOnLoadMoreListener(new LoadMoreListener(this, binding, 0));
    }

    /**
     * Replaces the query first so that the refresh which autoRefresh starts builds its address
     * from the new value.
     */
    public void refresh(String query) {
        this.query = query;
        binding.srl.autoRefresh();
    }

    // Entry point used by the load-more listener.
    public static void startLoadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding,
            RefreshLayout refreshLayout) {
        fragment.loadMoreList(binding, refreshLayout);
    }

    // Entry point used by the refresh listener.
    public static void startRefresh(MusicOneFragment fragment, FragmentMusicOneBinding binding, SmartRefreshLayout layout) {
        fragment.refreshList(binding, layout);
    }

    private void refreshList(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Sets both the local and the field to 0, so the first later load-more asks for page 1.
        int page = this.page = 0;
        HttpRequest request = new HttpRequest();
        // The page number and the raw query are placed between decoded address parts.
        request.url = stringDecrypt("", 69) + page + stringDecrypt("", 69) + query + stringDecrypt("", 69);
        request.enqueue(new MusicOneFragmentListener(this, binding) {

            @Override
            public void onSuccess(int code, String result) {
                // The refresh indicator is closed as successful before parsing, so it stops even
                // when the body cannot be parsed.
                binding.getRoot().finishRefresh(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new HashMapTypeToken().getType());
                    // The value under the decoded key is turned back into JSON and read again so
                    // that it arrives as a typed list of maps rather than Gson's generic
                    // structure.
                    listmap = new Gson().fromJson(new Gson().toJson(map.get(decodeRefreshKey(""))), new MapListTypeToken().getType());
                    TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
                    // A fresh adapter is built on the new list each refresh, and later load-more
                    // calls mutate that list in place.
                    BaseAdapter adapter = new MusicOneAdapter(listmap);
                    adapter.setOnItemClickListener(new MusicItemClickListener(this));
                    binding.rv.setAdapter(adapter);
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // Works like stringDecrypt, but the first byte is XORed with 71 and every later byte
            // with its decoded predecessor and the fixed key 102.
            public static String decodeRefreshKey(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];

                    for (int index = 0; index < length; ++index) {
                        int high = "".indexOf(chars[index * 2]);
                        int low = "".indexOf(chars[1 + index * 2]);
                        bytes[index] = (byte) (low | high << 4);
                    }

                    byte key = 102;
                    bytes[0] = (byte) (bytes[0] ^ 71);

                    for (int index = 1; index < length; ++index) {
                        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure(Exception e) {
                binding.getRoot().finishRefresh(false);
            }
        });
    }

    private void loadMoreList(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Pre-increment: after a refresh the page is 0, so the first load-more requests page 1.
        int page = ++this.page;
        HttpRequest request = new HttpRequest();
        request.url = stringDecrypt("", 69) + page + stringDecrypt("", 69) + query + stringDecrypt("", 69);
        request.enqueue(new ResponseCallback<String>(1) {

            // Always decodes exactly 7 bytes from the first 14 characters of its fixed text, with
            // first mask 3 and chain key 127.
            public static String decodeMoreKey() {
                try {
                    char[] chars = "".toCharArray();
                    byte[] bytes = new byte[7];

                    for (int index = 0; index < 7; ++index) {
                        int high = "".indexOf(chars[index * 2]);
                        int low = "".indexOf(chars[1 + index * 2]);
                        bytes[index] = (byte) (low | high << 4);
                    }

                    byte key = 127;
                    bytes[0] = (byte) (bytes[0] ^ 3);

                    for (int index = 1; index < 7; ++index) {
                        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                binding.getRoot().finishLoadMore(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson(result, new HashMapTypeToken().getType());
                    morelistmap = new Gson().fromJson(new Gson().toJson(map.get(decodeMoreKey())), new MapListTypeToken().getType());
                    // Example: 20 rows plus a page of 10 gives 30 rows, so 10 rows are announced
                    // as inserted starting at position 20.
                    listmap.addAll(morelistmap);
                    binding.rv.setItemViewCacheSize(listmap.size());
                    Objects.requireNonNull(binding.rv.getAdapter())
                            .notifyItemRangeInserted(listmap.size() - morelistmap.size(), morelistmap.size());
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Undoes the pre-increment so that a retry asks for the same page; the qualified
                // name reaches the fragment's field rather than a local.
                MusicOneFragment.this.page--;
                binding.getRoot().finishLoadMore(false);
            }
        });
    }

    final void playMusic(HashMap<String, Object> map) {
        HttpRequest request = new HttpRequest();
        // The address is built around one field of the chosen row, and the two headers send the
        // WebView default user agent and a value ending in the query.
        request.url = stringDecrypt("", 69) + map.get(stringDecrypt("", 69)) + stringDecrypt("", 69);
        request.addHeader(stringDecrypt("", 69), WebSettings.getDefaultUserAgent(context));
        request.addHeader(stringDecrypt("", 69), stringDecrypt("", 69) + query);
        request.enqueue(new MusicOneFragment$3(MusicOneFragment.this) {
            public static String decodePlayKey(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];

                    int index;
                    int high;
                    for (index = 0; index < length; ++index) {
                        high = "".indexOf(chars[index * 2]);
                        int low = "".indexOf(chars[1 + index * 2]);
                        bytes[index] = (byte) (low | high << 4);
                    }

                    byte key = 81;
                    bytes[0] = (byte) (bytes[0] ^ 96);

                    for (index = 1; index < length; ++index) {
                        bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
                    }

                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onSuccess(int code, String result) {
                // currentDialog is closed on both success and failure, before any parsing.
                UiHelper.currentDialog.dismiss();
                try {
                    HashMap<String, Object> map1 = new Gson().fromJson(result, new HashMapTypeToken().getType());
                    DialogMusicPlayBinding binding2 = DialogMusicPlayBinding.inflate(LayoutInflater.from(context));
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
                    bottomSheetDialog.setContentView(binding2.getRoot());
                    bottomSheetDialog.setOnShowListener(new ShowDialogListener(this, bottomSheetDialog, binding2, 1));
                    bottomSheetDialog.setOnDismissListener(new MusicDismissListener(0, this));
                    bottomSheetDialog.show();
                    // Window animations are set only after show, once the dialog has a window.
                    bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
                    UiHelper.applyCardCorners(context, binding2.getRoot(), 24, 24, 0, 0);
                    // Title and subtitle come from the chosen row, while the play address below
                    // comes from the response map1.
                    binding2.title.setText(String.valueOf(map.get(decodePlayKey(""))));
                    binding2.subTitle.setText(String.valueOf(map.get(decodePlayKey(""))));
                    // Points the runnable at this sheet's slider, so each new sheet takes over the
                    // updates.
                    seekBar = binding2.seekbar;
                    try {
                        // Resetting first lets the shared player accept a new data source whatever
                        // state the previous track left it in; prepareAsync returns at once and
                        // the prepared listener receives the result.
                        mediaPlayer.reset();
                        mediaPlayer.setDataSource(String.valueOf(map1.get(decodePlayKey(""))));
                        mediaPlayer.prepareAsync();
                        mediaPlayer.setOnPreparedListener(new MusicPreparedListener(0, this));
                        mediaPlayer.setOnCompletionListener(new MusicCompletionListener(bottomSheetDialog));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    binding2.button1.setOnClickListener(new ViewActionClickListener(1, bottomSheetDialog));
                } catch (JsonParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Exception e) {
                UiHelper.currentDialog.dismiss();
            }
        });
    }

    /**
     * The millisecond count is read as a date and formatted with a decoded pattern in the default
     * time zone.
     */
    public final String formatTime(int time) {
        Date date = new Date(time);
        return (new SimpleDateFormat(stringDecrypt("", 69))).format(date);
    }

    // Decodes a hex string and undoes the chained XOR derived from the given key.
    public static String stringDecrypt(String encoded, int seed) {
        try {
            // Integer division drops a trailing character, so an odd-length input decodes one byte
            // fewer than its characters suggest.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];

            int index;
            int high;
            // Each pair of characters gives one byte: the first character's position in the digit
            // table is the high four bits and the second's the low four bits.
            for (index = 0; index < length; ++index) {
                high = "".indexOf(chars[index * 2]);
                int low = "".indexOf(chars[1 + index * 2]);
                bytes[index] = (byte) (low | high << 4);
            }

            // Example: seed 69 gives 69 XOR 64 = 5, the key used for every call in this class.
            byte key = (byte) (seed ^ 64);
            bytes[0] = (byte) (bytes[0] ^ 41);

            // The previous byte has already been decoded at this point, so each output byte
            // depends on every byte before it.
            for (index = 1; index < length; ++index) {
                bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ key);
            }

            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as an unknown character set, is printed and an empty string is
            // returned instead of throwing.
            e.printStackTrace();
            return "";
        }
    }
}
