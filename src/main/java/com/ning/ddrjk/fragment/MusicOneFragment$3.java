/*
 * Base for the song request callback: it keeps the MusicOneFragment in a final field, and code
 * built on the callback reaches the page through it.
 */
package com.ning.ddrjk.fragment;

import app.net.ResponseCallback;

// The song request callback of MusicOneFragment.playMusic (written there as an anonymous subclass);
// the player sheet's listeners and the slider label formatter read the fragment from it.
public abstract class MusicOneFragment$3 extends ResponseCallback<String> {

    public final MusicOneFragment fragment;

    public MusicOneFragment$3(MusicOneFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
