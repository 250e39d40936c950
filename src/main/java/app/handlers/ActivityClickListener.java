/*
 * Routes a click to one of three static handlers. The choice rests on an integer mode fixed at
 * construction, and the handler gets the stored target along with the clicked view.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.DownActivity;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    public ActivityClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs target to be a DownActivity, 1 a SearchActivity, and any other value a
        // OneFragment; a mismatched target throws ClassCastException only when clicked.
        switch (mode) {
            case 0:
                DownActivity.dispatchHideSwitchLayout((DownActivity)target, v);
                break;
            case 1:
                SearchActivity.onSwitchLayoutClick((SearchActivity)target, v);
                break;
            default:
                OneFragment.openSearchApp((OneFragment)target, v);
                break;
        }
    }
}
