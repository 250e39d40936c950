/*
 * Shows the contents of a shared folder by scraping its web page and then querying a second
 * endpoint with values cut from that page. A pull-to-refresh fetches the page named by an intent
 * extra, extracts a set of string parameters into fields, shows an optional description card and
 * turns subfolder chunks into rows in listmap, then posts the parameters and hands the reply to
 * RefreshCallback. Load-more reuses those same fields, bumps page and repeats the fetch and post,
 * handing the reply to LoadMoreCallback. Tapping the description card leads to a bottom sheet that
 * shows the text and can copy it.
 */
package com.ning.appstore;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityLanzouFolderBinding;
import com.ning.ddrjk.databinding.DialogTextBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import app.handlers.BackClickListener;
import app.handlers.ActionClickListener;
import app.handlers.ActionClickListener2;
import app.handlers.DialogClickListener;
import http.AtlasUrlRequest;
import http.HttpRequest;
import app.net.UiHelper;

public class LanzouFolderActivity extends BaseActivity<ActivityLanzouFolderBinding> {
    /**
     * Read from the intent in initActivity; the refresh and load-more requests read their URL from
     * the intent directly instead of this field.
     */
    private String url;
    HashMap<String, Object> map = new HashMap<>();
    /**
     * Rows for the listing on screen; emptied at the start of each refresh before the new
     * subfolder entries are appended.
     */
    public ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    /**
     * Scraped request parameters shared by both listeners: each successful refresh overwrites them
     * all, and load-more only changes page. A load-more before any successful refresh therefore
     * sees page as null.
     */
    private String type, folderId, uid, page, reply, token, key, uploader, vip, webfoldersign;
    /**
     * Subfolder entries parsed from the latest refreshed page, kept apart from listmap and copied
     * into it in one step.
     */
    private ArrayList<HashMap<String, Object>> folder = new ArrayList<>();
    HashMap<String, Object> loadMoreMap = new HashMap<>();
    ArrayList<HashMap<String, Object>> loadMoreList = new ArrayList<>();

