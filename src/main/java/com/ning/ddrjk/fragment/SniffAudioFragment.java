/*
 * Lists audio addresses found by sniffing and plays one in a bottom sheet when its row is clicked.
 * Rows pass straight to an adapter the page owns from construction, so they can be added before
 * the view exists. Each click makes its own sheet and MediaPlayer. Dismissing the sheet releases
 * that player, so closing it ends playback.
 */
package com.ning.ddrjk.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.R;
import com.ning.ddrjk.adapter.AudioSniffAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.DialogMusicPlayBinding;
import com.ning.ddrjk.databinding.FragmentSniffImageBinding;

import app.handlers.AtlasClickListener;
import app.handlers.SearchTabListener;
import app.net.UiHelper;

import java.util.ArrayList;
import java.util.HashMap;

// 嗅探到的音频：点击一行在底部弹窗中播放
public class SniffAudioFragment extends BaseFragment<FragmentSniffImageBinding> {

    /**
     * Created with the page rather than the view, so rows survive the view being rebuilt.
     */
    private final AudioSniffAdapter adapter = new AudioSniffAdapter(new ArrayList<>());

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentSniffImageBinding binding, FragmentActivity activity) {
        adapter.setOnItemClickListener(new SearchTabListener(this));
        binding.rv.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
    }

    public void addData(HashMap<String, Object> map) {
        adapter.addData(map);
    }

    public void removeDataAll() {
        adapter.removeDataAll();
    }

    public static void onSniffItemClick(SniffAudioFragment fragment, View view, HashMap map, int position) {
        // A row without this entry gives the text "null" as the address.
        String url = String.valueOf(map.get(SniffWebViewClient.stringDecrypt("")));
        DialogMusicPlayBinding binding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(binding.getRoot());
        MediaPlayer mediaPlayer = new MediaPlayer();
        bottomSheetDialog.setOnDismissListener(dialog -> mediaPlayer.release());
        bottomSheetDialog.show();
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        UiHelper.applyCardCorners(fragment.context, binding.getRoot(), 24, 24, 0, 0);
        binding.title.setText(URLUtil.guessFileName(url, null, null));
        binding.subTitle.setText(url);
        // No slider here: nothing tracks this player's position.
        binding.seekbar.setVisibility(View.GONE);
        binding.button1.setOnClickListener(new AtlasClickListener(4, bottomSheetDialog));
        try {
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            // prepareAsync keeps the network work off the main thread, and the prepared listener
            // starts playback. An address the player rejects at once is only logged, and the sheet
            // stays open and silent.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onSniffSheetClick(BottomSheetDialog bottomSheetDialog, View view) {
        // Dismissing runs the dismiss listener, which releases the player.
        bottomSheetDialog.dismiss();
    }
}
