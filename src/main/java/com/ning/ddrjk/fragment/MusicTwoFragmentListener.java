/*
 * Base for MusicTwoFragment's list refresh callback: the page and its binding are held in final
 * fields, so the callback made on a row click reaches the same views.
 */
package com.ning.ddrjk.fragment;

import com.ning.ddrjk.databinding.FragmentMusicTwoBinding;

import app.net.ResponseCallback;

// MusicTwoFragment 列表刷新请求的回调：行点击后的请求回调（MusicTwoCallback）从它取得 fragment 与 binding
public abstract class MusicTwoFragmentListener extends ResponseCallback {

    public final MusicTwoFragment fragment;

    public final FragmentMusicTwoBinding binding;

    public MusicTwoFragmentListener(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
}
