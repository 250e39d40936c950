/*
 * Pairs a FourFragment with its context, which goes to ActivityHolder, and keeps the fragment in a
 * final field for code that later receives the holder.
 */
package com.ning.ddrjk.fragment;

import app.net.ActivityHolder;

// FourFragment's holder for the cache-clearing thread; DecodeToastTask reads the fragment from it.
public final class FourFragment$1 extends ActivityHolder {

    public final FourFragment fragment;

    public FourFragment$1(FourFragment fragment) {
        super(fragment.context);
        this.fragment = fragment;
    }
}
