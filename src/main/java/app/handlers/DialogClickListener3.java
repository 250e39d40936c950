package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * kind picks the handler, and both target and dialog are cast to the types that case needs. Kinds
 * other than 0 and 1 go to launchConfigUriA.
 */
public final class DialogClickListener3 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final AppCompatDialog dialog;

    /**
     * Argument order differs from the sibling listeners: kind comes last.
     */
    public DialogClickListener3(Object target, AppCompatDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 0:  AppDetailsActivity.onOpenBrowserClick((AppDetailsActivity) target, (AlertDialog) dialog, v); break;
        case 1:  MainActivity.openCallbackUrl((MainActivity) target, (BottomSheetDialog) dialog, v); break;
        default: OneFragment.launchConfigUriA((OneFragment) target, (BottomSheetDialog) dialog, v);
        }
    }
}
