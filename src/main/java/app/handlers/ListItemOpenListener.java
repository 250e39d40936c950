/*
 * Opens the screen for a tapped list item. An item whose value under one decoded key contains a
 * decoded marker opens LanzouFolderActivity, and any other item opens AppDetailsActivity. Both
 * intents carry a link built from the SearchAppActivity's url and rowIndex. The activity is
 * reached through holder.parent.outer.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import app.net.UiHelper;

import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.appstore.SearchAppActivity;
import com.ning.appstore.SearchAppCallback;
import com.ning.ddrjk.base.BaseAdapter;

import java.util.HashMap;

/**
 * 列表项点击：打开文件夹页或应用详情页
 */
public final class ListItemOpenListener implements BaseAdapter.ItemClickListener {
    public final SearchAppCallback holder;
    /**
     * Passed through unchanged as an intent extra under the same key in both branches.
     */
    public final int rowIndex;

    public ListItemOpenListener(SearchAppCallback holder, int rowIndex) {
        this.holder = holder;
        this.rowIndex = rowIndex;
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        HashMap<String, Object> itemData = (HashMap<String, Object>) data;
        SearchAppActivity activity = holder.parent.outer;
        // String.valueOf keeps a missing value from throwing; the contains test then runs on the
        // text null.
        if (String.valueOf(itemData.get(SearchAppCallback.stringDecrypt("57362f23")))
                .contains(SearchAppCallback.stringDecrypt("c55b3a487426786a36"))) {
            Intent intent = new Intent(activity.context, LanzouFolderActivity.class);
            String linkKey = SearchAppCallback.stringDecrypt("562c35");
            activity = holder.parent.outer;
            // The link is the decoded prefix, then whatever UiHelper.substringBetween returns from
            // activity.url between the prefix and a decoded delimiter, then the delimiter, then
            // the item's value under a short decoded key.
            intent.putExtra(linkKey, SearchAppCallback.stringDecrypt("4b372b2f")
                    + UiHelper.substringBetween(activity.url, 
                            SearchAppCallback.stringDecrypt("4b372b2f"),
                            SearchAppCallback.stringDecrypt("0d66272969"))
                    + SearchAppCallback.stringDecrypt("0d66272969")
                    + String.valueOf(itemData.get(SearchAppCallback.stringDecrypt("4a26"))));
            intent.putExtra(SearchAppCallback.stringDecrypt("5334373136362d2a"), rowIndex);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.context, AppDetailsActivity.class);
            // This extra is the item's value under one key, with a decoded substring removed.
            intent.putExtra(SearchAppCallback.stringDecrypt("5736363322"),
                    String.valueOf(itemData.get(SearchAppCallback.stringDecrypt("4d2427231115262b")))
                    .replace(SearchAppCallback.stringDecrypt("0d643a30"), ""));
            intent.putExtra(SearchAppCallback.stringDecrypt("50313834"),
                    String.valueOf(itemData.get(SearchAppCallback.stringDecrypt("50313834"))));
            intent.putExtra(SearchAppCallback.stringDecrypt("57362f23"),
                    String.valueOf(itemData.get(SearchAppCallback.stringDecrypt("57362f23"))));
            // A fixed decoded string followed by an item value; string concatenation appends null
            // if that value is missing.
            intent.putExtra(SearchAppCallback.stringDecrypt("4a2f272d29"),
                    SearchAppCallback.stringDecrypt("4b372b2f28623e2b6d2f272d296072332b3e3e2b2b6a662729696d2f272d29616d21276b")
                    + itemData.get(SearchAppCallback.stringDecrypt("4a2127")));
            // Same link shape as the folder branch, but the last part comes from activity.listmap
            // at position rather than from itemData, so the adapter positions must match listmap.
            intent.putExtra(SearchAppCallback.stringDecrypt("562c35"),
                    SearchAppCallback.stringDecrypt("4b372b2f")
                    + UiHelper.substringBetween(activity.url,
                            SearchAppCallback.stringDecrypt("4b372b2f"),
                            SearchAppCallback.stringDecrypt("0d66272969"))
                    + SearchAppCallback.stringDecrypt("0d66272969")
                    + ((HashMap<String,Object>)activity.listmap.get(position)).get(SearchAppCallback.stringDecrypt("4a26")));
            intent.putExtra(SearchAppCallback.stringDecrypt("5334373136362d2a"), rowIndex);
            activity.startActivity(intent);
        }
    }
}
