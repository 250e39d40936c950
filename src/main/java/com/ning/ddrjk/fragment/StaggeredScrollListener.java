/*
 * Holds one StaggeredGridLayoutManager and asks it to recompute span assignments each time its
 * list's scrolling comes to rest.
 */
package com.ning.ddrjk.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

// Gap handling is off in the sticker grid, so its spans are laid out again whenever scrolling stops.
public final class StaggeredScrollListener extends RecyclerView.OnScrollListener {
    private final StaggeredGridLayoutManager manager;

    public StaggeredScrollListener(StaggeredGridLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Dragging and settling are ignored, so items move to new spans only after motion ends.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            manager.invalidateSpanAssignments();
        }
    }
}
