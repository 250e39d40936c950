// Stand-in for AgentWeb (com.just.agentweb.AgentWeb), which no registry here serves.
// Written from the app's callers: a WebView placed in a parent view through a builder chain.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {
    private final WebCreator webCreator;

    private AgentWeb(WebView webView) { webCreator = new WebCreator(webView); }

    public static Builder with(Activity activity) { return new Builder(activity); }

    public WebCreator getWebCreator() { return webCreator; }

    // Enables what pages commonly need before the first load.
    public AgentWeb ready() {
        webCreator.webView.getSettings().setJavaScriptEnabled(true);
        webCreator.webView.getSettings().setDomStorageEnabled(true);
        return this;
    }

    public AgentWeb go(String url) {
        webCreator.webView.loadUrl(url);
        return this;
    }

    // Tells whether the page history allows a step back; the caller takes the step.
    public boolean back() { return webCreator.webView.canGoBack(); }

    public static final class WebCreator {
        private final WebView webView;

        WebCreator(WebView webView) { this.webView = webView; }

        public WebView getWebView() { return webView; }
    }

    public static final class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private Integer indicatorColor;
        private WebChromeClient webChromeClient = new WebChromeClient();
        private WebViewClient webViewClient = new WebViewClient();
        private DefaultWebClient.OpenOtherPageWays openOtherPageWays = DefaultWebClient.OpenOtherPageWays.DISALLOW;
        private boolean interceptUnknownUrl;
        private WebView webView;

        Builder(Activity activity) { this.activity = activity; }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator(int color) { indicatorColor = color; return this; }

        public Builder setWebChromeClient(WebChromeClient client) { webChromeClient = client; return this; }

        public Builder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }

        public Builder setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { openOtherPageWays = ways; return this; }

        public Builder interceptUnkownUrl() { interceptUnknownUrl = true; return this; }

        public Builder setWebView(WebView webView) { this.webView = webView; return this; }

        // Puts the web view (with a thin progress line on top) into the parent and wires the clients.
        public AgentWeb createAgentWeb() {
            WebView view = webView != null ? webView : new AgentWebView(activity);
            webViewClient.openOtherPageWays = openOtherPageWays;
            webViewClient.interceptUnknownUrl = interceptUnknownUrl;
            view.setWebViewClient(webViewClient);
            view.setWebChromeClient(webChromeClient);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (indicatorColor != null) {
                ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
                bar.setProgressTintList(ColorStateList.valueOf(indicatorColor));
                frame.addView(bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (2 * activity.getResources().getDisplayMetrics().density)));
                webChromeClient.indicator = bar;
            }
            parent.addView(frame, layoutParams);
            // Returns the AgentWeb directly, unlike the library, where createAgentWeb gives a
            // PreAgentWeb that ready() and then go(url) turn into an AgentWeb.
            return new AgentWeb(view);
        }
    }
}
