/*
 * Runnable that dismisses UiHelper's current dialog and shows a toast joining a decoded prefix
 * with the fragment's cacheSize. The owner must be a FourFragment$1, because run casts it, and the
 * toast's activity comes from that callback's fragment. The prefix is decoded inline: hex pairs
 * become bytes, then the first byte is XORed with 0x12 and each later byte with the key and the
 * previous decoded byte.
 */
package app.net;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ning.ddrjk.fragment.FourFragment;
import com.ning.ddrjk.fragment.FourFragment$1;

public final class DecodeToastTask implements Runnable {
    public final ActivityHolder owner;

    @Override
    public final void run() {
        FourFragment$1 callback = (FourFragment$1) this.owner;
        // UiHelper.currentDialog must already be set, since it is dismissed without a null check.
        UiHelper.currentDialog.dismiss();
        FourFragment fragment = callback.fragment;
        FragmentActivity activity = fragment.context;
        StringBuilder sb = new StringBuilder();
        String decoded = "";
        try {
            char[] hex = "f74317747d1e415435".toCharArray();
            byte[] result = new byte[hex.length / 2];

            // Convert hex string to bytes
            for (int i = 0; i < result.length; i++) {
                int v = ("0123456789abcdef").indexOf(hex[i * 2]) << 4 |
                        ("0123456789abcdef").indexOf(hex[i * 2 + 1]);
                result[i] = (byte) v;
            }

            // Decrypt (simple XOR)
            byte key = 0x23; // 35 decimal
            result[0] = (byte) (result[0] ^ 0x12);
            for (int i = 1; i < result.length; i++) {
                result[i] = (byte) (result[i] ^ result[i - 1] ^ key);
            }

            decoded = new String(result, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // If decoding throws, decoded stays empty and the toast shows only fragment.cacheSize.
        Toast.makeText(activity, sb.append(decoded).append(fragment.cacheSize).toString(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the holder as given; its type is checked only when run casts it.
     */
    public DecodeToastTask(ActivityHolder activityHolder) {
        this.owner = activityHolder;
    }
}
