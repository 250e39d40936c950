package com.ning.ddrjk.fragment;

import android.view.LayoutInflater;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.R;
import com.ning.ddrjk.databinding.DialogMusicPlayBinding;

import app.handlers.ShowDialogListener;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.handlers.ViewActionClickListener;
import app.handlers.MusicCompletionListener;
import app.handlers.MusicDismissListener;
import app.handlers.MusicPreparedListener;
import app.net.ResponseCallback;
import app.net.UiHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Handles the reply for one track by opening a bottom-sheet player. The track's title and
 * subtitles come from infoMap, passed in at construction, and the audio address comes from the
 * reply. It closes the pending dialog, builds and shows the sheet, hands its seek bar to the
 * fragment, then resets the fragment's MediaPlayer and starts preparing the new source in the
 * background. The prepared, completion, show and dismiss listeners receive this callback or the
 * sheet, so they can reach the fragment and close the player.
 */
public final class MusicTwoCallback extends ResponseCallback {

    public final MusicTwoFragmentListener owner;

    /**
     * Data for the chosen track; title and subtitle text are read from it, not from the network
     * reply.
     */
    public final HashMap infoMap;

    public MusicTwoCallback(MusicTwoFragmentListener owner, HashMap infoMap) {
        super(1);
        this.owner = owner; this.infoMap = infoMap;
    }

    @Override
    public final void onSuccess(int i, Object s) {
        String str = (String)s;
        // Dismissed before parsing, so the loading dialog closes even if the reply cannot be
        // parsed.
        UiHelper.currentDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson(str, new HashMapTypeToken3().getType());
            MusicTwoFragment fragment = owner.fragment;
            DialogMusicPlayBinding dialogMusicPlayBinding = DialogMusicPlayBinding.inflate(LayoutInflater.from(fragment.context));
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment.context, R.style.BottomSheetDialogTheme);
            bottomSheetDialog.setContentView(dialogMusicPlayBinding.getRoot());
            bottomSheetDialog.setOnShowListener(new ShowDialogListener(this, bottomSheetDialog, dialogMusicPlayBinding, 1));
            bottomSheetDialog.setOnDismissListener(new MusicDismissListener(1, this));
            bottomSheetDialog.show();
            Window sheetDialogWindow = bottomSheetDialog.getWindow();
            // The window exists only once the dialog has been shown, which is why this comes after
            // show().
            sheetDialogWindow.setWindowAnimations(R.style.BottomSheetAnimation);
            // Rounds only the top two corners, 24 each, leaving the bottom flat against the screen
            // edge.
            UiHelper.applyCardCorners(fragment.context, dialogMusicPlayBinding.getRoot(), 24, 24, 0, 0);
            dialogMusicPlayBinding.title.setText(String.valueOf(infoMap.get(stringDecrypt(""))));
            // If infoMap has no such entry, subTitles is null and the next line throws. The sheet
            // is already on screen by then, and the error is only logged.
            ArrayList<String> subTitles = new Gson().fromJson(new Gson().toJson(infoMap.get(stringDecrypt(""))), new SubTitleListTypeToken().getType());
            // Arrays.toString keeps the brackets and separators, so subtitles "A" and "B" show as
            // "[A, B]".
            dialogMusicPlayBinding.subTitle.setText(Arrays.toString(subTitles.toArray(new String[subTitles.size()])));
            // Stored on the fragment so that code outside this method can move the seek bar as
            // playback goes on.
            fragment.seekBar = dialogMusicPlayBinding.seekbar;
            try {
                // setDataSource is only valid on an idle MediaPlayer, so reset() must come first
                // when a track is already loaded or playing.
                fragment.mediaPlayer.reset();
                fragment.mediaPlayer.setDataSource(String.valueOf(map.get(stringDecrypt(""))));
                // Preparation runs in the background; playback can only start in the prepared
                // listener, not here.
                fragment.mediaPlayer.prepareAsync();
                fragment.mediaPlayer.setOnPreparedListener(new MusicPreparedListener(1, this));
                fragment.mediaPlayer.setOnCompletionListener(new MusicCompletionListener(bottomSheetDialog));
            } catch (IOException e) {
                e.printStackTrace();
            }
            dialogMusicPlayBinding.button1.setOnClickListener(new ViewActionClickListener(1, bottomSheetDialog));
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String encryptedString) {
        try {
            int len = encryptedString.length() / 2;
            char[] enChars = encryptedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(enChars[i * 2]) << 4;
                int low = "".indexOf(enChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte cryptoKey = (byte) 45;
            byte cachedByte = (byte) (bytes[0] ^ 0x71);
            bytes[0] = cachedByte;
            for (int i = 1; i < len; i++) {
                cachedByte = (byte) (cachedByte ^ bytes[i] ^ cryptoKey);
                bytes[i] = cachedByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        UiHelper.currentDialog.dismiss();
    }
}
