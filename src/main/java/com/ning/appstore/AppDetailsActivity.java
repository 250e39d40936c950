/*
 * Shows one app's detail page from Intent extras, fetches more description and a download link
 * over HTTP, and lists related apps picked at random from a JSON list passed in. initActivity
 * styles the system bars, fills the header through initData, and wires a WebView whose download
 * listener hands files to the Aria downloader and opens DownActivity. It then builds up to five
 * related entries for the RecyclerView. The download button either opens TaskActivity or shows a
 * three-button dialog whose buttons reach the private handlers through the static on...Click entry
 * points. Most keys, markers and labels come from stringDecrypt or the two nested decoders at run
 * time.
 */
package com.ning.appstore;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.arialyy.aria.core.Aria;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.AppListAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityAppDetailsBinding;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import http.HttpRequest;
import com.google.gson.Gson;
import app.handlers.ActivityDispatchListener;
import app.handlers.DetailClickListener;
import app.handlers.DialogClickListener2;
import app.handlers.DialogClickListener3;
import app.handlers.FourWayClickListener;
import app.handlers.MultiClickListener;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.net.FileUtils;
import util.HtmlUtils;
import app.net.ResponseCallback;
import app.net.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AppDetailsActivity extends BaseActivity<ActivityAppDetailsBinding> {
    /**
     * Set by the WebView download listener to the URL it was handed, just before that URL is
     * queued for download.
     */
    private String url;
    /**
     * Full entry list parsed from a JSON extra; handleItemClick passes it on unchanged so the next
     * page can draw its own random picks from it.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Up to five randomly chosen copies of entries from list, in display order; the adapter shows
     * them and handleItemClick reads them by adapter position.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.milkWhite)
                .transparentNavigationBar()
                .navigationBarDarkIcon(false)
                .statusBarDarkFont(getResources().getConfiguration().uiMode != 33)
                .init();
        // The listener gets this activity and routes the click back here through the static
        // onBackClick.
        binding.back.setOnClickListener(new MultiClickListener(0, this));
        UiHelper.applyCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        UiHelper.applyCardCorners(context, binding.bottom, 24, 24, 0, 0);
        // initData only fills views and enqueues an HTTP request, so the listeners below are set
        // before any response arrives.
        initData();
        // Every download the WebView starts lands here, including the link loaded by
        // handleOpenWebClick.
        binding.webview.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            this.url = url;
            try {
                // Closes whatever dialog UiHelper currently tracks; if there is none, or it fails,
                // the exception is only printed and the download still goes ahead.
                UiHelper.currentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Queues the file with Aria, skipping its permission and path-occupied checks. An
            // Intent extra is stored as the extend field, and the target path is built from the SD
            // card path, the lis_path resource and the app name shown on screen.
            Aria.download(context).load(url).ignoreCheckPermissions().ignoreFilePathOccupy().setExtendField(
                    getIntent().getStringExtra(stringDecrypt("", 104))).setFilePath(
                            FileUtils.getSdcardPath() + stringDecrypt("", 104) + getString(
                                    R.string.lis_path) + stringDecrypt("", 104) + binding.name.getText() +
                                    stringDecrypt("", 104)).create();
            startActivity(new Intent(context, DownActivity.class));
        });
        // Keeps every followed link inside this WebView instead of handing it to another app.
        binding.webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here stops the WebView from also handling
                // it itself.
                view.loadUrl(url);
                return true;
            }
        });
        binding.download.setOnClickListener(new FourWayClickListener(0, this));

        // Gson returns null when the extra is absent; list.size() then throws
        // NullPointerException, which the catch below turns into hiding the related section.
        list = new Gson().fromJson(getIntent().getStringExtra(stringDecrypt("", 104)), new TypeToken<ArrayList<HashMap<String, Object>>>() {
        }.getType());
        try {
            // Fewer than five entries: jl becomes a random order of all indices. For example,
            // three entries might give jl = [2, 0, 1], so every entry is shown once in that order.
            if (list.size() < 5) {
                int[] jl = new int[list.size()];
                for (int j = 0; j < list.size(); j++) {
                    //生成一个随机数
                    int ln = (int) (Math.random() * list.size());
                    // Checks the new index against every index already chosen. On a clash it draws
                    // again and sets k to -1, so the k++ restarts the scan at 0. The loop ends
                    // only when ln differs from all earlier picks.
                    for (int k = 0; k < j; k++) {
                        if (jl[k] == ln) {
                            //证明已经生成过了，重新生成
                            ln = (int) (Math.random() * list.size());
                            k = -1;
                        }
                    }
                    jl[j] = ln;
                }
                for (int i = 0; i < list.size(); i++) {
                    // Each shown entry is a new map with five of the source entry's fields, so the
                    // adapter never holds the maps from list itself.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    listmap.add(map);
                }
            } else {
                // Five or more entries: five distinct indices are drawn by the same
                // redraw-and-rescan loop, so at most five related apps are shown.
                int[] jl = new int[5];
                jl[0] = 0;
                for (int j = 0; j < 5; j++) {
                    //生成一个随机数
                    int ln = (int) (Math.random() * list.size());
                    for (int k = 0; k < j; k++) {
                        if (jl[k] == ln) {
                            //证明已经生成过了，重新生成
                            ln = (int) (Math.random() * list.size());
                            k = -1;
                        }
                    }
                    jl[j] = ln;
                }
                for (int i = 0; i < 5; i++) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    map.put(stringDecrypt("", 104), list.get(jl[i]).get(stringDecrypt("", 104)));
                    listmap.add(map);
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            // With no usable list, listmap stays empty and the related-apps block is hidden.
            binding.hot.setVisibility(View.GONE);
        }
        // Clicks on related items go through ActivityDispatchListener to the static onItemClick.
        AppListAdapter listAdapter = new AppListAdapter(listmap);
        listAdapter.setOnItemClickListener(new ActivityDispatchListener(this, 0));
        binding.rv.setAdapter(listAdapter);
    }

    /**
     * Fills the name, text and size views from extras, loads the icon, then asks the server for
     * the detail page.
     */
    private void initData() {
        binding.name.setText(getIntent().getStringExtra(stringDecrypt("", 104)));
        binding.content.setText(getIntent().getStringExtra(stringDecrypt("", 104)));
        binding.size.setText(getIntent().getStringExtra(stringDecrypt("", 104)));
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the icon is decoded
        // at its full size and then fitted to the view, with a 300 ms cross-fade.
        Glide.with(context).load(getIntent().getStringExtra(stringDecrypt("", 104))).fitCenter().
                override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).
                into(binding.image);
        HttpRequest request = new HttpRequest();
        request.url = getIntent().getStringExtra(stringDecrypt("", 104));
        // Sends the WebView's default User-Agent so the server answers as it would to the embedded
        // browser.
        request.addHeader(stringDecrypt("", 104), WebSettings.getDefaultUserAgent(context));
        request.enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("")
            public void onSuccess(int code, Object msg) {
                String content = (String) msg;
                // Animates the layout changes the text and image updates below cause.
                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
                try {
                    // The button label and an HTML fragment are both cut from the response between
                    // marker pairs.
                    binding.download.setText(UiHelper.substringBetween(content, decodeDetail(""), decodeDetail("")));
                    String c = UiHelper.substringBetween(content, decodeDetail(""), decodeDetail(""));
                    // The fragment's image URL is stripped from the text before HTML rendering,
                    // and the same URL is loaded into infoImage below. Any exception is printed
                    // and the views keep their earlier content.
                    binding.info.setText(HtmlCompat.fromHtml(c.replace(HtmlUtils.getImageUrl(c), "").trim(), HtmlCompat.FROM_HTML_MODE_COMPACT));
                    Glide.with(AppDetailsActivity.this).load(HtmlUtils.getImageUrl(c)).
                                    fitCenter().
                            priority(Priority.IMMEDIATE).
                            transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).
                            into(binding.infoImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Decodes a hex string and undoes its chained XOR.
            public static String decodeDetail(String encoded) {
                try {
                    // Two characters make one byte, so an odd final character is dropped: seven
                    // characters give three bytes.
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        // A character's position in the alphabet string is its nibble value. The
                        // first character of the pair gives the high four bits and the second the
                        // low four.
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    byte mask = (byte) 118;
                    // The first byte is XORed with a fixed constant. Each later byte is XORed with
                    // the previous decoded byte and with mask, so every output depends on the one
                    // before it.
                    byte value = (byte) (bytes[0] ^ 0x4e);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ mask);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            // A failed detail request is ignored; the header from initData stays as it is.
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Static entry points let the listener classes pass the activity in and reach the private
     * handlers.
     */
    public static void onDownloadClick(AppDetailsActivity self, View view) {
        self.handleDownloadClick(view);
    }

    private void handleDownloadClick(View view) {
        // Picks the FirstActivity.lanzou entry indexed by an int extra (0 if absent) and compares
        // one of its fields to a fixed value. Only when they match does the local-file check below
        // apply.
        if (stringDecrypt("", 104).equals(FirstActivity.lanzou.get(getIntent().getIntExtra(stringDecrypt("", 104), 0)).get(stringDecrypt("", 104)))) {
            String path = context.getFilesDir() + stringDecrypt("", 104) +
                    FirstActivity.config.get(stringDecrypt("", 104));
            boolean b;
            // The path counts as missing if it does not exist or is a directory. In that case
            // TaskActivity opens and no dialog is shown.
            if (new File(path).exists()) {
                b = !new File(path).isFile();
            } else {
                b = true;
            }
            if (b) {
                startActivity(new Intent(context, TaskActivity.class));
                return;
            }
        }
        // The buttons are created with null listeners; their real click handlers are attached in
        // the show listener.
        AlertDialog dialog = new MaterialAlertDialogBuilder(this).
                setPositiveButton(stringDecrypt("", 104), null).
                setNegativeButton(stringDecrypt("", 104), null).
                setNeutralButton(stringDecrypt("", 104), null).create();
        dialog.setTitle(stringDecrypt("", 104));
        dialog.setMessage(stringDecrypt("", 104));
        // getButton returns the button views only once the dialog is showing. Setting
        // OnClickListener on the views themselves also drops the automatic dismiss, so each
        // handler gets the dialog and dismisses it itself.
        dialog.setOnShowListener(di -> {
            View positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            View negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            View neutralButton = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);

            positiveButton.setOnClickListener(new DialogClickListener2(this, dialog, 0));
            negativeButton.setOnClickListener(new DialogClickListener3(this, dialog, 0));
            neutralButton.setOnClickListener(new DetailClickListener(this, dialog, 0));

        });
        dialog.show();
        // The width is changed after show because the window attributes apply then. widthPixels /
        // 10 * 9 uses integer division: 1080 gives 972, and 1085 also gives 972.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getResources().getDisplayMetrics().widthPixels / 10 * 9;
        dialog.getWindow().setAttributes(params);
    }

    public static void onOpenWebClick(AppDetailsActivity self, AlertDialog dialog, View view) {
        self.handleOpenWebClick(dialog, view);
    }

    public static void onCopyLinkClick(AppDetailsActivity self, AlertDialog dialog, View view) {
        self.handleCopyLinkClick(dialog, view);
    }

    public static void onBackClick(AppDetailsActivity self, View view) {
        self.handleBackClick(view);
    }

    public static void onItemClick(AppDetailsActivity self, View view, HashMap map, int position) {
        self.handleItemClick(view, map, position);
    }

    public static void onOpenBrowserClick(AppDetailsActivity self, AlertDialog dialog, View view) {
        self.handleOpenBrowserClick(dialog, view);
    }

    /**
     * Closes the choice dialog, shows progress, then fetches a page whose link the WebView loads.
     * The WebView's download listener later dismisses UiHelper.currentDialog.
     */
    private void handleOpenWebClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        UiHelper.showProgressDialog(this);
        HttpRequest request = new HttpRequest();
        // The request URL is an extra with one substring replaced by another.
        request.url = getIntent().getStringExtra(stringDecrypt("", 104)).replace(
                stringDecrypt("", 104), stringDecrypt("", 104));
        request.addHeader(stringDecrypt("", 104), WebSettings.getDefaultUserAgent(this));
        request.enqueue(new ResponseCallback(1) {
            @Override
            @SuppressLint("")
            public void onSuccess(int code, Object msg) {
                String s = (String) msg;
                try {
                    // The URL to load is two slices of the response joined together. If slicing or
                    // loading throws, the catch opens the extra's URL through a system Intent
                    // instead.
                    binding.webview.loadUrl(UiHelper.substringBetween(s, decodeLink(""), decodeLink("")) + UiHelper.substringBetween(s, decodeLink(""), decodeLink("")));
                } catch (Exception e) {
                    e.printStackTrace();
                    Uri uri = Uri.parse(String.valueOf(getIntent().getStringExtra(decodeLink(""))));
                    Intent it = new Intent();
                    it.setAction(decodeLink(""));
                    it.setData(uri);
                    startActivity(it);
                }
            }

            // Decodes a hex string and undoes its chained XOR.
            public static String decodeLink(String encoded) {
                try {
                    int length = encoded.length() / 2;
                    char[] chars = encoded.toCharArray();
                    byte[] bytes = new byte[length];
                    for (int index = 0; index < length; index++) {
                        int pos = index * 2;
                        int high = "".indexOf(chars[pos]) << 4;
                        bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
                    }
                    // Same decoding scheme as decodeDetail, with its own mask and first-byte
                    // constant.
                    byte mask = (byte) 110;
                    byte value = (byte) (bytes[0] ^ 3);
                    bytes[0] = value;
                    for (int index = 1; index < length; index++) {
                        value = (byte) (value ^ bytes[index] ^ mask);
                        bytes[index] = value;
                    }
                    return new String(bytes, "");
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }

            @Override
            public void onFailure(Exception e) {
                // On a network failure only the current dialog closes; no message is shown.
                UiHelper.currentDialog.dismiss();
            }
        });
    }

    private void handleCopyLinkClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        // Puts an Intent extra on the clipboard as plain text, then confirms with a short toast.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(stringDecrypt("", 104));
        ClipData clip = ClipData.newPlainText(stringDecrypt("", 104), getIntent().getStringExtra(stringDecrypt("", 104)));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, stringDecrypt("", 104), Toast.LENGTH_SHORT).show();
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens a new detail page for the tapped related app, built from fields of the clicked map.
     * One extra is a slice of this page's extra joined with a field of listmap at the same
     * position.
     */
    private void handleItemClick(View view, HashMap map, int position) {
        Intent it = new Intent(context, AppDetailsActivity.class);
        it.putExtra(stringDecrypt("", 104), String.valueOf(map.get(stringDecrypt("", 104))).replace(stringDecrypt("", 104), ""));
        it.putExtra(stringDecrypt("", 104), String.valueOf(map.get(stringDecrypt("", 104))));
        it.putExtra(stringDecrypt("", 104), String.valueOf(map.get(stringDecrypt("", 104))));
        it.putExtra(stringDecrypt("", 104), stringDecrypt("", 104) + map.get(stringDecrypt("", 104)));
        it.putExtra(stringDecrypt("", 104), stringDecrypt("", 104) + UiHelper.substringBetween(getIntent().getStringExtra(stringDecrypt("", 104)), stringDecrypt("", 104), stringDecrypt("", 104)) + stringDecrypt("", 104)+ listmap.get(position).get(stringDecrypt("", 104)));
        // Passing the whole list lets the next page choose its own related apps.
        it.putExtra(stringDecrypt("", 104), new Gson().toJson(list));
        startActivity(it);
    }

    /**
     * Closes the dialog and hands an Intent extra's URL to the system as the data of an Intent
     * whose action is decoded at run time.
     */
    private void handleOpenBrowserClick(AlertDialog dialog, View view) {
        dialog.dismiss();
        Uri uri = Uri.parse(getIntent().getStringExtra(stringDecrypt("", 104)));
        Intent it = new Intent();
        it.setAction(stringDecrypt("", 104));
        it.setData(uri);
        startActivity(it);
    }

    // Decodes a hex string and undoes its chained XOR, keyed by the given number.
    public static String stringDecrypt(String encoded, int key) {
        // Input with fewer than two characters leaves bytes empty, so bytes[0] throws and the
        // catch returns an empty string.
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            byte mask = (byte) (key ^ 0x6c);
            byte value = (byte) (bytes[0] ^ 0x28);
            bytes[0] = value;
            for (int index = 1; index < length; index++) {
                // Each byte is chained to the previous decoded byte, so decoding must run strictly
                // from first to last.
                value = (byte) (value ^ bytes[index] ^ mask);
                bytes[index] = value;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
