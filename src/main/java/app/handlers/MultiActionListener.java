/*
 * Handles taps on folder list entries and formats slider labels. For kind 0 the tapped entry's map
 * is read through decoded keys, and the owning LanzouFolderActivity starts one of three intents.
 * One sends the entry's address as data to an external app under a decoded action. Another opens a
 * new LanzouFolderActivity, and the third opens AppDetailsActivity. Both activity intents rebuild
 * an address from the current activity's own intent extra.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.material.slider.LabelFormatter;
import com.google.gson.Gson;
import app.net.UiHelper;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.appstore.LanzouFolderActivity$2;
import com.ning.appstore.RefreshCallback;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.MusicOneFragment$3;
import com.ning.ddrjk.fragment.ThreeListFragment;

import java.util.HashMap;

/**
 * Kind 0 handles list clicks through a RefreshCallback. Other kinds go to ThreeListFragment.
 * getFormattedValue ignores kind and always casts object to MusicOneFragment$3.
 */
public final class MultiActionListener implements BaseAdapter.ItemClickListener, LabelFormatter {
    /**
     * The same field must fit whichever interface the instance is registered with: a
     * RefreshCallback or ThreeListFragment for clicks, a MusicOneFragment$3 for labels.
     */
    public final int kind; public final Object object;

    public MultiActionListener(int i, Object object) { this.kind = i; this.object = object; }

    @Override
    public final void onItemClick(View view, int i, Object b) {
        switch (kind) {
            case 0: {
                RefreshCallback refreshCallback = (RefreshCallback) this.object;
                HashMap map = (HashMap) b;
                // matches is true when one field of the entry equals a fixed decoded value.
                // String.valueOf turns a missing key into the text "null" rather than throwing.
                boolean matches = String.valueOf(map.get(RefreshCallback.decodeString("00454c40")))
                        .equals(RefreshCallback.decodeString("1d44465f"));
                // The RefreshCallback's owner leads, through its outer field, to the
                // LanzouFolderActivity that starts every intent below.
                LanzouFolderActivity$2 responseCallback = refreshCallback.owner;
                // Branch order decides the route. Any entry whose second field contains the marker
                // opens as a subfolder, whether or not it matches. Only matching entries without
                // the marker go to the external app, and all the rest open details.
                if (matches && !String.valueOf(map.get(RefreshCallback.decodeString("07425b57")))
                        .contains(RefreshCallback.decodeString("952f4e3c00520c1e42"))) {
                    // hand the link over to an external app
                    try {
                        Intent intent = new Intent();
                        intent.setAction(RefreshCallback.decodeString("12505549425952151858454e544505105d4842595e1f2740534d"));
                        intent.setData(Uri.parse(String.valueOf(map.get(RefreshCallback.decodeString("065841")))));
                        responseCallback.outer.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (String.valueOf(map.get(RefreshCallback.decodeString("07425b57")))
                        .contains(RefreshCallback.decodeString("952f4e3c00520c1e42"))) {
                    // open the entry as a sub folder
                    Intent intent = new Intent(responseCallback.outer.context, LanzouFolderActivity.class);
                    // The new address is the prefix, then the text between the prefix and a
                    // separator in the current address extra, then the separator and a field of
                    // the tapped entry. For a current address of prefix+A+separator+rest, the
                    // result is prefix+A+separator+entry value.
                    String key = RefreshCallback.decodeString("065841");
                    String prefix = RefreshCallback.decodeString("1b435f5b");
                    LanzouFolderActivity activity = responseCallback.outer;
                    intent.putExtra(key,
                            prefix + UiHelper.substringBetween(activity.getIntent()
                            .getStringExtra(RefreshCallback.decodeString("065841")),
                            RefreshCallback.decodeString("1b435f5b"),
                            RefreshCallback.decodeString("5d12535d1d"))
                            + RefreshCallback.decodeString("5d12535d1d")
                            + map.get(RefreshCallback.decodeString("1a52")));
                    // The integer extra is copied from the current intent, defaulting to 0 when
                    // absent, so the child folder receives the same value.
                    intent.putExtra(RefreshCallback.decodeString("034043454242595e"),
                            activity.getIntent()
                            .getIntExtra(RefreshCallback.decodeString("034043454242595e"), 0));
                    activity.startActivity(intent);
                } else {
                    // open the details page of the entry
                    Intent intent = new Intent(responseCallback.outer.context, AppDetailsActivity.class);
                    // One entry field is passed on with a fixed decoded fragment removed. The
                    // match and marker fields are copied as text, so missing ones arrive as
                    // "null".
                    intent.putExtra(RefreshCallback.decodeString("0742424756"),
                            String.valueOf(map.get(RefreshCallback.decodeString("1d5053576561525f")))
                            .replace(RefreshCallback.decodeString("5d104e44"), ""));
                    intent.putExtra(RefreshCallback.decodeString("00454c40"),
                            String.valueOf(map.get(RefreshCallback.decodeString("00454c40"))));
                    intent.putExtra(RefreshCallback.decodeString("07425b57"),
                            String.valueOf(map.get(RefreshCallback.decodeString("07425b57"))));
                    // Joins a fixed decoded prefix with a field of the entry; string concatenation
                    // appends the text null if that field is missing.
                    intent.putExtra(RefreshCallback.decodeString("1a5b53595d"),
                            RefreshCallback.decodeString("1b435f5b5c164a5f195b53595d1406475f4a4a5f5f1e12535d1d195b53595d151955531f")
                            + map.get(RefreshCallback.decodeString("1a5553")));
                    String key = RefreshCallback.decodeString("065841");
                    String prefix = RefreshCallback.decodeString("1b435f5b");
                    LanzouFolderActivity activity = responseCallback.outer;
                    // Unlike the subfolder branch, the appended value is read from
                    // activity.listmap at the clicked position rather than from the tapped map, so
                    // i must be a valid index into that list.
                    intent.putExtra(key,
                            prefix + UiHelper.substringBetween(activity.getIntent()
                            .getStringExtra(RefreshCallback.decodeString("065841")),
                            RefreshCallback.decodeString("1b435f5b"),
                            RefreshCallback.decodeString("5d12535d1d"))
                            + RefreshCallback.decodeString("5d12535d1d")
                            + ((HashMap) activity.listmap.get(i)).get(RefreshCallback.decodeString("1a52")));
                    // The whole activity.list is serialized to JSON with Gson and sent as one
                    // string extra, so the extra grows with the list.
                    intent.putExtra(RefreshCallback.decodeString("1f5a4558"),
                            new Gson().toJson(activity.list));
                    intent.putExtra(RefreshCallback.decodeString("034043454242595e"),
                            activity.getIntent()
                            .getIntExtra(RefreshCallback.decodeString("034043454242595e"), 0));
                    activity.startActivity(intent);
                }
                break;
            }
            default:
                // Any kind other than 0 hands the view, item map and position to the
                // ThreeListFragment.
                ThreeListFragment.openBrowser((ThreeListFragment) this.object, view, (HashMap<String, Object>) b, i);
                break;
        }
    }

    /**
     * Called by a Material slider for its label. The float is truncated toward zero before
     * formatTime, so 12.9 becomes 12.
     */
    @Override
    public final String getFormattedValue(float f) {
        return ((MusicOneFragment$3) this.object).fragment.formatTime((int) f);
    }
}
