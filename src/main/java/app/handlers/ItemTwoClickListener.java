/*
 * Click listener that casts target to FourFragment on every click and passes it with the view to
 * FourFragment.onSecondItemClick.
 */
package app.handlers;

import android.view.View;

import com.ning.ddrjk.fragment.FourFragment;

/**
 * Opens the second configured item in the browser; its caller uses kind 4 with a FourFragment.
 */
public final class ItemTwoClickListener implements View.OnClickListener {
    public final int kind; public final Object target;

    public ItemTwoClickListener(int i, Object target) { this.kind = i; this.target = target; }

    @Override
    public final void onClick(View view) { FourFragment.onSecondItemClick((FourFragment) target, view); }
}
