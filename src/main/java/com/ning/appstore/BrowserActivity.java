/*
 * Hosts a web page in an AgentWeb view, loading a URL taken from the starting intent and showing
 * each page title in the toolbar. Every download the page starts opens a dialog with three
 * choices: queue the file with Aria and open DownActivity, hand the URL to another app, or copy
 * the URL to the clipboard. A switch panel swaps an icon card for a list card with a
 * container-transform animation. Click listener classes reach the private handlers through the
 * static dispatch methods. Back navigation steps through web history before it closes the
 * activity.
 */
package com.ning.appstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.arialyy.aria.core.Aria;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebView;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.ning.ddrjk.adapter.SwitchListAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityBrowserBinding;

import app.handlers.ActionClickListener2;
import app.handlers.BrowserItemListener;
import app.handlers.BackClickListener;
import app.handlers.SwitchLayoutClickListener;
import app.net.FileUtils;
import app.net.UiHelper;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class BrowserActivity extends BaseActivity<ActivityBrowserBinding> {
    /**
     * Assigned in initActivity; onBackPressed dereferences it, so it stays null until initActivity
     * has run.
     */
    public AgentWeb mAgentWeb;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Closes the panel by animating from the list card back to the icon card, the reverse of
     * showSwitchLayout.
     */
    private void onSwitchItemClick(String[] names, View view, HashMap item, int position) {
        this.binding.switchLayout.setVisibility(View.INVISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.switchCard, this.binding.iconCard);
        names[0].equals(item.get(stringDecrypt("", 114)));
        names[1].equals(item.get(stringDecrypt("", 114)));
    }

    /**
     * Same close sequence as onSwitchItemClick, used when the panel background itself is tapped.
     */
    private void hideSwitchLayout(View view) {
        this.binding.switchLayout.setVisibility(View.INVISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.switchCard, this.binding.iconCard);
    }

    private void showSwitchLayout(View view) {
        this.binding.switchLayout.setVisibility(View.VISIBLE);
        UiHelper.animateContainerTransform(this.binding.getRoot(), this.binding.iconCard, this.binding.switchCard);
    }

    // Decodes a hex string and undoes a chained XOR keyed by the given value.
    public static String stringDecrypt(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) ("".indexOf(charArray[i3 + 1]) | ("".indexOf(charArray[i3]) << 4));
            }
            byte b = (byte) (i ^ 72);
            bArr[0] = (byte) (bArr[0] ^ 124);
            // Each byte is XORed with the already-decoded byte before it and the key, so the bytes
            // must be processed strictly left to right.
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) (bArr[i4] ^ (bArr[i4 - 1] ^ b));
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Lets URLUtil.guessFileName combine the URL, the Content-Disposition header and the MIME type
     * into a name, then URL-decodes that name so escaped characters are seen before they are
     * sanitized.
     */
    private static String downloadFileName(String url, String contentDisposition, String mimeType) {
        String name = URLDecoder.decode(URLUtil.guessFileName(url, contentDisposition, mimeType));
        // Both slash kinds become underscores so the name cannot add directories to the download
        // path, e.g. "../x.apk" becomes ".._x.apk".
        name = name.replace('/', '_').replace('\\', '_');
        // Only a name that is exactly "." or ".." is rewritten, giving "_" or "__"; names such as
        // "..apk" are kept.
        if (name.equals(".") || name.equals("..")) {
            name = name.replace('.', '_');
        }
        return name;
    }

    // Static entry points used by the click listener classes.
    public static void dispatchBackClick(BrowserActivity activity, View view) {
        activity.onBackClick(view);
    }

    public static void dispatchHideSwitchLayout(BrowserActivity activity, View view) {
        activity.hideSwitchLayout(view);
    }

    public static void dispatchSwitchItemClick(BrowserActivity activity, String[] names, View view, HashMap item, int position) {
        activity.onSwitchItemClick(names, view, item, position);
    }

    public static void dispatchShowSwitchLayout(BrowserActivity activity, View view) {
        activity.showSwitchLayout(view);
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.milkWhite);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        // Dark status-bar text is used whenever the configuration's uiMode is anything other than
        // exactly 33; navigation-bar icons are always light.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.back.setOnClickListener(new BackClickListener(1, this));
        UiHelper.applyCardCorners(this.context, this.binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(this.context, this.binding.cardTwo, 24, 24, 24, 24);
        // Places the web view in binding.scroll, filling it, with a progress indicator in the app
        // colour and the title-updating chrome client. It opens other pages directly, intercepts
        // unknown URL schemes and immediately loads the URL from the intent extra.
        this.mAgentWeb = AgentWeb.with(this).setAgentWebParent(this.binding.scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator(getResources().getColor(R.color.ddrjk)).setWebChromeClient(this.mWebChromeClient).setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DERECT).setWebView(new AgentWebView(this.context)).interceptUnkownUrl().createAgentWeb().ready().go(getIntent().getStringExtra(stringDecrypt("", 114)));
        this.mAgentWeb.getWebCreator().getWebView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Nothing is fetched when a page starts a download until the user picks one of the
        // dialog's actions.
        this.mAgentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            // The buttons get null listeners here because their views exist only after show; the
            // real handlers are attached in the show listener, and each one dismisses the dialog
            // itself.
            AlertDialog dialog = new MaterialAlertDialogBuilder(this.context).setPositiveButton(stringDecrypt("", 114), null).setNegativeButton(stringDecrypt("", 114), null).setNeutralButton(stringDecrypt("", 114), null).create();
            dialog.setTitle(stringDecrypt("", 114));
            dialog.setMessage(stringDecrypt("", 114));
            dialog.setOnShowListener(dialogInterface -> {
                View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                positiveButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    // Queues the URL with Aria, skipping its permission check, allowing an
                    // existing file at the target path and storing an intent extra as the
                    // extension field. The path joins the SD-card root, the lis_path resource and
                    // the sanitized file name with fixed strings in between.
                    Aria.download(this.context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(getIntent().getStringExtra(stringDecrypt("", 114))).setFilePath(FileUtils.getSdcardPath() + stringDecrypt("", 114) + getString(R.string.lis_path) + stringDecrypt("", 114) + downloadFileName(url, contentDisposition, mimeType)).create();
                    startActivity(new Intent(this.context, DownActivity.class));
                });
                negativeButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    try {
                        // If no activity handles the intent, the exception is logged and the
                        // download is simply dropped.
                        startActivity(new Intent().setAction(stringDecrypt("", 114)).setData(Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                neutralButton.setOnClickListener(v -> {
                    dialog.dismiss();
                    ((ClipboardManager) this.context.getSystemService(stringDecrypt("", 114))).setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 114), url));
                    Toast.makeText(this.context, stringDecrypt("", 114), Toast.LENGTH_SHORT).show();
                });
            });
            dialog.show();
            // Attributes are changed after show so they apply to the live window. Width is nine
            // tenths of the screen, dividing first: 1080 px gives 108 × 9 = 972, and 1085 px also
            // gives 972.
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = ((getResources().getDisplayMetrics().widthPixels / 10) * 9);
            dialog.getWindow().setAttributes(attributes);
        });
        // Three fixed entries, each a map with a name and an empty content value, fill the switch
        // list. The same names array goes to the item listener so that clicks can be matched by
        // name.
        String[] names = {stringDecrypt("", 114), stringDecrypt("", 114), stringDecrypt("", 114)};
        String[] contents = {"", "", ""};
        ArrayList items = new ArrayList();
        for (int i = 0; i < 3; i++) {
            HashMap item = new HashMap();
            item.put(stringDecrypt("", 114), names[i]);
            item.put(stringDecrypt("", 114), contents[i]);
            items.add(item);
        }
        SwitchListAdapter switchListAdapter = new SwitchListAdapter(items);
        switchListAdapter.setOnItemClickListener(new BrowserItemListener(this, names));
        this.binding.switchRv.setAdapter(switchListAdapter);
        this.binding.switchLayout.setOnClickListener(new SwitchLayoutClickListener(2, this));
        this.binding.iconCard.setOnClickListener(new ActionClickListener2(0, this));
    }

    @Override
    public void onBackPressed() {
        // The system back action first walks the page history and closes the activity only when
        // there is nowhere left to go back to.
        if (this.mAgentWeb.getWebCreator().getWebView().canGoBack()) {
            this.mAgentWeb.getWebCreator().getWebView().goBack();
        } else {
            finish();
        }
    }

    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }
    };
    /**
     * Field initializers run at construction, so this client already exists when initActivity
     * passes it to AgentWeb.
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public final void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Each page title replaces the toolbar text as soon as the page reports it.
            BrowserActivity.this.binding.title.setText(title);
        }
    };
}
