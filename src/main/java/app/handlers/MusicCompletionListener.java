/*
 * Completion listener that only dismisses the song's sheet, leaving player cleanup to the sheet's
 * dismiss listener.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A finished song closes its player sheet (whose dismiss listener then stops the player).
 */
public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final BottomSheetDialog dialog;

    public MusicCompletionListener(BottomSheetDialog dialog) { this.dialog = dialog; }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) { dialog.dismiss(); }
}
