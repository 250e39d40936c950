/*
 * Prepared listener for both music pages: kind decides whether owner is a MusicOneFragment$3 or a
 * MusicTwoCallback, and from it the fragment whose seekBar, handler and runnable are used.
 */
package app.handlers;

import android.media.MediaPlayer;

import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.MusicOneFragment$3;
import com.ning.ddrjk.fragment.MusicTwoCallback;
import com.ning.ddrjk.fragment.MusicTwoFragment;
import com.ning.ddrjk.fragment.SliderChangeListener;

/**
 * Starts the prepared song, sizes the seek slider to it and starts the fragment's one-second
 * slider update. kind 0 needs a MusicOneFragment$3 (its slider label shows the time), any other
 * kind a MusicTwoCallback (its slider seeks).
 */
public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind; public final Object owner;

    public MusicPreparedListener(int i, Object owner) { this.kind = i; this.owner = owner; }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (kind) {
            case 0: {
                MusicOneFragment fragment = ((MusicOneFragment$3) owner).fragment;
                mediaPlayer.start();
                // getDuration is in milliseconds, so a three-minute song sets the slider's upper
                // bound to 180000.
                fragment.seekBar.setValueTo(mediaPlayer.getDuration());
                // The label text comes from MultiActionListener kind 1 on the same owner.
                fragment.seekBar.setLabelFormatter(new MultiActionListener(1, owner));
                // The update starts on the handler's thread; MusicDismissListener removes it when
                // the sheet closes.
                fragment.handler.post(fragment.runnable);
                break;
            }
            default: {
                MusicTwoFragment fragment = ((MusicTwoCallback) owner).owner.fragment;
                mediaPlayer.start();
                fragment.seekBar.setValueTo(mediaPlayer.getDuration());
                fragment.seekBar.addOnSliderTouchListener(new SliderChangeListener((MusicTwoCallback) owner, mediaPlayer));
                fragment.handler.post(fragment.runnable);
                break;
            }
        }
    }
}
