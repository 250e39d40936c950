/*
 * Ties a player sheet's drag to the width of its top line; the owner callback and the binding are
 * fixed at construction.
 */
package com.ning.ddrjk.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.ning.ddrjk.databinding.DialogMusicPlayBinding;

import app.net.ResponseCallback;
import app.net.UiHelper;

// The player sheet's drag callback (MusicOneFragment$3 or MusicTwoCallback): the top line widens with the slide, as in the other sheets.
public final class MusicSheetCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final ResponseCallback owner;

    public final DialogMusicPlayBinding binding;

    public MusicSheetCallback(ResponseCallback owner, DialogMusicPlayBinding binding) {
        this.owner = owner; this.binding = binding;
    }

    /**
     * State changes need nothing; only the drag position matters.
     */
    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
        // The width is 40 dp times one plus the offset: collapsed (0) gives 40 dp, expanded (1)
        // gives 80 dp, and hidden (-1) gives 0.
        layoutParams.width = UiHelper.dpToPx(binding.getRoot().getContext(), 40 * (1 + slideOffset));
        // Setting the params back makes the line lay out again; changing the width field alone
        // does not.
        binding.line.setLayoutParams(layoutParams);
    }
}
