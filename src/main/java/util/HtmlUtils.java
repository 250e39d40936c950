/*
 * Pulls the first img src out of HTML text with a regular expression, ignoring case.
 */
package util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HtmlUtils {
    /**
     * Quotes are optional: <IMG alt=x src='a.png'> gives a.png, and an unquoted value stops at a
     * space or >.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?\\bsrc\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    // HTML 片段中第一张图片的地址；没有图片时返回 ""
    public static String getImageUrl(String html) {
        Matcher matcher = IMG_SRC.matcher(html);
        return matcher.find() ? matcher.group(1) : "";
    }
}
