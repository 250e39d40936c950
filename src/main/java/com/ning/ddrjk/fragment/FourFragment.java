/*
 * Builds a profile-style page from two static tables held by FirstActivity: config supplies the
 * header texts and share payloads, and fourItem supplies the names, descriptions and targets of
 * four list rows. onInitView fills the views and gives each clickable view a listener, most of
 * them separate handler objects built with a number and this fragment, while the public static
 * on...Click methods route to the private handlers. Cache clearing first measures the cache, shows
 * a progress dialog, and then hands the work to a background thread along with a holder built
 * around this fragment. Every label and key is produced by stringDecrypt at run time.
 */
package com.ning.ddrjk.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ning.appstore.BrowserActivity;
import com.ning.appstore.DownActivity;
import com.ning.appstore.FirstActivity;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentFourBinding;

import app.handlers.ActionClickListener;
import app.handlers.FourWayClickListener;
import app.handlers.IndexedClickListener;
import app.handlers.TaskClickListener;
import app.handlers.BackClickListener;
import app.handlers.CacheClearTask;
import app.handlers.ItemFourClickListener;
import app.handlers.ItemTwoClickListener;
import app.net.ActivityHolder;
import app.net.AppUtils;
import app.net.UiHelper;

public class FourFragment extends BaseFragment<FragmentFourBinding> {
    /**
     * Written on the UI thread before the clearing thread starts, so anything reading it later
     * sees the size measured before the clear.
     */
    public String cacheSize;

    /**
     * Nothing is deferred here; all setup happens in onInitView.
     */
    @Override
    public void lazyLoad() {
    }

