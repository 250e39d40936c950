/*
 * Runs setup when a bottom sheet dialog becomes visible. For kind 0 the work goes to MainActivity.
 * Otherwise the sheet's container is found inside the shown dialog and the sheet is expanded. A
 * MusicSheetCallback is then registered to follow later state changes with the player binding.
 */
package app.handlers;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.databinding.DialogInformBinding;
import com.ning.ddrjk.databinding.DialogMusicPlayBinding;
import com.ning.ddrjk.fragment.MusicSheetCallback;
import app.net.ResponseCallback;

import java.util.Objects;

/**
 * Kind 0 expects a MainActivity with a DialogInformBinding. Any other kind expects a player
 * callback (MusicTwoCallback or MusicOneFragment$3) with a DialogMusicPlayBinding. The types are
 * checked only by casts when the dialog shows.
 */
public final class ShowDialogListener implements DialogInterface.OnShowListener {
    /**
     * dialog and viewBinding are fixed at construction. The stored dialog is the one searched, not
     * the DialogInterface passed to onShow.
     */
    public final int kind; public final Object object; public final BottomSheetDialog dialog; public final ViewBinding viewBinding;

    public ShowDialogListener(Object object, BottomSheetDialog bottomSheetDialog, ViewBinding binding, int i) {
        this.kind = i; this.object = object; this.dialog = bottomSheetDialog; this.viewBinding = binding;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                MainActivity.onInformShow((MainActivity) object, dialog, ((DialogInformBinding) viewBinding), dialogInterface);
                break;
            default: {
                ResponseCallback playerCallback = (ResponseCallback) object;
                DialogMusicPlayBinding playBinding = (DialogMusicPlayBinding) viewBinding;
                // bottom sheet container inside the dialog
                FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
                // Throws NullPointerException here if the dialog's layout lacks the standard
                // bottom sheet container, before BottomSheetBehavior.from is reached.
                Objects.requireNonNull(bottomSheet);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                // Opens the sheet at full height instead of the default peek height.
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Each time onShow runs, one more MusicSheetCallback is added to the behavior,
                // which keeps every callback added.
                behavior.addBottomSheetCallback(new MusicSheetCallback(playerCallback, playBinding));
                break;
            }
        }
    }
}
