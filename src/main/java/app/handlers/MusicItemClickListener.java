/*
 * Item listener for MusicOneFragment's song rows: shows a progress dialog, builds the request
 * address from a decoded prefix plus one field of the row map, and enqueues it with
 * MusicOneCallback on the same owner.
 */
package app.handlers;

import android.view.View;

import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.MusicOneCallback;
import com.ning.ddrjk.fragment.MusicOneFragment;
import com.ning.ddrjk.fragment.MusicOneFragmentListener;

import app.net.UiHelper;
import http.HttpRequest;

import java.util.HashMap;

/**
 * A song row of MusicOneFragment: shows the progress dialog and requests the song's details;
 * MusicOneCallback then plays it. data must be the row's HashMap.
 */
public final class MusicItemClickListener implements BaseAdapter.ItemClickListener {
    public final MusicOneFragmentListener owner;

    public MusicItemClickListener(MusicOneFragmentListener owner) { this.owner = owner; }

    @Override
    public final void onItemClick(View view, int i, Object b) {
        UiHelper.showProgressDialog(owner.fragment.context);
        HttpRequest request = new HttpRequest();
        // A missing field appends "null" to the address instead of throwing.
        request.url = MusicOneFragment.stringDecrypt("", 69) + ((HashMap) b).get(MusicOneFragment.stringDecrypt("", 69));
        request.enqueue(new MusicOneCallback(owner));
    }
}
