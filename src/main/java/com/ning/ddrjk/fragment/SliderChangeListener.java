package com.ning.ddrjk.fragment;

import android.media.MediaPlayer;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/**
 * Keeps the slider and playback in step during a drag. While the user holds the thumb, the
 * fragment's seekUpdate flag is off, so the thumb is not moved under the finger. On release the
 * player seeks to the chosen position and updates resume.
 */
public final class SliderChangeListener implements Slider.OnSliderTouchListener {

    /**
     * Gives access to the fragment through the callback's own owner.
     */
    public final MusicTwoCallback owner;

    public final MediaPlayer player;

    public SliderChangeListener(MusicTwoCallback owner, MediaPlayer player) {
        this.owner = owner; this.player = player;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
        owner.owner.fragment.seekUpdate = false;
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
        // The slider value is a float, truncated here to the whole milliseconds that
        // MediaPlayer.seekTo takes.
        int progress = (int) slider.getValue();
        player.seekTo(progress);
        owner.owner.fragment.seekUpdate = true;
    }

}
