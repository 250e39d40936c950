/*
 * Hands the result of a sniff request for one URL to the UI thread. On success the response is
 * cast to a string array and wrapped, with this callback and the URL, in a SniffResultTask that
 * runs on the fragment's activity. Failures are ignored. A static helper turns pairs of characters
 * into bytes and undoes a chained XOR.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;

import app.net.ResponseCallback;
import app.tasks.SniffResultTask;

public final class SniffResponseCallback extends ResponseCallback {
    public final SniffWebViewClient client;
    public final String url;


    @Override
    @SuppressLint({"", "NotifyDataSetChanged"})
    public final void onSuccess(int i, Object response) {
        String[] data = (String[]) response;
        final SniffWebFragment fragment = this.client.fragment;
        // Posting through runOnUiThread keeps any view updates the task makes on the main thread.
        fragment.context.runOnUiThread(new SniffResultTask(this, data, url));
    }

    @Override
    public final void onFailure(Exception exception) {
    }

    public SniffResponseCallback(SniffWebViewClient client, String url) {
        super(0);
        this.client = client;
        this.url = url;
    }

    public static String stringDecrypt(String s) {
        try {
            int slen = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] b = new byte[slen];

            for (int i = 0; i < slen; i++) {
                b[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | ("".indexOf(cs[i * 2 + 1])));
            }

            // 链式异或解密
            byte key = (byte) 68;
            byte last = (byte) (b[0] ^ 0x5D);
            b[0] = last;
            for (int i = 1; i < slen; i++) {
                // Each byte is XORed with the previous decoded byte and the fixed key, so every
                // output byte depends on all the bytes before it.
                last = (byte) (last ^ b[i] ^ key);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
