/*
 * Holds no target: both cases call static handlers with the view, the item's map and its position,
 * so kind alone decides the destination.
 */
package app.handlers;

import android.view.View;

import com.ning.appstore.AtlasActivity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.HcWallFragment;

import java.util.HashMap;

public final class WallItemClickListener implements BaseAdapter.ItemClickListener {
    public final int kind;

    public WallItemClickListener(int i) { this.kind = i; }

    @Override
    public final void onItemClick(View view, int i, Object b) {
        // Kind 0 goes to AtlasActivity; every other value, negatives included, goes to
        // HcWallFragment.
        switch (kind) {
            case 0:
                AtlasActivity.noOpClick(view, (HashMap<String, Object>) b, i);
                break;
            default:
                HcWallFragment.onItemClick(view, (HashMap<String, Object>) b, i);
                break;
        }
    }
}
