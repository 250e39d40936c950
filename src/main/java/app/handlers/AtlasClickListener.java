/*
 * Turns a click into one of seven actions chosen by kind, with target cast to whatever type that
 * case needs. Kind 1 is the only case handled inline: it queues one download per entry of the
 * outer AtlasActivity's listmap and then opens DownActivity. Every other kind hands the click to a
 * static method on an activity or fragment.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ning.appstore.AaaActivity;
import com.ning.appstore.AtlasActivity;
import com.ning.appstore.AtlasActivity$3;
import com.ning.appstore.DownActivity;
import com.ning.appstore.R;
import com.ning.appstore.SearchActivity;
import app.net.FileUtils;
import com.ning.ddrjk.databinding.FragmentOneBinding;
import com.ning.ddrjk.fragment.OneFragment;
import com.ning.ddrjk.fragment.SniffAudioFragment;
import com.ning.ddrjk.fragment.TwoFragment;
import com.ning.ddrjk.fragment.WebFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public final class AtlasClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AtlasClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // If target does not match the cast for its kind, the click throws ClassCastException.
        // Kinds above 5 and negative kinds all reach the default branch.
        switch (kind) {
        case 0:  AaaActivity.onActionClick((AaaActivity) target, v); break;
        case 1: {
            // 逐项加入下载队列，然后打开下载页
            AtlasActivity$3 inner = (AtlasActivity$3) target;
            // The outer activity supplies the Aria context, the list of entries, the path string
            // resource and the startActivity call.
            AtlasActivity outer = inner.outer;
            for (int i = 0; i < outer.listmap.size(); i++) {
                // The same map value is used as both the download URL and the extend field. The
                // file path joins the sdcard path, the lis_path resource, the formatted current
                // time and the index i. Adding i keeps names apart for entries queued in the same
                // pass whose formatted time is equal, so entries 0 and 1 get different suffixes.
                Aria.download(outer.context).load(String.valueOf(((HashMap) outer.listmap.get(i)).get(AtlasActivity$3.stringDecrypt("235841")))).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(String.valueOf(((HashMap) outer.listmap.get(i)).get(AtlasActivity$3.stringDecrypt("235841")))).setFilePath(FileUtils.getSdcardPath() + AtlasActivity$3.stringDecrypt("79") + outer.getString(R.string.lis_path) + AtlasActivity$3.stringDecrypt("7995217a063151f7397b53595d17") + new SimpleDateFormat(AtlasActivity$3.stringDecrypt("1e5f3a1f5f1f015f")).format(new Date()) + i + AtlasActivity$3.stringDecrypt("78014156")).create();
            }
            // This runs even when listmap is empty, so DownActivity opens with nothing new queued.
            Intent dl = new Intent(outer.context, DownActivity.class);
            outer.startActivity(dl);
            break;
        }
        case 2:  SearchActivity.onSearchButtonClick((SearchActivity) target, v); break;
        case 3:  OneFragment.toggleGroupVisibility((FragmentOneBinding) target, v); break;
        case 4:  SniffAudioFragment.onSniffSheetClick((BottomSheetDialog) target, v); break;
        case 5:  TwoFragment.openSearchActivity((TwoFragment) target, v); break;
        default: WebFragment.dismissSecondaryDialog((AlertDialog) target, v);
        }
    }
}