    private void handleCache(View v) {
        try {
            // A failure while measuring is rethrown unchecked, so neither the dialog nor the
            // thread below is started when the size cannot be read.
            cacheSize = AppUtils.getCacheSize(context);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Shown before the thread is started; nothing in this method closes it.
        UiHelper.showProgressDialog(context);
        ActivityHolder holder = new FourFragment$1(this);
        // Clearing runs on a new thread so the UI thread stays free; the task gets the constant 2
        // and the holder, which keeps a reference to this fragment.
        Thread thread = new Thread(new CacheClearTask(2, holder));
        thread.start();
    }

    private void handleDownloads(View v) {
        startActivity(new Intent(context, DownActivity.class));
    }

    private void handleShareText(View v) {
        Intent shareIntent = new Intent();
        // An intent with an action, an extra and a type, wrapped in a chooser, lets the user pick
        // which app receives the value taken from config.
        shareIntent.setAction(stringDecrypt("", 45));
        // String.valueOf turns a missing config entry into the text "null" instead of throwing.
        shareIntent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        shareIntent.setType(stringDecrypt("", 45));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 45)));
    }

    private void handleFirstItem(View v) {
        Intent webIntent = new Intent(context, BrowserActivity.class);
        // fourItem is indexed by row, so index 0 feeds this row; unlike onInitView this handler
        // has no catch, so a shorter list or a null row throws here.
        webIntent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
        startActivity(webIntent);
    }

    private void handleSecondItem(View v) {
        Intent webIntent = new Intent(context, BrowserActivity.class);
        // Same as handleFirstItem, reading row index 1.
        webIntent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
        startActivity(webIntent);
    }

    private void handleThirdItem(View v) {
        Intent webIntent = new Intent(context, BrowserActivity.class);
        // Same as handleFirstItem, reading row index 2.
        webIntent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
        startActivity(webIntent);
    }

    private void handleOpenUri(View v) {
        // Wrapped in try because a missing row, a null entry or no activity able to take the
        // intent would throw; any exception is printed and the click does nothing.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 45));
            // Row 3's entry is parsed as a URI and set as the intent data, so the system picks the
            // receiving app from the URI.
            Uri uri = Uri.parse(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45))));
            intent.setData(uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleShareConfig(View v) {
        Intent shareIntent = new Intent();
        // Built the same way as handleShareText, from a config entry wrapped in a chooser.
        shareIntent.setAction(stringDecrypt("", 45));
        shareIntent.putExtra(stringDecrypt("", 45), String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        shareIntent.setType(stringDecrypt("", 45));
        startActivity(Intent.createChooser(shareIntent, stringDecrypt("", 45)));
    }

    private void setGradientDrawable(View view, String color1, String color2) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on
        // anything else; the two colors blend from top-left to bottom-right.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{Color.parseColor(color1), Color.parseColor(color2)});
        view.setBackground(gradientDrawable);
    }

    // Entry points used by the click listener classes.
    public static void onShareConfigClick(FourFragment fragment, View view) {
        fragment.handleShareConfig(view);
    }

    public static void onSecondItemClick(FourFragment fragment, View view) {
        fragment.handleSecondItem(view);
    }

    public static void onCacheClick(FourFragment fragment, View view) {
        fragment.handleCache(view);
    }

    public static void onDownloadsClick(FourFragment fragment, View view) {
        fragment.handleDownloads(view);
    }

    public static void onFirstItemClick(FourFragment fragment, View view) {
        fragment.handleFirstItem(view);
    }

    public static void onShareTextClick(FourFragment fragment, View view) {
        fragment.handleShareText(view);
    }

    public static void onOpenUriClick(FourFragment fragment, View view) {
        fragment.handleOpenUri(view);
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentFourBinding viewBinding, FragmentActivity activity) {
        // Five config entries set the header texts; each passes through String.valueOf, so an
        // absent key shows "null" rather than failing.
        viewBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        viewBinding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        viewBinding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        viewBinding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        viewBinding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 45))));
        // The first card gets the radii 12, 12, 0, 0 and the second 24 on all four places.
        UiHelper.applyCardCorners(context, viewBinding.cardOne, 12, 12, 0, 0);
        UiHelper.applyCardCorners(context, viewBinding.cardTwo, 24, 24, 24, 24);
        // Each listener is built with a number and this fragment; which handler a click reaches is
        // decided inside those classes.
        viewBinding.one.setOnClickListener(new IndexedClickListener(2, this));
        viewBinding.two.setOnClickListener(new FourWayClickListener(3, this));
        viewBinding.three.setOnClickListener(new TaskClickListener(1, this));
        // The four rows are filled in order inside one try: with only two entries in fourItem,
        // rows one and two are filled, get(2) throws, and rows three and four keep their layout
        // text and get no listener.
        try {
            viewBinding.oneName.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
            viewBinding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get(0).get(stringDecrypt("", 45))));
            viewBinding.itemOne.setOnClickListener(new ActionClickListener(2, this));
            viewBinding.twoName.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
            viewBinding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get(1).get(stringDecrypt("", 45))));
            viewBinding.itemTwo.setOnClickListener(new ItemTwoClickListener(4, this));
            viewBinding.threeName.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
            viewBinding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get(2).get(stringDecrypt("", 45))));
            // Row three reaches handleThirdItem through a lambda and has no static entry point.
            viewBinding.itemThree.setOnClickListener(v -> handleThirdItem(v));
            viewBinding.fourName.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45))));
            viewBinding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get(3).get(stringDecrypt("", 45))));
            viewBinding.itemFour.setOnClickListener(new ItemFourClickListener(0, this));
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
        }
        // Set outside the try so it is attached even when filling the rows stops early.
        viewBinding.iconCard.setOnClickListener(new BackClickListener(0, this));
    }

    // Decodes a hex-encoded, XOR-chained string literal.
    public static String stringDecrypt(String input, int key) {
        try {
            // Two hex digits form one byte, so 2n characters yield n bytes; a trailing odd
            // character is dropped by the integer division.
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                // Each digit's value is its position in the lookup string given to indexOf, with
                // the high digit shifted left by four.
                bytes[i] = (byte) (("".indexOf(chars[2 * i]) << 4) | "".indexOf(chars[2 * i + 1]));
            }
            // The call-site number is mixed with a fixed constant, and only the low 8 bits of the
            // result are used as the key byte.
            byte keyByte = (byte) (key ^ 0x74);
            // The first byte uses its own fixed mask; every later byte is XORed with the already
            // decoded byte before it and the key byte, so decoding must run left to right.
            bytes[0] = (byte) (bytes[0] ^ 0x63);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception from decoding or from building the String is printed and an empty string
        // is returned.
        return "";
    }
}
