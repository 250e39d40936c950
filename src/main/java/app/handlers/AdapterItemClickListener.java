/*
 * Serves as two callbacks on one object. Item clicks go to DownActivity or SearchActivity
 * depending on mode, and page HTML goes to HcWallFragment. Each handler gets the two stored
 * objects cast to the types it takes.
 */
package app.handlers;

import android.view.View;

import app.widget.HtmlCallback;

import com.ning.appstore.DownActivity;
import com.ning.appstore.SearchActivity;
import com.ning.ddrjk.adapter.SwitchListAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.FragmentWallBinding;
import com.ning.ddrjk.fragment.HcWallFragment;

import java.util.HashMap;

/**
 * 列表项点击事件监听
 */
public final class AdapterItemClickListener implements HtmlCallback, BaseAdapter.ItemClickListener {
    /**
     * Read only by onItemClick: 0 goes to DownActivity, any other value to SearchActivity; onHtml
     * ignores it.
     */
    public final int mode;
    public final Object first;
    public final Object second;

    public AdapterItemClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onItemClick(View view, int position, Object item) {
        switch (mode) {
            case 0:
                // Here second must be a String array and the row item a raw HashMap; position is
                // passed after the item.
                DownActivity.dispatchSwitchItemClick((DownActivity)first, (String[])second, view, (HashMap)item, position);
                break;
            default:
                SearchActivity.onSwitchItemClick((SearchActivity)first, (SwitchListAdapter)second, view, (HashMap)item, position);
                break;
        }
    }

    // Mode 2 (HcWallFragment with its FragmentWallBinding): the page HTML its AppWebView hands back.
    public final boolean onHtml(String html) {
        // first and second must be a HcWallFragment and a FragmentWallBinding, otherwise the casts
        // fail; the handler's boolean is returned unchanged.
        return HcWallFragment.onHtml((HcWallFragment)first, (FragmentWallBinding)second, html);
    }
}
