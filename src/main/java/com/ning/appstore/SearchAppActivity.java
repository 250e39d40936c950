/*
 * Runs an app search screen. Pressing the keyboard's search action with non-empty text hides the
 * keyboard and lists the entries of FirstActivity.lanzou in a single-choice dialog. Confirming a
 * choice stores that entry's address in url and fetches its page. A section is cut out of the
 * response and sent with the search text in a second request, whose result goes to
 * SearchAppCallback. Every literal the code uses is built at run time by stringDecrypt or
 * decodeString, which share one pair-to-byte scheme with chained XOR.
 */
package com.ning.appstore;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivitySearchAppBinding;

import java.util.ArrayList;
import java.util.HashMap;

import http.AtlasUrlRequest;
import http.HttpRequest;
import app.handlers.BackClickListener;
import app.net.UiHelper;

public class SearchAppActivity extends BaseActivity<ActivitySearchAppBinding> {
    HashMap<String, Object> map;
    public String url;
    public ArrayList<HashMap<String, Object>> listmap;

    public SearchAppActivity() {
        this.map = new HashMap<>();
        this.listmap = new ArrayList<>();
    }

    @Override
    public void initActivity(Bundle bundle) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.colorPrimary);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        // Status bar text is dark unless uiMode is exactly 33, which is UI_MODE_NIGHT_YES (0x20)
        // combined with UI_MODE_TYPE_NORMAL (0x01), the usual dark-theme value on a phone.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        this.binding.back.setOnClickListener(new BackClickListener(3, this));
        UiHelper.applyCardCorners(this.context, this.binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(this.context, this.binding.cardTwo, 24, 24, 24, 24);
        initData();
    }

    private void initData() {
        // Only the IME search action is handled here; any other action returns false so the
        // default editor handling still runs.
        this.binding.searchText.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(String.valueOf(binding.searchText.getText()))) {
                    InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(stringDecrypt("", 11));
                    if (inputMethodManager.isActive()) {
                        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
                    }
                    // Names are filled in lanzou order, so a position checked in the dialog
                    // indexes the same lanzou entry when the choice is confirmed.
                    String[] names = new String[FirstActivity.lanzou.size()];
                    for (int index = 0; index < FirstActivity.lanzou.size(); index++) {
                        names[index] = String.valueOf(FirstActivity.lanzou.get(index).get(stringDecrypt("", 11)));
                    }
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).setPositiveButton(stringDecrypt("", 11), (dialogInterface, which) -> {
                        // The checked position is read from the dialog's own ListView. It is -1
                        // only when no row is checked, which with the first row preselected
                        // happens when lanzou is empty.
                        int checkedItemPosition = ((AlertDialog) dialogInterface).getListView().getCheckedItemPosition();
                        if (checkedItemPosition != -1) {
                            // The address is kept in the url field because the success callback
                            // reads it again to build the second request's address.
                            url = String.valueOf(FirstActivity.lanzou.get(checkedItemPosition).get(stringDecrypt("", 11)));
                            UiHelper.showProgressDialog(context);
                            HttpRequest httpRequest = new HttpRequest();
                            httpRequest.url = url;
                            // The header value is the device's default WebView user agent, so the
                            // request carries the same agent string as a WebView would.
                            httpRequest.addHeader(stringDecrypt("", 11), WebSettings.getDefaultUserAgent(context));
                            httpRequest.enqueue(new SearchAppActivity$1(SearchAppActivity.this, checkedItemPosition) {
                                @Override
                                public void onSuccess(int requestCode, Object response) {
                                    String body = (String) response;
                                    try {
                                        // The section cut from the page feeds one of the second
                                        // request's parameters. The other parameter is the current
                                        // search text.
                                        String section = UiHelper.substringBetween(body, decodeString(""), decodeString(""));
                                        AtlasUrlRequest atlasUrlRequest = new AtlasUrlRequest();
                                        atlasUrlRequest.url = decodeString("") + UiHelper.substringBetween(SearchAppActivity.this.url, decodeString(""), decodeString("")) + decodeString("");
                                        atlasUrlRequest.addParam(decodeString(""), UiHelper.substringBetween(section, decodeString(""), decodeString("")));
                                        atlasUrlRequest.addParam(decodeString(""), String.valueOf(binding.searchText.getText()));
                                        atlasUrlRequest.enqueue(new SearchAppCallback(this));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        UiHelper.currentDialog.dismiss();
                                    }
                                }

                                // Uses the same decoding as stringDecrypt, but with a fixed mask
                                // of 105 and 34 as the key for the first byte.
                                public static String decodeString(String data) {
                                    try {
                                        int byteCount = data.length() / 2;
                                        char[] chars = data.toCharArray();
                                        byte[] bytes = new byte[byteCount];
                                        for (int index = 0; index < byteCount; index++) {
                                            int charIndex = index * 2;
                                            bytes[index] = (byte) (("".indexOf(chars[charIndex]) << 4) | "".indexOf(chars[charIndex + 1]));
                                        }
                                        // Each later byte is XORed with the previous decoded byte
                                        // and with the mask. Because the chain depends on earlier
                                        // output, the bytes must be decoded strictly in order.
                                        byte mask = (byte) 105;
                                        byte previous = (byte) (bytes[0] ^ 34);
                                        bytes[0] = previous;
                                        for (int index = 1; index < byteCount; index++) {
                                            byte current = (byte) ((bytes[index] ^ previous) ^ mask);
                                            bytes[index] = current;
                                            previous = current;
                                        }
                                        return new String(bytes, "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        return "";
                                    }
                                }

                                @Override
                                public void onFailure(Exception e) {
                                    // A failed page fetch only closes the shared dialog; nothing
                                    // is shown to the user.
                                    UiHelper.currentDialog.dismiss();
                                }
                            });
                        }
                    }).setNegativeButton(stringDecrypt("", 11), null).setSingleChoiceItems(names, 0, null).create();
                    dialog.setTitle(stringDecrypt("", 11));
                    dialog.show();
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    // Dividing before multiplying gives 90 percent of the screen width, rounded
                    // down. For example, 1080 gives 108 × 9 = 972, and 1085 also gives 972.
                    attributes.width = (context.getResources().getDisplayMetrics().widthPixels / 10) * 9;
                    dialog.getWindow().setAttributes(attributes);
                    // The dialog's size and animation are set after show(), once its window
                    // exists.
                    dialog.getWindow().setWindowAnimations(R.style.AlertDialogStyle);
                }
                // The search action is consumed even when the text is empty, so an empty search
                // does nothing and the keyboard stays up.
                return true;
            }
            return false;
        });
    }

    private void handleBackClick(View view) {
        onBackPressed();
    }

    /**
     * Each pair of characters becomes one byte: the first character's position in the lookup
     * string gives the high nibble and the second gives the low nibble, and an odd final character
     * is ignored. The first byte is XORed with 3, and each later byte with the previous decoded
     * byte and with key ^ 19 (24 for key 11). Input shorter than two characters leaves the array
     * empty, so bytes[0] throws and the catch returns an empty string.
     */
    public static String stringDecrypt(String data, int key) {
        try {
            int byteCount = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[charIndex]) << 4) | "".indexOf(chars[charIndex + 1]));
            }
            byte mask = (byte) (key ^ 19);
            byte previous = (byte) (bytes[0] ^ 3);
            bytes[0] = previous;
            for (int index = 1; index < byteCount; index++) {
                byte current = (byte) ((bytes[index] ^ previous) ^ mask);
                bytes[index] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A static entry point that forwards to the private back handler, which calls onBackPressed.
     */
    public static void onBackClick(SearchAppActivity activity, View view) {
        activity.handleBackClick(view);
    }
}
