/*
 * A plain WebView subclass with a static decode that turns a string of character pairs into text.
 */
package web;

import android.content.Context;
import android.webkit.WebView;

// 由 DispatchRunnable 让其加载脚本的网页视图
public class ContentWebView extends WebView {
    public ContentWebView(Context context) {
        super(context);
    }

    public static String decode(String s) {
        try {
            int slen = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] b = new byte[slen];

            for (int i = 0; i < slen; i++) {
                // Two characters make one byte, high half first, each given by its index in a
                // lookup string; an odd last character is ignored.
                b[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | ("".indexOf(cs[i * 2 + 1])));
            }

            byte key = (byte) 37;
            byte last = (byte) (b[0] ^ 0x21);
            b[0] = last;
            for (int i = 1; i < slen; i++) {
                // Each byte is chained: it becomes the previous output XOR the input XOR the key.
                last = (byte) (last ^ b[i] ^ key);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            // Any exception, from an empty input for instance, leaves only an empty string.
            e.printStackTrace();
        }
        return "";
    }
}
