/*
 * Builds an HTTP request from a link and queues it, for the atlas screen (kind 0) or the short
 * video screen (any other kind). Inside run the holder is cast to the screen's own callback type.
 * The response callback then receives that holder and the untouched link.
 */
package app.handlers;

import http.HttpRequest;
import app.net.ResponseCallback;
import app.net.StringCodec;
import com.ning.appstore.AtlasActivity$3;
import com.ning.appstore.AtlasCallback;
import com.ning.appstore.ShortVideoActivity$3;
import com.ning.appstore.ShortVideoCallback;

public final class AtlasFetchTask implements Runnable {
    /**
     * link is kept exactly as passed in; run derives the request address from it but never changes
     * the field.
     */
    public final int kind; public final ResponseCallback holder; public final String link;

    public AtlasFetchTask(ResponseCallback holder, String str, int i) { this.kind = i; this.holder = holder; this.link = str; }

    @Override
    public final void run() {
        String str;
        String decodeString;
        switch (kind) {
            case 0:
                AtlasActivity$3 atlasCallback = (AtlasActivity$3) holder;
                str = link;
                HttpRequest atlasRequest = new HttpRequest();
                // Strips a fixed fragment from the link and prepends a fixed prefix. The decoded
                // string is the request address, as in AtlasLinkFetchTask.
                decodeString = AtlasActivity$3.stringDecrypt("3e435f5b") + str.replace(AtlasActivity$3.stringDecrypt("0a"), "");
                atlasRequest.url = StringCodec.decode(decodeString);
                atlasRequest.enqueue(new AtlasCallback(atlasCallback, str));
                break;
            default:
                ShortVideoActivity$3 videoCallback = (ShortVideoActivity$3) holder;
                str = link;
                HttpRequest httpRequest = new HttpRequest();
                // Same steps as the atlas branch, but this screen's own prefix and removed
                // fragment go through StringCodec to form the address.
                decodeString = ShortVideoActivity$3.decodeString("72233f3b") + str.replace(ShortVideoActivity$3.decodeString("46"), "");
                httpRequest.url = StringCodec.decode(decodeString);
                // enqueue returns at once. The result arrives later in ShortVideoCallback, which
                // gets the original link, not the built address.
                httpRequest.enqueue(new ShortVideoCallback(videoCallback, str));
                break;
        }
    }
}
