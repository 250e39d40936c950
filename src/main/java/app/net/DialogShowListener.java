package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.handlers.BackClickListener;

/**
 * Buttons exist only after the dialog is shown, so their click handlers are installed here rather
 * than when the dialog is built.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final Context context;
    public final String message;

    public DialogShowListener(AlertDialog dialog, Context context, String message) {
        this.dialog = dialog;
        this.context = context;
        this.message = message;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // -1 and -2 are DialogInterface's positive and negative button ids.
        View oK = this.dialog.getButton(-1);
        View cancel = this.dialog.getButton(-2);

        oK.setOnClickListener(new CopyClickListener(this.dialog, this.context, this.message));
        cancel.setOnClickListener(new BackClickListener(4, this.dialog));
    }
}
