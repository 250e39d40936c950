/*
 * Shows a web page in an AgentWeb view placed inside binding.linear, with its address kept in the
 * fragment's arguments. Links that would open other pages are not allowed. Downloads do not start;
 * a dialog shows the file name and link, and its neutral button copies the link. Three cards go
 * back, go forward and reload, and onDestroy destroys the WebView before the fragment finishes.
 */
package com.ning.ddrjk.fragment;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.R;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.NestedScrollAgentWebView;
import com.just.agentweb.WebViewClient;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentWebBinding;

import theme.ThemeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

public class WebFragment extends BaseFragment<FragmentWebBinding> {

    /**
     * Set by the one-argument constructor and set again from the arguments in onCreate.
     */
    private String url;

    public WebFragment() {
    }

    /**
     * Putting the address into the arguments as well lets the no-argument constructor path recover
     * it in onCreate.
     */
    public WebFragment(String url) {
        this.url = url;
        setArguments(new Bundle());
        requireArguments().putString("url", url);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = requireArguments().getString("url");
    }

    /**
     * Null until onInitView runs. onDestroy checks for null, but the static helpers below do not,
     * so they must only be called after setup.
     */
    public AgentWeb mAgentWeb;

    @SuppressLint("ResourceAsColor")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentWebBinding binding, FragmentActivity activity) {

            // The indicator colour comes from ThemeUtil, given the theme attribute colorPrimary
            // and the app's colorPrimary resource. The chain loads url right away.
            mAgentWeb = AgentWeb.with(context)//傳入Activity or Fragment
                    .setAgentWebParent(binding.linear, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//傳入AgentWeb 的父控件
                    .useDefaultIndicator(ThemeUtil.getAttrColor(context, R.attr.colorPrimary, com.ning.appstore.R.color.colorPrimary))//使用默認進度條
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//無法打開其他的網頁
                    .interceptUnkownUrl().setWebView(new NestedScrollAgentWebView(context))
                    .createAgentWeb()
                    .ready()
                    .go(url);
            // Turns off the over-scroll glow and bounce at the page edges.
            mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
            // This listener replaces the download with a dialog, so nothing is saved to disk here.
            mAgentWeb.getWebCreator().getWebView().setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> {
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                // All three buttons are given null listeners; their real handlers are set once the
                // dialog is shown.
                AlertDialog dialog = builder
                        .setNeutralButton(stringDecrypt("", 63), null)
                        .setNegativeButton(stringDecrypt("", 63), null)
                        .setPositiveButton(stringDecrypt("", 63), null)
                        .create();
                try {
                    // guessFileName picks a name from the link, header and MIME type, and the
                    // result is then URL-decoded, so "my%20app.apk" becomes "my app.apk".
                    dialog.setTitle(URLDecoder.decode(URLUtil.guessFileName(url1, contentDisposition, mimetype), stringDecrypt("", 63)));
                } catch (UnsupportedEncodingException e) {
                    // The checked encoding exception is rethrown as unchecked, because the lambda
                    // cannot throw checked exceptions.
                    throw new RuntimeException(e);
                }
                dialog.setMessage(url1);
                // getButton returns null until the dialog is shown, so the buttons are wired here.
                // Setting a listener on the Button itself bypasses the dialog's auto-dismiss,
                // which is why each handler calls dismiss().
                dialog.setOnShowListener(dialog1 -> {
                    Button neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                    Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    // Closes the dialog, copies the link as plain text to the clipboard and shows
                    // a short toast.
                    neutralButton.setOnClickListener(view -> {
                        dialog.dismiss();
                        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(stringDecrypt("", 63));
                        clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 63), url1));
                        Toast.makeText(context, stringDecrypt("", 63), Toast.LENGTH_SHORT).show();
                    });
                    negativeButton.setOnClickListener(v1 -> dialog.dismiss());
                    positiveButton.setOnClickListener(v12 -> dialog.dismiss());
                });
                dialog.show();
                // The window is sized after show(); before that the dialog's width would not yet
                // apply.
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Division comes before multiplication in integers, so a 1080-pixel screen gives
                // 108 × 9 = 972 pixels, and 1085 also gives 972.
                layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / 10 * 9;
                dialog.getWindow().setAttributes(layoutParams);
            });
            // Back and forward act only when the WebView's history allows them, so a tap at either
            // end does nothing.
            binding.card1.setOnClickListener(view -> {
                if (mAgentWeb.getWebCreator().getWebView().canGoBack()) {
                    mAgentWeb.getWebCreator().getWebView().goBack();
                }
            });
            binding.card2.setOnClickListener(view -> {
                if (mAgentWeb.getWebCreator().getWebView().canGoForward()) {
                    mAgentWeb.getWebCreator().getWebView().goForward();
                }
            });
            binding.card3.setOnClickListener(view -> mAgentWeb.getWebCreator().getWebView().reload());

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy(); the null check covers fragments
        // destroyed before onInitView ran.
        if (mAgentWeb != null) {
            mAgentWeb.getWebCreator().getWebView().destroy();
        }
        super.onDestroy();
    }

    // Static entry points used by the listener classes.
    public static void goForward(WebFragment fragment, View view) { if (fragment.mAgentWeb.getWebCreator().getWebView().canGoForward()) fragment.mAgentWeb.getWebCreator().getWebView().goForward(); }
    public static void reload(WebFragment fragment, View view) { fragment.mAgentWeb.getWebCreator().getWebView().reload(); }
    public static void dismissDialog(AlertDialog dialog, View view) { dialog.dismiss(); }
    public static void dismissSecondaryDialog(AlertDialog dialog, View view) { dialog.dismiss(); }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a key derived from the given one.
    public static String stringDecrypt(String encryptedString, int key) {
        // Starts empty and stays empty if any step throws, so callers get an empty string rather
        // than an exception.
        String result = "";
        try {
            int len = encryptedString.length() / 2;
            char[] enChars = encryptedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(enChars[i * 2]) << 4;
                int low = "".indexOf(enChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte cryptoKey = (byte) (key ^ 0x66);
            byte cachedByte = (byte) (bytes[0] ^ 0x2e);
            bytes[0] = cachedByte;
            for (int i = 1; i < len; i++) {
                cachedByte = (byte) (cachedByte ^ bytes[i] ^ cryptoKey);
                bytes[i] = cachedByte;
            }
            result = new String(bytes, "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
        }
    };
}
