/*
 * Routes a view click to one of three static handlers picked by the kind given at construction.
 * The stored object is cast only when the click arrives, so it must match its kind.
 */
package app.handlers;

import android.view.View;

import model.BannerItem;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.ddrjk.adapter.BannerAdapter;
import com.ning.ddrjk.fragment.FourFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind; public final Object object;

    public ActionClickListener(int i, Object object) { this.kind = i; this.object = object; }

    @Override
    public final void onClick(View view) {
        // Kind 0 needs a LanzouFolderActivity and kind 1 a BannerItem. Any other value, negatives
        // included, falls to the FourFragment handler.
        switch (kind) {
            case 0:
                LanzouFolderActivity.onBackClick((LanzouFolderActivity) object, view);
                break;
            case 1:
                BannerAdapter.openUrl((BannerItem) object, view);
                break;
            default:
                FourFragment.onFirstItemClick((FourFragment) object, view);
                break;
        }
    }
}
