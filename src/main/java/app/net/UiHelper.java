/*
 * Static helpers for the app's UI: decoding stored hex text, shaping and sizing views and dialogs,
 * formatting byte counts, showing progress and confirmation dialogs, running a container-transform
 * animation, slicing strings and grabbing a video frame. Most user-visible strings and some system
 * names pass through decryptString, which has its own key pair. showProgressDialog records its
 * dialog in the shared currentDialog field. showConfirmDialog hands its button handling to
 * DialogShowListener.
 */
package app.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.TransitionManager;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.transition.MaterialContainerTransform;
import com.ning.appstore.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.HashMap;

public final class UiHelper {
    /**
     * Null until showProgressDialog first runs. Each call then replaces it with the newest
     * progress dialog.
     */
    public static AlertDialog currentDialog;

    // Decodes a hex string whose bytes are XOR-chained with a fixed key.
    public static String decryptString(String hexData) {
        try {
            // Same scheme as MimeTypes.decode with a different first-byte key and chain key, so
            // the same hex decodes to different text in each. Empty or unparseable input returns
            // "".
            byte[] encrypted = new byte[hexData.length() / 2];
            char[] chars = hexData.toCharArray();
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = (byte) ((("0123456789abcdef").indexOf(chars[i * 2]) << 4) |
                        (("0123456789abcdef").indexOf(chars[i * 2 + 1])));
            }

            byte firstKey = (byte) 0x7e;
            byte key = (byte) 99;
            encrypted[0] = (byte) (encrypted[0] ^ firstKey);
            for (int i = 1; i < encrypted.length; i++) {
                encrypted[i] =
                        (byte) (encrypted[i] ^ key ^ encrypted[i - 1]);
            }
            return new String(encrypted, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
            return "";
        }
    }

    public static void applyCardCorners(Context context, MaterialCardView view, int topLeft, int topRight, int bottomRight, int bottomLeft) {
        // Starts from the view's current shape model so its other settings are kept. Only the four
        // corners are replaced, each converted from dp to px.
        ShapeAppearanceModel shapeAppearanceModel =
                view.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopLeftCorner(
                                CornerFamily.ROUNDED,
                                dpToPx(context, topLeft))
                        .setTopRightCorner(
                                CornerFamily.ROUNDED,
                                dpToPx(context, topRight))
                        .setBottomRightCorner(
                                CornerFamily.ROUNDED,
                                dpToPx(context, bottomRight))
                        .setBottomLeftCorner(
                                CornerFamily.ROUNDED,
                                dpToPx(context, bottomLeft))
                        .build();
        view.setShapeAppearanceModel(shapeAppearanceModel);
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by display density and the cast truncates: 3 dp at density
        // 2.75 is 8.25, returned as 8.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static String formatFileSize(
            long size) {
        // The number pattern and unit suffixes are decoded on every call.
        DecimalFormat decimalFormat = new DecimalFormat(decryptString("5d6e7d63"));
        String formattedFileSize = decryptString("4e11");

        // Zero returns the decoded placeholder early; negative sizes fall into the first branch.
        if (size == 0) {
            return formattedFileSize;
        }

        // Thresholds are powers of 1024: 1024, 1024*1024 = 1048576 and 1024*1024*1024 =
        // 1073741824. For example, 1536 is at least 1024 and below 1048576, so it is divided by
        // 1024 to 1.5 and given the second suffix.
        if (size < 1024L) {
            formattedFileSize =
                    decimalFormat.format((double) size) + decryptString("3c");
        } else if (size < 1048576L) {
            formattedFileSize =
                    decimalFormat.format((double) size / 1024) + decryptString("356a");
        } else if (size < 1073741824L) {
            formattedFileSize =
                    decimalFormat.format((double) size / 1048576) + decryptString("336c");
        } else {
            formattedFileSize =
                    decimalFormat.format((double) size / 1073741824) + decryptString("3966");
        }
        return formattedFileSize;
    }

