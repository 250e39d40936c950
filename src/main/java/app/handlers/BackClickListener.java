/*
 * One View.OnClickListener shared by several screens: kind selects the static handler and target
 * is cast to that handler's owner type on every click.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ning.appstore.BrowserActivity;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.appstore.SearchAppActivity;
import com.ning.ddrjk.fragment.FourFragment;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * kind picks the handler and the type target must have: 0 FourFragment, 1 BrowserActivity, 2
 * LanzouFolderActivity, 3 SearchAppActivity, and any other kind an AlertDialog to dismiss.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int kind; public final Object target;

    /**
     * A kind that doesn't match target's real type is accepted here and fails with
     * ClassCastException only on the first click.
     */
    public BackClickListener(int i, Object target) { this.kind = i; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                FourFragment.onShareConfigClick((FourFragment) target, view);
                break;
            case 1:
                BrowserActivity.dispatchBackClick((BrowserActivity) target, view);
                break;
            case 2:
                LanzouFolderActivity.openDetailDialog((LanzouFolderActivity) target, view);
                break;
            case 3:
                SearchAppActivity.onBackClick((SearchAppActivity) target, view);
                break;
            // Every kind outside 0 to 3, including negative ones, lands here and treats target as
            // an AlertDialog.
            default:
                OneFragment.dismissAlertDialog((AlertDialog) target, view);
                break;
        }
    }
}
