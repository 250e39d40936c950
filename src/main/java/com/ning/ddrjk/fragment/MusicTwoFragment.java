/*
 * Lists the songs found for one search query and owns the player used for their playback. A
 * refresh sends a request built from the query and turns the JSON reply into rows for
 * MusicTwoAdapter. A row click then requests that song's address and hands the reply to
 * MusicTwoCallback. mediaPlayer, handler, seekBar and runnable are public so playback and the
 * slider can be driven from outside, and onDestroy stops the runnable and releases the player.
 */
package com.ning.ddrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ning.ddrjk.adapter.MusicTwoAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentMusicTwoBinding;

import http.HttpRequest;
import app.net.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {
    public MediaPlayer mediaPlayer;
    /**
     * Bound to the looper of the thread that builds the page, so the runnable runs there.
     */
    public Handler handler = new Handler(Looper.myLooper());
    public Slider seekBar;
    // 拖动进度条时为 false，暂停进度刷新
    public boolean seekUpdate = true;
    /**
     * Once posted, it posts itself again every second until onDestroy removes it. It moves the
     * slider to the position in milliseconds only while a song plays and no drag is under way, and
     * it needs mediaPlayer and seekBar set first.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.isPlaying() && seekUpdate) {
                seekBar.setValue(mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, 1000);
        }
    };
    private String query;

    public MusicTwoFragment() {
    }

    public MusicTwoFragment(String query) {
        this.query = query;
        // The arguments must exist before requireArguments, which throws otherwise.
        setArguments(new Bundle());
        requireArguments().putString("query", query);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page made with the no-argument constructor and given no arguments throws here.
        query = requireArguments().getString("query");
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(refreshLayout -> refreshList(binding));
        // The whole list comes in one reply, so there is no next page to load.
        binding.srl.setEnableLoadMore(false);
    }

    @Override
    public void lazyLoad() {
        // The refresh listener set in onInitView does the actual request.
        binding.srl.autoRefresh();
    }

    // The player and its slider updates end with the page.
    @Override
    public void onDestroy() {
        // Updates stop before the release, so none of them reads a released player.
        handler.removeCallbacks(runnable);
        // Null when the view was never created.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    private void refreshList(FragmentMusicTwoBinding binding) {
        HttpRequest request = new HttpRequest();
        // The query goes into the address as given, with no encoding.
        request.url = MusicOneFragment.stringDecrypt("", 70) + query + MusicOneFragment.stringDecrypt("", 70);
        request.enqueue(new MusicTwoFragmentListener(this, binding) {
            @Override
            public void onSuccess(int code, Object result) {
                // Ended first, so the spinner stops even if parsing fails.
                binding.srl.finishRefresh(true);
                try {
                    HashMap<String, Object> map = new Gson().fromJson((String) result, new HashMapTypeToken().getType());
                    ArrayList<HashMap<String, Object>> listmap = new Gson().fromJson(new Gson().toJson(map.get(MusicOneFragment.stringDecrypt("", 70))), new MapListTypeToken().getType());
                    BaseAdapter adapter = new MusicTwoAdapter(listmap);
                    // 点击一首歌：请求它的播放地址，MusicTwoCallback 打开播放弹窗
                    adapter.setOnItemClickListener((view, position, data) -> {
                        UiHelper.showProgressDialog(context);
                        HttpRequest songRequest = new HttpRequest();
                        songRequest.url = MusicOneFragment.stringDecrypt("", 70) + ((HashMap) data).get(MusicOneFragment.stringDecrypt("", 70));
                        // this is the list callback, through which MusicTwoCallback reaches the
                        // page and its binding.
                        songRequest.enqueue(new MusicTwoCallback(this, (HashMap) data));
                    });
                    // Each refresh replaces the adapter and all of its rows.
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
