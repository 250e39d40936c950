/*
 * Click listener holding one BottomSheetDialog and handing every click to
 * OneFragment.dismissSheetThree with the clicked view.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * The third dismiss button of OneFragment's info sheet, beside BottomSheetClickListener and
 * BottomSheetActionListener; its caller uses mode 1 only.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int mode; public final BottomSheetDialog dialog;

    /**
     * The constructor takes the dialog first and mode second, the reverse of the sibling
     * listeners' order.
     */
    public DialogButtonClickListener(BottomSheetDialog dialog, int mode) { this.mode = mode; this.dialog = dialog; }

    @Override
    public final void onClick(View v) { OneFragment.dismissSheetThree(dialog, v); }
}
