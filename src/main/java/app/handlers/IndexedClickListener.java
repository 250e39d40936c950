/*
 * Routes a click by kind. Kind 0 stops the first activity's timer and moves on to MainActivity.
 * Kind 1 handles a bottom-sheet click. Any other kind opens downloads in FourFragment.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.FirstActivity;
import com.ning.appstore.FirstActivity$1;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.FourFragment;

public final class IndexedClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
        case 0: {
            FirstActivity$1 callback = (FirstActivity$1) target;
            FirstActivity activity = callback.this$0;
            // The timer is cancelled before MainActivity starts, so it does not keep running once
            // this click has made the switch.
            activity.timer.cancel();
            Intent intent = new Intent(activity.context, MainActivity.class);
            activity.startActivity(intent);
            break;
        }
        case 1:
            MainActivity.onSheetClick((BottomSheetDialog) target, v); break;
        // Negative kinds and kinds above 1 land here, and target must then be a FourFragment.
        default:
            FourFragment.onDownloadsClick((FourFragment) target, v); break;
        }
    }
}
