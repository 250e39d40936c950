package app.handlers;

import http.HttpRequest;
import app.net.StringCodec;
import com.ning.appstore.ShortVideoActivity$1;
import com.ning.appstore.ShortVideoCallback2;

public final class ShortVideoFetchTask implements Runnable {
    public final ShortVideoActivity$1 owner;
    public final String link;

    public ShortVideoFetchTask(ShortVideoActivity$1 owner, String str) {
        this.owner = owner;
        this.link = str;
    }

    @Override
    public final void run() {
        HttpRequest httpRequest = new HttpRequest();
        // A fixed fragment is removed from the link and a fixed prefix is put in front. The
        // decoded result is the request address, as in AtlasLinkFetchTask.
        httpRequest.url = StringCodec.decode(ShortVideoActivity$1.decodeString("26091511") + link.replace(ShortVideoActivity$1.decodeString("12"), ""));
        // The call is queued, so run returns before any response. The callback gets the link as
        // passed in, not the address.
        httpRequest.enqueue(new ShortVideoCallback2(owner, link));
    }
}
