/*
 * Routes a list-row click by reading fields of the row's HashMap through decoded keys. A folder
 * row opens LanzouFolderActivity, a non-folder row whose field equals a decoded value opens an
 * implicit intent, and every other row opens AppDetailsActivity. Folder and details intents share
 * one base link cut from fragment.str with UiHelper.substringBetween, and both carry
 * fragment.position.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.ning.appstore.AppDetailsActivity;
import com.ning.appstore.LanzouFolderActivity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.fragment.AppListFragment;
import com.ning.ddrjk.fragment.AppListLoadCallback;

import app.net.UiHelper;

import java.util.HashMap;

/**
 * A row of AppListFragment's list goes where MultiActionListener kind 0 sends LanzouFolderActivity's
 * rows: an external link, a sub-folder page, or the app's details page. The fragment's source
 * address and index stand in for that activity's intent extras.
 */
public final class AppListItemClickListener implements BaseAdapter.ItemClickListener {
    public final AppListLoadCallback callback;

    public AppListItemClickListener(AppListLoadCallback callback) { this.callback = callback; }

    @Override
    public final void onItemClick(View view, int i, Object b) {
        // The fragment is reached through the callback's owner, so the callback must outlive the
        // list it serves.
        AppListFragment fragment = callback.owner.fragment;
        HashMap map = (HashMap) b;
        // String.valueOf turns a missing field into "null" instead of throwing, so an incomplete
        // row is simply not a folder.
        boolean folder = String.valueOf(map.get(AppListLoadCallback.stringDecrypt(""))).contains(AppListLoadCallback.stringDecrypt(""));
        if (!folder && String.valueOf(map.get(AppListLoadCallback.stringDecrypt(""))).equals(AppListLoadCallback.stringDecrypt(""))) {
            try {
                Intent intent = new Intent();
                intent.setAction(AppListLoadCallback.stringDecrypt(""));
                intent.setData(Uri.parse(String.valueOf(map.get(AppListLoadCallback.stringDecrypt("")))));
                fragment.startActivity(intent);
            } catch (Exception e) {
                // A failure to start the intent is printed and ignored, and the method returns
                // either way, so no second page opens.
                e.printStackTrace();
            }
            return;
        }
        // Built once and used by both branches below; a missing field in the concatenation appears
        // as "null".
        String base = AppListLoadCallback.stringDecrypt("") + UiHelper.substringBetween(fragment.str, AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("")) + AppListLoadCallback.stringDecrypt("");
        Intent intent;
        if (folder) {
            intent = new Intent(fragment.context, LanzouFolderActivity.class);
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), base + map.get(AppListLoadCallback.stringDecrypt("")));
        } else {
            intent = new Intent(fragment.context, AppDetailsActivity.class);
            // replace removes every occurrence of the decoded text from the field, not just the
            // first.
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(map.get(AppListLoadCallback.stringDecrypt(""))).replace(AppListLoadCallback.stringDecrypt(""), ""));
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(map.get(AppListLoadCallback.stringDecrypt(""))));
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), String.valueOf(map.get(AppListLoadCallback.stringDecrypt(""))));
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), AppListLoadCallback.stringDecrypt("") + map.get(AppListLoadCallback.stringDecrypt("")));
            // As in MultiActionListener, the link's last part comes from the list at the clicked position.
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), base + ((HashMap) fragment.listmap.get(i)).get(AppListLoadCallback.stringDecrypt("")));
            // The whole fragment list is serialized with Gson, so the details page receives every
            // row, not only the clicked one.
            intent.putExtra(AppListLoadCallback.stringDecrypt(""), new Gson().toJson(fragment.list));
        }
        intent.putExtra(AppListLoadCallback.stringDecrypt(""), fragment.position);
        fragment.startActivity(intent);
    }
}