    public static void showProgressDialog(Context context) {
        try {

            // Hiding the keyboard needs an Activity with a focused view. A non-Activity context or
            // a missing focus throws, and the catch only logs it, so the dialog is still shown.
            InputMethodManager imm = (InputMethodManager) context.getSystemService(decryptString("17647d666248516b727f6468"));
            imm.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Overwrites the shared field without dismissing any dialog it already held.
        currentDialog = new MaterialAlertDialogBuilder(context).create();

        View progressDialogView = View.inflate(context, R.layout.dialog_progress, null);


        currentDialog.setView(progressDialogView);
        // Background, size and animation are applied to the window only after show(), once the
        // dialog's window content has been created.
        currentDialog.show();


        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor(decryptString("5d7063636363636363")));
        currentDialog.getWindow().setBackgroundDrawable(colorDrawable);


        WindowManager.LayoutParams layoutParams = currentDialog.getWindow().getAttributes();
        // Both sides use widthPixels, giving a square three fifths of the screen width. Division
        // comes first, so 1080 gives 1080 / 5 * 3 = 648.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 5 * 3;
        layoutParams.dimAmount = 0.6F;
        currentDialog.getWindow().setAttributes(layoutParams);
        currentDialog.getWindow().setWindowAnimations(com.google.android.material.R.style.MaterialAlertDialog_Material3_Animation);

    }

    public static void animateContainerTransform(CoordinatorLayout coordinatorLayout, View start, View end) {
        MaterialContainerTransform transform = new MaterialContainerTransform();
        transform.setFadeMode(MaterialContainerTransform.FADE_MODE_CROSS);
        transform.setScrimColor(Color.TRANSPARENT);
        transform.setDuration(400);
        transform.setStartView(start);
        transform.setEndView(end);
        // Only the end view is a transition target; the start view is simply hidden.
        transform.addTarget(end);

        // Must come before the visibility changes: the transition records the current state here
        // and animates the changes that follow. In the other order the views would just jump to
        // their end state.
        TransitionManager.beginDelayedTransition(coordinatorLayout,
                transform);

        start.setVisibility(View.INVISIBLE);
        end.setVisibility(View.VISIBLE);
    }

    public static void showConfirmDialog(Context context, String message) {
        // Null listeners still create both buttons; DialogShowListener attaches the real handlers
        // once the dialog is shown.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setPositiveButton(decryptString("9b224a0b0e5d"), null)
                .setNegativeButton(decryptString("9b097a13335d"), null)
                .create();

        dialog.setTitle("");
        dialog.setMessage(message);

        dialog.setOnShowListener(new DialogShowListener(dialog, context, message));

        dialog.show();


        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width is nine tenths of the screen, divided first: 1080 gives 1080 / 10 * 9 = 972.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.getWindow().setWindowAnimations(com.google.android.material.R.style.MaterialAlertDialog_Material3_Animation);
    }

    public static String substringBetween(String s, String start, String end) {
        // Uses the first occurrence of start, then the first occurrence of end after it; a missing start gives "".
        int from = s.indexOf(start);
        if (from < 0) {
            return "";
        }
        // Example: s = "a[b]c", start "[", end "]" gives from = 1, result "b]c", then "b". An
        // empty start matches at 0, so the whole string is used.
        String result = s.substring(from + start.length());
        // An empty end returns everything after start.
        if (end.equals("")) {
            return result;
        }
        try {
            // If end is absent, indexOf gives -1, substring throws, and the catch returns "".
            return result.substring(0, result.indexOf(end));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static Bitmap extractVideoFrame(String path) {
        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // The two-argument form takes the path as a URI with request headers, here none. A
            // failed load or frame grab leaves bitmap null.
            mediaMetadataRetriever.setDataSource(path, new HashMap());
            // With no time given, getFrameAtTime returns a frame the platform picks as
            // representative, or null.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally so the retriever is freed on both paths. release() declares
                // IOException, so it is caught along with runtime errors.
                mediaMetadataRetriever.release();
            } catch (RuntimeException | IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
