/*
 * Forwards a click, with the stored BottomSheetDialog and the clicked view, to one of two static
 * handlers. Mode 0 goes to MainActivity.dismissMainSheetB and any other mode to
 * OneFragment.dismissSheetTwo.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class BottomSheetActionListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    /**
     * Takes the dialog before the mode, unlike the listeners whose constructors put mode first.
     */
    public BottomSheetActionListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity.dismissMainSheetB(dialog, v);
                break;
            default:
                OneFragment.dismissSheetTwo(dialog, v);
                break;
        }
    }
}
