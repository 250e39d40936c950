/*
 * Click listener that casts target to BrowserActivity on every click and passes it with the view
 * to BrowserActivity.dispatchHideSwitchLayout.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.BrowserActivity;

/**
 * Hides BrowserActivity's menu layer; kind 2 (BrowserActivity) is the only kind its caller uses.
 */
public final class SwitchLayoutClickListener implements View.OnClickListener {
    public final int kind; public final Object target;

    public SwitchLayoutClickListener(int i, Object target) { this.kind = i; this.target = target; }

    @Override
    public final void onClick(View view) { BrowserActivity.dispatchHideSwitchLayout((BrowserActivity) target, view); }
}
