/*
 * Forwards a click on a dialog's view to a static handler, together with the activity and the
 * dialog. Mode 0 goes to AppDetailsActivity.onOpenWebClick and any other mode to
 * MainActivity.openLinkUrl.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.base.BaseActivity;

/**
 * 点击事件监听（支持多种类型）
 */
public final class DialogClickListener2 implements View.OnClickListener {
    public final int mode;
    /**
     * Stored as base types; onClick narrows them per mode. Mode 0 needs an AppDetailsActivity with
     * an AlertDialog, and any other mode needs a MainActivity with a BottomSheetDialog.
     */
    public final BaseActivity activity;
    public final AppCompatDialog dialog;

    public DialogClickListener2(BaseActivity activity, AppCompatDialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // A wrong pairing of activity and dialog type throws ClassCastException here, at click
        // time, not in the constructor.
        switch (mode) {
            case 0:
                AppDetailsActivity.onOpenWebClick((AppDetailsActivity)activity, (AlertDialog)dialog, v);
                break;
            default:
                MainActivity.openLinkUrl((MainActivity)activity, (BottomSheetDialog)dialog, v);
                break;
        }
    }
}
