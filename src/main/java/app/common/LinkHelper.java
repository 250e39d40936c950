/*
 * URL-decodes a link as UTF-8 through StringCodec, so for example a plus sign becomes a space.
 */
package app.common;

import app.net.StringCodec;

/** The link a probed resource row keeps: the same decoded address the probe requested. */
public final class LinkHelper {
    public static String buildLink(String link) {
        return StringCodec.decode(link);
    }
}
