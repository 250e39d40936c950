/*
 * A WebView with JavaScript on; each time a page finishes, it reads the whole document's HTML and
 * passes it to the callback that was set last.
 */
package web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import app.widget.HtmlCallback;

// 在后台加载网页，加载完成后把网页的 HTML 交给 HtmlCallback（主线程）
public class AppWebView extends WebView {

    private HtmlCallback htmlCallback;

    @SuppressLint("SetJavaScriptEnabled")
    public AppWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The script result arrives JSON-encoded, with quotes and escapes, so Gson turns
                // it back into plain text.
                view.evaluateJavascript("document.documentElement.outerHTML", value -> {
                    // With no callback set, the HTML is dropped.
                    if (htmlCallback != null) htmlCallback.onHtml(new Gson().fromJson(value, String.class));
                });
            }
        });
    }

    public void setHtmlCallback(HtmlCallback htmlCallback) {
        this.htmlCallback = htmlCallback;
    }
}
