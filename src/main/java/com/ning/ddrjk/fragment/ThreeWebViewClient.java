/*
 * Web view client for ThreeFragment. Page-start events are swallowed without calling the AgentWeb
 * parent, while URL overrides are left to the parent's decision.
 */
package com.ning.ddrjk.fragment;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class ThreeWebViewClient extends WebViewClient {
    @Override
    public final void onPageStarted(final WebView webView, final String string, final Bitmap bitmap) {
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, final WebResourceRequest webResourceRequest) {
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }
}
