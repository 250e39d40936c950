/*
 * Dismiss listener that finds the owning music page through owner, cast by kind, and cleans up
 * that page's handler, runnable and MediaPlayer.
 */
package app.handlers;

import android.content.DialogInterface;

import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.MusicOneFragment$3;
import com.ning.ddrjk.fragment.MusicTwoCallback;
import com.ning.ddrjk.fragment.MusicTwoFragment;

/**
 * Closing the player sheet stops the song and the slider update. kind 0 needs a
 * MusicOneFragment$3, any other kind a MusicTwoCallback.
 */
public final class MusicDismissListener implements DialogInterface.OnDismissListener {
    public final int kind; public final Object owner;

    public MusicDismissListener(int i, Object owner) { this.kind = i; this.owner = owner; }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                MusicOneFragment fragment = ((MusicOneFragment$3) owner).fragment;
                // Pending posts of the slider update are removed before the reset, so the update
                // isn't scheduled again for a player that is being reset.
                fragment.handler.removeCallbacks(fragment.runnable);
                // reset returns the player to its idle state, so the same instance can take the
                // next song's source.
                fragment.mediaPlayer.reset();
                break;
            }
            default: {
                // MusicTwoCallback reaches its fragment through its own owner field.
                MusicTwoFragment fragment = ((MusicTwoCallback) owner).owner.fragment;
                fragment.handler.removeCallbacks(fragment.runnable);
                fragment.mediaPlayer.reset();
                break;
            }
        }
    }
}
