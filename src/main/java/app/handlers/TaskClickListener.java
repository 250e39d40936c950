/*
 * Forwards a click, with the stored target and the clicked view, to one of two static handlers.
 * Mode 0 goes to TaskActivity.onBackClick and any other mode to FourFragment.onCacheClick.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.TaskActivity;
import com.ning.ddrjk.fragment.FourFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class TaskClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public TaskClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // The target's type must match the mode, a TaskActivity for 0 and a FourFragment
        // otherwise, or the cast throws.
        switch (mode) {
            case 0:
                TaskActivity.onBackClick((TaskActivity)target, v);
                break;
            default:
                FourFragment.onCacheClick((FourFragment)target, v);
                break;
        }
    }
}
