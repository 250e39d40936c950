/*
 * Main screen: it hosts four fragments in a ViewPager2 that the bottom navigation switches, and
 * reacts to launch extras. When the "guanggao" extra is present, it shows a bottom sheet whose
 * texts and image URL come from FirstActivity.config. When "alertTitle" is present, it shows an
 * alert dialog. The static methods are click and show targets for listener objects built here,
 * which pass the activity and dialog back. Every link button ends in openExtraUri, which opens the
 * URL held in a named intent extra.
 */
package com.ning.appstore;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ning.ddrjk.adapter.ViewPager2Adapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.databinding.ActivityMainBinding;
import com.ning.ddrjk.databinding.DialogInformBinding;
import com.ning.ddrjk.fragment.FourFragment;
import com.ning.ddrjk.fragment.OneFragment;
import com.ning.ddrjk.fragment.ThreeFragment;
import com.ning.ddrjk.fragment.TwoFragment;

import app.handlers.ActionClickListener2;
import app.handlers.BottomSheetActionListener;
import app.handlers.BottomSheetClickListener;
import app.handlers.DetailClickListener;
import app.handlers.DialogClickListener;
import app.handlers.DialogClickListener2;
import app.handlers.DialogClickListener3;
import app.handlers.DualClickListener;
import app.handlers.IndexedClickListener;
import app.handlers.ShowDialogListener;
import app.handlers.TwoTabListener;
import app.net.UiHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // FirstActivity leaves its progress dialog showing when it opens this screen
        if (UiHelper.currentDialog != null && UiHelper.currentDialog.isShowing()) UiHelper.currentDialog.dismiss();
        // List order fixes the page index: onNavItemSelected uses a menu item's order as the index
        // into this list.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OneFragment());
        fragments.add(new TwoFragment());
        fragments.add(new ThreeFragment());
        fragments.add(new FourFragment());
        binding.viewpager.setAdapter(new ViewPager2Adapter(this, fragments));
        // Swiping is disabled, so pages change only when a bottom navigation item is selected.
        binding.viewpager.setUserInputEnabled(false);
        binding.bottomNavigation.setOnItemSelectedListener(new TwoTabListener(this));
        // Only the presence of this extra matters here; its value is read when openGuanggaoUrl
        // opens it.
        if (getIntent().getStringExtra("guanggao") != null) showInformSheet();
        if (getIntent().getStringExtra("alertTitle") != null) {
            // Both buttons start with null handlers and are wired in the show listener, because
            // getButton returns them only once the dialog is shown. A click listener set directly
            // on a button replaces the dialog's default dismiss, so the positive button leaves the
            // dialog open unless the link fails to open.
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(this)
                    .setTitle(getIntent().getStringExtra("alertTitle"))
                    .setMessage(getIntent().getStringExtra("alertMessage"))
                    .setPositiveButton(R.string.screen_open, null)
                    .setNegativeButton(R.string.screen_close, null).create();
            alertDialog.setOnShowListener(di -> {
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new DialogClickListener(this, alertDialog, 1));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new ActionClickListener2(2, alertDialog));
            });
            alertDialog.show();
        }
    }

    // 广告/通知底部弹窗，与 OneFragment.showInfoSheet 相同，按钮打开启动页传来的链接
    private void showInformSheet() {
        // Builds the sheet and shows it first, then fills its views; the show listener expands it
        // once it is on screen.
        final DialogInformBinding binding = DialogInformBinding.inflate(getLayoutInflater());
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(binding.getRoot());
        bottomSheetDialog.setOnShowListener(new ShowDialogListener(this, bottomSheetDialog, binding, 0));
        bottomSheetDialog.show();
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        UiHelper.applyCardCorners(this, binding.getRoot(), 24, 24, 0, 0);
        // String.valueOf turns an absent config entry into the text "null", so a button below is
        // hidden only when its entry exists and is empty.
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7))));
        binding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7))));
        binding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7))));
        binding.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 0));
        binding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7))));
        binding.button2.setOnClickListener(new BottomSheetActionListener(bottomSheetDialog, 0));
        binding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7))));
        binding.button3.setOnClickListener(new IndexedClickListener(1, bottomSheetDialog));
        // A button whose label came out empty is removed from the layout, so it takes no space.
        if (TextUtils.isEmpty(binding.button1.getText())) binding.button1.setVisibility(View.GONE);
        if (TextUtils.isEmpty(binding.button2.getText())) binding.button2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(binding.button3.getText())) binding.button3.setVisibility(View.GONE);
        // Each setOnClickListener replaces the one set earlier on the same button, so these three
        // are the handlers that actually run on click.
        binding.button1.setOnClickListener(new DialogClickListener2(this, bottomSheetDialog, 1));
        binding.button2.setOnClickListener(new DetailClickListener(this, bottomSheetDialog, 1));
        binding.button3.setOnClickListener(new DialogClickListener3(this, bottomSheetDialog, 1));
        binding.image.setOnClickListener(new DualClickListener(0, this, bottomSheetDialog));
        // Glide loads the image URL taken from config into the image view, tied to this activity's
        // lifecycle.
        Glide.with(this).load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 7)))).into(binding.image);
    }

    // 以隐式Intent打开启动页传来的链接；失败时关闭弹窗
    private void openExtraUri(String key, AppCompatDialog dialog) {
        // If the extra is absent, Uri.parse(null) throws, and startActivity throws if no app can
        // handle the intent. Either way the catch closes the dialog; on success the dialog stays
        // open behind the opened app.
        try {
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 7));
            intent.setData(Uri.parse(getIntent().getStringExtra(key)));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * The item's order attribute is the page index, and the switch is made with no scroll
     * animation. Returning true lets the navigation bar mark the item as selected.
     */
    public static boolean onNavItemSelected(MainActivity mainActivity, MenuItem item) {
        mainActivity.binding.viewpager.setCurrentItem(item.getOrder(), false);
        return true;
    }

    /**
     * Runs when the info sheet is shown. It finds the Material bottom-sheet container, which
     * requireNonNull demands exist, and opens it fully expanded rather than at its peek height. It
     * then ties the handle line's width to dragging.
     */
    public static void onInformShow(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, DialogInformBinding binding, DialogInterface dialogInterface) {
        final FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View view, float slideOffset) {
                // 指示线宽度随滑动偏移在40dp到80dp之间变化
                ViewGroup.LayoutParams layoutParams = binding.line.getLayoutParams();
                // Example: slideOffset 0.5 gives 40×1.5 = 60dp. Offsets below 0, while sliding
                // toward hidden, give less than 40, reaching 0 at −1.
                layoutParams.width = UiHelper.dpToPx(mainActivity, 40 * (1 + slideOffset));
                binding.line.setLayoutParams(layoutParams);
            }

            @Override
            public void onStateChanged(@NonNull View view, int newState) {}
        });
    }

    /**
     * Positive alert button: opens the "linkUrl" extra; the dialog is closed only if opening
     * fails.
     */
    public static void onMainDialogClick(MainActivity mainActivity, AlertDialog alertDialog, View view) {
        mainActivity.openExtraUri("linkUrl", alertDialog);
    }

    /**
     * Negative alert button: just closes the dialog.
     */
    public static void onDialogClick(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Each of these four opens a different launch extra through the same openExtraUri path and
     * closes the sheet only on failure.
     */
    public static void openLinkUrl(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, View view) {
        mainActivity.openExtraUri("linkUrl", bottomSheetDialog);
    }

    public static void openInstallUrl(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, View view) {
        mainActivity.openExtraUri("installUrl", bottomSheetDialog);
    }

    public static void openCallbackUrl(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, View view) {
        mainActivity.openExtraUri("callback", bottomSheetDialog);
    }

    /**
     * Uses the same "guanggao" extra whose presence made initActivity show this sheet.
     */
    public static void openGuanggaoUrl(MainActivity mainActivity, BottomSheetDialog bottomSheetDialog, View view) {
        mainActivity.openExtraUri("guanggao", bottomSheetDialog);
    }

    /**
     * Closes the sheet and nothing else; the same as the two handlers below.
     */
    public static void dismissMainSheetA(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    public static void dismissMainSheetB(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    public static void onSheetClick(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    // The hidden strings share FirstActivity's decoder
    public static String stringDecrypt(String encrypted, int key) {
        return FirstActivity.stringDecrypt(encrypted, key);
    }
}
