/*
 * Passes a click to a dialog-related handler in one of two activities, chosen by kind, together
 * with the dialog the click belongs to.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.base.BaseActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind; public final BaseActivity activity; public final AppCompatDialog dialog;

    public DialogClickListener(BaseActivity activity, AppCompatDialog dialog, int i) { this.kind = i; this.activity = activity; this.dialog = dialog; }

    @Override
    public final void onClick(View view) {
        // Kind 0 requires a LanzouFolderActivity with a BottomSheetDialog. Every other kind
        // requires a MainActivity with an AlertDialog, and the casts fail at click time if these
        // do not match.
        switch (kind) {
            case 0:
                LanzouFolderActivity.copyContent((LanzouFolderActivity) activity, ((BottomSheetDialog) dialog), view);
                break;
            default:
                MainActivity.onMainDialogClick((MainActivity) activity, ((AlertDialog) dialog), view);
                break;
        }
    }
}
