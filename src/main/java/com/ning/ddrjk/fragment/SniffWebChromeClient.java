/*
 * Chrome client for the sniffing web view; its title callback only defers to the AgentWeb default.
 */
package com.ning.ddrjk.fragment;

import android.webkit.WebView;

import com.just.agentweb.WebChromeClient;

public final class SniffWebChromeClient extends WebChromeClient {
    @Override
    public final void onReceivedTitle(WebView webView, String string) {
        super.onReceivedTitle(webView, string);
    }
}
