/*
 * Sends a click to a DownActivity back handler, dismisses a bottom sheet, or reloads a
 * WebFragment, as chosen by kind.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.DownActivity;
import com.ning.ddrjk.fragment.WebFragment;

public final class ViewActionClickListener implements View.OnClickListener {
    public final int kind; public final Object object;

    public ViewActionClickListener(int i, Object object) { this.kind = i; this.object = object; }

    @Override
    public final void onClick(View view) {
        // Kind 1 needs object to be the BottomSheetDialog itself and ignores the view. Kind 0 and
        // all other kinds cast object to their host type.
        switch (kind) {
            case 0:
                DownActivity.dispatchBackClick((DownActivity) object, view);
                break;
            case 1:
                ((BottomSheetDialog) object).dismiss();
                break;
            default:
                WebFragment.reload((WebFragment) object, view);
                break;
        }
    }
}
