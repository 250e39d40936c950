/*
 * Runnable that builds one HttpRequest from a link held for AtlasActivity$1 and enqueues it with
 * AtlasCallback2.
 */
package app.handlers;

import app.net.StringCodec;
import com.ning.appstore.AtlasActivity$1;
import com.ning.appstore.AtlasCallback2;
import http.HttpRequest;

// 解码地址后发起请求，结果交给回调处理
public final class AtlasLinkFetchTask implements Runnable {
    public final AtlasActivity$1 owner;
    public final String fileUrl;

    public AtlasLinkFetchTask(AtlasActivity$1 outer, String url) {
        this.owner = outer;
        this.fileUrl = url;
    }

    @Override
    public void run() {
        // The owner and the unmodified fileUrl both go to AtlasCallback2.
        AtlasActivity$1 outer = this.owner;
        HttpRequest builder = new HttpRequest();
        String p = AtlasActivity$1.stringDecrypt("0c776b6f");
        String x = AtlasActivity$1.stringDecrypt("38");
        // Prefix p is joined to the url with every x removed, and only that joined string is
        // decoded into the request address; the callback gets the raw url.
        builder.url = StringCodec.decode(p + fileUrl.replace(x, ""));
        builder.enqueue(new AtlasCallback2(outer, fileUrl));
    }
}
