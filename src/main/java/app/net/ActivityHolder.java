/*
 * Abstract base that keeps the given FragmentActivity as a public Activity for subclasses to use.
 */
package app.net;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

public abstract class ActivityHolder {
    public final Activity activity;
    
    public ActivityHolder(FragmentActivity activity) {
        this.activity = activity;
    }
}
