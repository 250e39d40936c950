/*
 * Watches the sniff web view. Each resource the page loads is handed to a SniffLoadTask on a
 * background thread, and each new page start wipes the previous page's results. On page start the
 * fragment's image, video and audio lists and the matching SearchActivity child fragments are
 * cleared, and the labels of tabs 1 to 3 are reset. The host activity must therefore be a
 * SearchActivity with at least four tabs.
 */
package com.ning.ddrjk.fragment;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.just.agentweb.WebViewClient;
import com.ning.appstore.SearchActivity;
import app.tasks.SniffLoadTask;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SniffWebViewClient extends WebViewClient {

    public final SniffWebFragment fragment;

    public SniffWebViewClient(SniffWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadResource(final WebView webView, final String string) {
        // A new cached pool is created for every resource load, so each loaded URL's task runs off
        // the WebView callback.
        final Executor newCachedThreadPool = Executors.newCachedThreadPool();
        final SniffLoadTask task = new SniffLoadTask(this, string);
        newCachedThreadPool.execute(task);
    }

    @Override
    public final void onPageFinished(final WebView webView, final String string) {

    }

    @Override
    public final void onPageStarted(final WebView webView, final String string, final Bitmap bitmap) {
        final SniffWebFragment fragment = this.fragment;
        fragment.imageList.clear();
        ((SearchActivity) fragment.requireActivity()).sniffImageFragment.removeDataAll();
        final TabLayout tab = ((SearchActivity) fragment.requireActivity()).getBinding().tabs;
        final TabLayout.Tab tabAt = tab.getTabAt(1);
        // Throws a NullPointerException at once if the tab layout has fewer than two tabs.
        Objects.requireNonNull(tabAt);
        tabAt.setText(stringDecrypt(""));
        fragment.videoList.clear();
        ((SearchActivity) fragment.requireActivity()).sniffVideoFragment.removeDataAll();
        final TabLayout tab2 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs;
        final TabLayout.Tab tabAt2 = tab2.getTabAt(2);
        Objects.requireNonNull(tabAt2);
        tabAt2.setText(stringDecrypt(""));
        fragment.audioList.clear();
        ((SearchActivity) fragment.requireActivity()).sniffAudioFragment.removeDataAll();
        final TabLayout tab3 = ((SearchActivity) fragment.requireActivity()).getBinding().tabs;
        final TabLayout.Tab tabAt3 = tab3.getTabAt(3);
        Objects.requireNonNull(tabAt3);
        tabAt3.setText(stringDecrypt(""));
    }

    /**
     * Decodes pairs of characters into bytes through a lookup string, then undoes a chained XOR
     * with a fixed key; any exception yields an empty string.
     */
    public static String stringDecrypt(String s) {
        try {
            int slen = s.length() / 2;
            char[] cs = s.toCharArray();
            byte[] b = new byte[slen];

            for (int i = 0; i < slen; i++) {
                b[i] = (byte) (("".indexOf(cs[i * 2]) << 4) | ("".indexOf(cs[i * 2 + 1])));
            }

            // 链式异或解密
            byte key = (byte) 29;
            byte last = (byte) (b[0] ^ 0x2B);
            b[0] = last;
            for (int i = 1; i < slen; i++) {
                last = (byte) (last ^ b[i] ^ key);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
