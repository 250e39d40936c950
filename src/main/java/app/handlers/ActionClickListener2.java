package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.BrowserActivity;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.appstore.MainActivity;
import com.ning.appstore.ShortVideoActivity;
import com.ning.ddrjk.fragment.WebFragment;

/**
 * kind selects the handler, and target must be the type that case casts to, or the click throws
 * ClassCastException. Every kind above 3, and any negative kind, reaches goForward.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 0:  BrowserActivity.dispatchShowSwitchLayout((BrowserActivity) target, v); break;
        case 1:  LanzouFolderActivity.dismissDialog((BottomSheetDialog) target, v); break;
        case 2:  MainActivity.onDialogClick((AlertDialog) target, v); break;
        case 3:  ShortVideoActivity.onBackClick((ShortVideoActivity) target, v); break;
        default: WebFragment.goForward((WebFragment) target, v);
        }
    }
}
