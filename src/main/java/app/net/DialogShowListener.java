/*
 * Attaches click handlers to an AlertDialog's buttons once it is shown: positive gets a
 * CopyClickListener with the dialog, context and message, negative a BackClickListener for the
 * dialog.
 */
package app.net;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.handlers.BackClickListener;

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
        View ok = this.dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        View cancel = this.dialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Setting a listener on the button view replaces AlertDialog's built-in handler, so a
        // click no longer dismisses the dialog automatically.
        ok.setOnClickListener(new CopyClickListener(this.dialog, this.context, this.message));
        cancel.setOnClickListener(new BackClickListener(4, this.dialog));
    }
}
