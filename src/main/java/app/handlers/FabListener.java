/*
 * Dispatches a button click on kind. Kind 1 reaches AtlasActivity through AtlasActivity$1.outer,
 * queues one Aria download per row of its listmap and then opens DownActivity; anything else
 * forwards to OneFragment.showInfoSheet.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;

import com.arialyy.aria.core.Aria;
import com.ning.appstore.AtlasActivity;
import com.ning.appstore.AtlasActivity$1;
import com.ning.appstore.DownActivity;
import com.ning.appstore.R;
import app.net.FileUtils;
import com.ning.ddrjk.fragment.OneFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * kind 1 needs an AtlasActivity$1 and queues its activity's rows as AtlasClickListener kind 1 does;
 * any other kind needs a OneFragment and opens its info sheet.
 */
public final class FabListener implements View.OnClickListener {
    public final int kind; public final Object target;

    public FabListener(int i, Object target) { this.kind = i; this.target = target; }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                AtlasActivity outer = ((AtlasActivity$1) target).outer;
                // The row index is appended after the formatted date, so rows queued within the
                // same formatted time still get distinct file names.
                for (int i = 0; i < outer.listmap.size(); i++) {
                    String link = String.valueOf(((HashMap) outer.listmap.get(i)).get(AtlasActivity$1.stringDecrypt("")));
                    // The row link serves as both download source and extend field; the path is
                    // sdcard path, decoded piece, lis_path, decoded piece, date, index and decoded
                    // suffix.
                    Aria.download(outer.context).load(link).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(link).setFilePath(FileUtils.getSdcardPath() + AtlasActivity$1.stringDecrypt("") + outer.getString(R.string.lis_path) + AtlasActivity$1.stringDecrypt("") + new SimpleDateFormat(AtlasActivity$1.stringDecrypt("")).format(new Date()) + i + AtlasActivity$1.stringDecrypt("")).create();
                }
                // Opened once after the loop, even when listmap is empty.
                outer.startActivity(new Intent(outer.context, DownActivity.class));
                break;
            }
            default:
                OneFragment.showInfoSheet((OneFragment) target, view);
                break;
        }
    }
}
