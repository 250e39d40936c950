/*
 * Click handler that dismisses the dialog, copies the stored text to the system clipboard as plain
 * text and shows a short toast. The same decoded string serves as both the system service name and
 * the clip label, and the toast message is decoded each time the handler is clicked.
 */
package app.net;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public final class CopyClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String text;

    public CopyClickListener(AlertDialog dialog, Context context, String text) {
        this.dialog = dialog;
        this.context = context;
        this.text = text;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // The clipboard service is looked up from the held Context on every click.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(
                UiHelper.decryptString("1d6c667a716e6d7075"));
        ClipData clipData = ClipData.newPlainText(
                UiHelper.decryptString("1d6c667a716e6d7075"), text);
        cm.setPrimaryClip(clipData);
        Toast.makeText(context,
                UiHelper.decryptString("9b224a0b0e5d330d7b160c76"),
                Toast.LENGTH_SHORT).show();
    }
}
