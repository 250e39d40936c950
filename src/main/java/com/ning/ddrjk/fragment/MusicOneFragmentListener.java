/*
 * Base for MusicOneFragment's list refresh callback: the page and its binding sit in final fields,
 * so a callback made later from this one can update the same views.
 */
package com.ning.ddrjk.fragment;

import com.ning.ddrjk.databinding.FragmentMusicOneBinding;

import app.net.ResponseCallback;

// MusicOneFragment 列表刷新请求的回调：行点击后的请求回调（MusicOneCallback）从它取得 fragment 与 binding
public abstract class MusicOneFragmentListener extends ResponseCallback<String> {

    public final MusicOneFragment fragment;

    public final FragmentMusicOneBinding binding;

    public MusicOneFragmentListener(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }
}
