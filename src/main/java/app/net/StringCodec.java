/*
 * Static UTF-8 wrappers around URLEncoder and URLDecoder.
 */
package app.net;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

// 链接的 URL 编码与解码（放入请求地址或参数之前）
public final class StringCodec {

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this rethrow only satisfies the checked
            // exception; malformed percent sequences in decode still throw
            // IllegalArgumentException.
            throw new RuntimeException(e);
        }
    }

    public static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