    private void initData() {
        // Refresh runs in two network stages: first the folder page itself, then a parameterised
        // request built from values found in that page, so the second stage is sent only after the
        // first succeeds.
        binding.srl.setOnRefreshListener(refreshLayout -> {
            listmap.clear();
            list.clear();
            folder.clear();
            try {
                HttpRequest request = new HttpRequest();
                request.url = getIntent().getStringExtra(stringDecrypt("", 90));
                request.addHeader(stringDecrypt("", 90), WebSettings.getDefaultUserAgent(context));
                request.enqueue(new LanzouFolderActivity$2(LanzouFolderActivity.this) {
                    @Override
                    public void onSuccess(int requestId, Object response) {
                        String result = (String) response;
                        try {
                            // Narrows the page to one block so most parameters below are searched
                            // only inside it rather than across the whole HTML.
                            String params = UiHelper.substringBetween(result, decryptText(""), decryptText(""));
                            type = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            folderId = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            uid = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            // Two-stage lookup: a name is found inside params, then that name plus
                            // a suffix is used as the start marker to find the value in the full
                            // page. token and key below are found the same way.
                            page = UiHelper.substringBetween(result, UiHelper.substringBetween(params, decryptText(""), decryptText("")) + decryptText(""), decryptText(""));
                            reply = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            token = UiHelper.substringBetween(result, UiHelper.substringBetween(params, decryptText(""), decryptText("")) + decryptText(""), decryptText(""));
                            key = UiHelper.substringBetween(result, UiHelper.substringBetween(params, decryptText(""), decryptText("")) + decryptText(""), decryptText(""));
                            uploader = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            vip = UiHelper.substringBetween(params, decryptText(""), decryptText(""));
                            webfoldersign = UiHelper.substringBetween(params, decryptText(""), decryptText(""));

                            // The description card is shown only when the page contains its
                            // marker; the delayed transition animates the card appearing over 400
                            // ms.
                            if (result.contains(decryptText(""))) {
                                TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition().setDuration(400));
                                binding.contentCard.setVisibility(View.VISIBLE);
                                binding.content.setText(UiHelper.substringBetween(result, decryptText(""), decryptText("")));
                            } else binding.contentCard.setVisibility(View.GONE);

                            try {
                                if (result.contains(decryptText(""))) {
                                    // Everything after the start marker is split into one chunk
                                    // per subfolder; a failure here is caught separately so the
                                    // second request is still sent without subfolder rows.
                                    String[] items = UiHelper.substringBetween(result, decryptText(""), "").split(decryptText(""));
                                    if (items.length != 0) {
                                        for (String s : items) {
                                            HashMap<String, Object> item = new HashMap<>();
                                            item.put(decryptText(""), UiHelper.substringBetween(s, decryptText(""), decryptText("")));
                                            item.put(decryptText(""), UiHelper.substringBetween(s, decryptText(""), decryptText("")));
                                            item.put(decryptText(""), UiHelper.substringBetween(s, decryptText(""), decryptText("")));
                                            // The fourth field is the same constant for every
                                            // subfolder row, unlike the three cut from the chunk.
                                            item.put(decryptText(""), decryptText(""));
                                            folder.add(item);
                                        }
                                        // Subfolders enter listmap before the second request is
                                        // even enqueued.
                                        listmap.addAll(folder);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            AtlasUrlRequest request = new AtlasUrlRequest();
                            // requireNonNull makes a missing intent extra throw here; the outer
                            // catch then stops the refresh before any request is sent.
                            request.url = decryptText("") + UiHelper.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptText(""))), decryptText(""), decryptText("")) + decryptText("");
                            request.addHeader(decryptText(""), WebSettings.getDefaultUserAgent(context));
                            request.addHeader(decryptText(""), Objects.requireNonNull(getIntent().getStringExtra(decryptText(""))));
                            request.addHeader(decryptText(""), decryptText("") + UiHelper.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptText(""))), decryptText(""), decryptText("")) + decryptText(""));
                            request.addParam(decryptText(""), type);
                            request.addParam(decryptText(""), folderId);
                            request.addParam(decryptText(""), uid);
                            request.addParam(decryptText(""), page);
                            request.addParam(decryptText(""), reply);
                            request.addParam(decryptText(""), token);
                            request.addParam(decryptText(""), key);
                            request.addParam(decryptText(""), uploader);
                            request.addParam(decryptText(""), vip);
                            request.addParam(decryptText(""), webfoldersign);
                            // The reply of this second request is processed by RefreshCallback,
                            // which receives this page callback.
                            request.enqueue(new RefreshCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Marks the refresh as failed so the refresh header stops spinning.
                        binding.srl.finishRefresh(false);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        binding.srl.setOnLoadMoreListener(refreshLayout -> {
            try {
                // Advances the page before the request, e.g. "2" becomes "3"; a null or
                // non-numeric page throws NumberFormatException and no request is made.
                page = String.valueOf(Integer.parseInt(page) + 1);
                HttpRequest request = new HttpRequest();
                request.url = getIntent().getStringExtra(stringDecrypt("", 90));
                request.addHeader(stringDecrypt("", 90), WebSettings.getDefaultUserAgent(context));
                request.enqueue(new LanzouFolderActivity$1(LanzouFolderActivity.this) {
                    @Override
                    public void onSuccess(int requestId, Object response) {
                        String result = (String) response;
                        try {
                            UiHelper.substringBetween(result, decryptLoadMoreText(""), decryptLoadMoreText(""));
                            // Load-more does not re-read the parameters from the page; it resends
                            // the values stored by the last refresh, with only page changed.
                            AtlasUrlRequest request = new AtlasUrlRequest();
                            request.url = decryptLoadMoreText("") + UiHelper.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptLoadMoreText(""))), decryptLoadMoreText(""), decryptLoadMoreText("")) + decryptLoadMoreText("");
                            request.addHeader(decryptLoadMoreText(""), WebSettings.getDefaultUserAgent(context));
                            request.addHeader(decryptLoadMoreText(""), Objects.requireNonNull(getIntent().getStringExtra(decryptLoadMoreText(""))));
                            request.addHeader(decryptLoadMoreText(""), decryptLoadMoreText("") + UiHelper.substringBetween(Objects.requireNonNull(getIntent().getStringExtra(decryptLoadMoreText(""))), decryptLoadMoreText(""), decryptLoadMoreText("")) + decryptLoadMoreText(""));
                            request.addParam(decryptLoadMoreText(""), type);
                            request.addParam(decryptLoadMoreText(""), folderId);
                            request.addParam(decryptLoadMoreText(""), uid);
                            request.addParam(decryptLoadMoreText(""), page);
                            request.addParam(decryptLoadMoreText(""), reply);
                            request.addParam(decryptLoadMoreText(""), token);
                            request.addParam(decryptLoadMoreText(""), key);
                            request.addParam(decryptLoadMoreText(""), uploader);
                            request.addParam(decryptLoadMoreText(""), vip);
                            request.addParam(decryptLoadMoreText(""), webfoldersign);
                            request.enqueue(new LoadMoreCallback(this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        // Rolls back the increment, e.g. "3" returns to "2", so the next load-more
                        // asks for the same page again.
                        page = String.valueOf(Integer.parseInt(page) - 1);
                        binding.srl.finishLoadMore(false);
                    }
                });
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        });

        // Fires the refresh listener once at start-up, so the first data load happens without a
        // user gesture.
        binding.srl.autoRefresh();
    }

    // Decodes a hex string and undoes the chained XOR derived from the given key.
    public static String stringDecrypt(String decryptedText, int key) {
        try {
            // Each output byte takes two input characters, so a trailing odd character is ignored.
            int length = decryptedText.length() / 2;
            char[] hexChars = decryptedText.toCharArray();
            byte[] decryptedLine = new byte[length];
            for (int index = 0; index < length; index++) {
                // A character's value is its position in the lookup alphabet; the first character
                // of a pair supplies the high four bits.
                int high = "".indexOf(hexChars[index * 2]) << 4;
                int low = "".indexOf(hexChars[index * 2 + 1]);
                decryptedLine[index] = (byte) (high | low);
            }
            // Mixing value for every byte after the first; with key 90 it is 0x5A ^ 0x61 = 0x3B.
            byte b = (byte) (key ^ 0x61);
            // Decoding is a chain: each byte depends on the already decoded byte before it, so
            // bytes cannot be decoded out of order.
            byte previous = (byte) (decryptedLine[0] ^ 0x15);
            decryptedLine[0] = previous;
            for (int index = 1; index < length; index++) {
                // Example with key 90 and raw bytes 0x20, 0x10: first 0x20 ^ 0x15 = 0x35, then
                // 0x35 ^ 0x10 ^ 0x3B = 0x1E.
                previous = (byte) (previous ^ decryptedLine[index] ^ b);
                decryptedLine[index] = previous;
            }
            // Any exception, including an unsupported charset name or an out-of-range index, makes
            // the method return an empty string.
            return new String(decryptedLine, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The sheet is dismissed first, then the text currently in the content view is placed on the
     * clipboard and a short toast is shown.
     */
    public static void copyContent(LanzouFolderActivity activity, BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
        ClipboardManager clipboardManager = (ClipboardManager) activity.context.getSystemService(stringDecrypt("", 90));
        clipboardManager.setPrimaryClip(ClipData.newPlainText(stringDecrypt("", 90), String.valueOf(activity.binding.content.getText())));
        Toast.makeText(activity.context, stringDecrypt("", 90), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a fresh bottom sheet on each call showing the description text, with two buttons
     * wired to listener objects that hold the dialog.
     */
    public static void openDetailDialog(LanzouFolderActivity activity, View v) {
        DialogTextBinding dialogBinding = DialogTextBinding.inflate(LayoutInflater.from(activity.context));
        BottomSheetDialog dialog = new BottomSheetDialog(activity.context, R.style.BottomSheetDialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        // The sheet view only exists once the dialog is shown, so expansion and the slide callback
        // are set up in the show listener.
        dialog.setOnShowListener(dialogI -> {
            FrameLayout bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            Objects.requireNonNull(bottomSheet);
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            // Opens straight to fully expanded instead of the default collapsed height.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dialogBinding.line.getLayoutParams();
                    // Scales the handle line with slide offset, which the library reports from -1
                    // to 1: offset 0 gives 40 dp, fully expanded 1 gives 80 dp, and -1 gives 0 dp.
                    layoutParams.width = UiHelper.dpToPx(activity.context, 40 * (slideOffset + 1));
                    dialogBinding.line.setLayoutParams(layoutParams);
                }
            });
        });
        dialog.show();
        // The window animation is set after show, when the dialog window has been created.
        dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        UiHelper.applyCardCorners(activity.context, dialogBinding.getRoot(), 36, 36, 0, 0);
        // Copies the text shown in the activity's content card into the sheet.
        dialogBinding.subTitle.setText(String.valueOf(activity.binding.content.getText()));
        ActionClickListener2 action = new ActionClickListener2(1, dialog);
        dialogBinding.button1.setOnClickListener(action);
        DialogClickListener clickListener = new DialogClickListener(activity, dialog, 0);
        dialogBinding.button2.setOnClickListener(clickListener);
    }

    /**
     * Closes the sheet and does nothing else; like the other static helpers here it takes the
     * clicked View without using it.
     */
    public static void dismissDialog(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Routes to the standard back handling, which finishes the activity unless overridden.
     */
    public static void onBackClick(LanzouFolderActivity activity, View v) {
        activity.onBackPressed();
    }

    /**
     * Sets up the system bars, reads the intent URL, styles the cards and wires listeners;
     * initData is called here, so the first refresh starts while the activity is being created.
     */
    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.milkWhite);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        // Dark status-bar text is used unless uiMode equals 33 exactly; any other combination of
        // uiMode bits keeps dark text.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.init();
        url = getIntent().getStringExtra(stringDecrypt("", 90));
        binding.back.setOnClickListener(new ActionClickListener(0, this));
        UiHelper.applyCardCorners(context, binding.cardOne, 18, 18, 0, 0);
        UiHelper.applyCardCorners(context, binding.cardTwo, 36, 36, 36, 36);
        // Registers refresh and load-more and triggers the first refresh; it must run after
        // binding is available.
        initData();
        // Tapping the description card is the entry point to the text dialog.
        binding.contentCard.setOnClickListener(new BackClickListener(2, this));
    }

    // Decodes the hex strings used by the refresh response handler.
    private static String decryptText(String t) {
        try {
            // Same hex-pair and chained-XOR scheme as stringDecrypt, but with fixed constants
            // instead of a key argument.
            int bytesLen = t.length() / 2;
            char[] chars = t.toCharArray();
            byte[] bytes = new byte[bytesLen];
            for (int i = 0; i < bytesLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // Fixed mixing value 23 (0x17); e.g. raw bytes 0x50, 0x10 decode to 0x50 ^ 0x48 =
            // 0x18, then 0x18 ^ 0x10 ^ 0x17 = 0x1F.
            byte b = (byte) 23;
            byte p = (byte) (bytes[0] ^ 0x48);
            bytes[0] = p;
            for (int i = 1; i < bytesLen; i++) {
                p = (byte) (p ^ bytes[i] ^ b);
                bytes[i] = p;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Decodes the hex strings used by the load-more response handler.
    private static String decryptLoadMoreText(String t) {
        try {
            // Identical in structure to decryptText; only the two constants differ, so strings for
            // one method cannot be decoded by the other.
            int bytesLen = t.length() / 2;
            char[] chars = t.toCharArray();
            byte[] bytes = new byte[bytesLen];
            for (int i = 0; i < bytesLen; i++) {
                int high = "".indexOf(chars[i * 2]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[i * 2 + 1]) | high);
            }
            // Fixed mixing value 123 (0x7B) with 0x18 for the first byte; e.g. raw bytes 0x20,
            // 0x01 decode to 0x38, then 0x38 ^ 0x01 ^ 0x7B = 0x42.
            byte b = (byte) 123;
            byte p = (byte) (bytes[0] ^ 0x18);
            bytes[0] = p;
            for (int i = 1; i < bytesLen; i++) {
                p = (byte) (p ^ bytes[i] ^ b);
                bytes[i] = p;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
