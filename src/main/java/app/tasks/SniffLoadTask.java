/*
 * Runnable that issues one HttpRequest for a single resource address seen by SniffWebViewClient,
 * paired with a SniffResponseCallback that keeps the same address.
 */
package app.tasks;

import com.ning.ddrjk.fragment.SniffResponseCallback;
import com.ning.ddrjk.fragment.SniffWebViewClient;

import http.HttpRequest;

// 嗅探：对网页加载的每个资源请求其内容类型与长度（mode 0），结果交给 SniffResponseCallback
public final class SniffLoadTask implements Runnable {
    public final SniffWebViewClient client;
    public final String url;

    public SniffLoadTask(SniffWebViewClient client, String url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void run() {
        HttpRequest request = new HttpRequest();
        request.url = url;
        request.enqueue(new SniffResponseCallback(client, url));
    }
}
