/*
 * Forwards a click, with the stored target and the clicked view, to one of four static handlers on
 * different screens. The handler is picked by mode.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.LanzouActivity;
import com.ning.appstore.TaskActivity;
import com.ning.ddrjk.fragment.FourFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class FourWayClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public FourWayClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs target to be an AppDetailsActivity, 1 a LanzouActivity, 2 a TaskActivity,
        // and any other value a FourFragment; a wrong type fails at the cast.
        switch (mode) {
            case 0:
                AppDetailsActivity.onDownloadClick((AppDetailsActivity)target, v);
                break;
            case 1:
                LanzouActivity.onBackClick((LanzouActivity)target, v);
                break;
            case 2:
                TaskActivity.onSearchClick((TaskActivity)target, v);
                break;
            default:
                FourFragment.onShareTextClick((FourFragment)target, v);
                break;
        }
    }
}
