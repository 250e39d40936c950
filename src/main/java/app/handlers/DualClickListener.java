/*
 * Forwards a click to one of two static handlers, passing both stored objects cast per mode. Mode
 * 0 goes to MainActivity.openGuanggaoUrl and any other mode to OneFragment.openBookmarkBrowser.
 */
package app.handlers;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.MainActivity;
import com.ning.ddrjk.fragment.OneFragment;

import java.util.HashMap;

/**
 * 点击事件监听（支持多种类型）
 */
public final class DualClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public DualClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 needs a MainActivity with a BottomSheetDialog; any other mode needs a OneFragment
        // with a raw HashMap.
        switch (mode) {
            case 0:
                MainActivity.openGuanggaoUrl((MainActivity)first, (BottomSheetDialog)second, v);
                break;
            default:
                OneFragment.openBookmarkBrowser((OneFragment)first, (HashMap)second, v);
                break;
        }
    }
}
