/*
 * Forwards a click, with the stored BottomSheetDialog and the clicked view, to one of two static
 * handlers. Mode 0 goes to MainActivity.dismissMainSheetA and any other mode to
 * OneFragment.dismissSheetOne.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class BottomSheetClickListener implements View.OnClickListener {
    public final int mode;
    public final BottomSheetDialog dialog;

    /**
     * The dialog comes first and the mode second in this constructor.
     */
    public BottomSheetClickListener(BottomSheetDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                MainActivity.dismissMainSheetA(dialog, v);
                break;
            default:
                OneFragment.dismissSheetOne(dialog, v);
                break;
        }
    }
}
