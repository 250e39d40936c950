/*
 * Click listener that casts target to FourFragment on every click and passes it with the view to
 * FourFragment.onOpenUriClick.
 */
package app.handlers;

import android.view.View;

import com.ning.ddrjk.fragment.FourFragment;

/**
 * Opens the fourth configured item's link in another app; its caller uses kind 0 with a FourFragment.
 */
public final class ItemFourClickListener implements View.OnClickListener {
    public final int kind; public final Object target;

    public ItemFourClickListener(int i, Object target) { this.kind = i; this.target = target; }

    @Override
    public final void onClick(View view) { FourFragment.onOpenUriClick((FourFragment) target, view); }
}
