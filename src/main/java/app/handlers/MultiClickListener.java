/*
 * Handles a click in one of four ways chosen by mode. Modes 0, 2 and other values hand target and
 * the view to static handlers. Mode 1 is done inline: it reads a URI from the shared
 * FirstActivity.config map and starts an intent with a decoded action from the activity held by
 * the FirstActivity$1 target.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.FirstActivity;
import com.ning.appstore.FirstActivity$1;
import com.ning.appstore.TaskActivity;
import com.ning.ddrjk.fragment.OneFragment;

/**
 * 点击事件监听（支持多种类型）
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // The target type follows mode: 0 is AppDetailsActivity, 1 is FirstActivity$1, 2 is
        // TaskActivity, and anything else is OneFragment.
        switch (mode) {
            case 0:
                AppDetailsActivity.onBackClick((AppDetailsActivity)target, v);
                break;
            case 1:
                FirstActivity$1 callback = (FirstActivity$1)target;
                try {
                    // The config value goes through String.valueOf, so a missing entry becomes the
                    // text null and is parsed as a URI.
                    Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(
                        FirstActivity$1.stringDecrypt("f4642e5b7e335059054c4e154a4400"))));
                    Intent intent = new Intent();
                    intent.setAction(FirstActivity$1.stringDecrypt("701e1b070c171c5b56160b001a0b4b5e13060c171051690e1d03"));
                    intent.setData(uri);
                    // this$0 is the enclosing activity of the FirstActivity$1 object and is the
                    // one that starts the intent; any failure, such as no activity handling it, is
                    // caught and printed below.
                    callback.this$0.startActivity(intent);
                } catch (Exception e) { e.printStackTrace(); }
                break;
            case 2:
                TaskActivity.onItemClickOpenUri((TaskActivity)target, v);
                break;
            default:
                OneFragment.showAddBookmarkDialog((OneFragment)target, v);
                break;
        }
    }

    /**
     * Same argument order as the other listeners: mode first, then target.
     */
    public MultiClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
