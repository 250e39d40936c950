/*
 * Forwards a view click, together with a dialog, to one of three static handlers picked by kind.
 * The dialog is stored as AppCompatDialog and narrowed in each case: to an AlertDialog for kind 0
 * and to a BottomSheetDialog otherwise.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.OneFragment;

public final class DetailClickListener implements View.OnClickListener {
    public final int kind; public final Object object; public final AppCompatDialog dialog;

    public DetailClickListener(Object object, AppCompatDialog dialog, int i) { this.kind = i; this.object = object; this.dialog = dialog; }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs an AppDetailsActivity, kind 1 a MainActivity and any other value a
        // OneFragment. A wrong pairing throws ClassCastException at click time.
        switch (kind) {
            case 0:
                AppDetailsActivity.onCopyLinkClick((AppDetailsActivity) object, ((AlertDialog) dialog), view);
                break;
            case 1:
                MainActivity.openInstallUrl((MainActivity) object, ((BottomSheetDialog) dialog), view);
                break;
            default:
                OneFragment.launchConfigUriB((OneFragment) object, ((BottomSheetDialog) dialog), view);
                break;
        }
    }
}
