/*
 * Builds the home page: a banner carousel and a tool list filled from static lists held by
 * FirstActivity, header and notice texts read from FirstActivity's config map, and a row of
 * bookmark chips kept as a JSON list in shared preferences. onInitView sets the header, rounds the
 * cards, wires click listeners and draws the chips, while lazyLoad fills the banner, tool list and
 * notice. Bookmark deletes, edits and additions all change the shared listmap, write the whole
 * list back to preferences and then call loadBookmarkChips to redraw every chip. The public static
 * helpers take the fragment, its binding or a dialog as arguments and carry out toggles, dialogs,
 * sheets and screen launches. Every lookup key, preference name and dialog text comes from
 * stringDecrypt.
 */
package com.ning.ddrjk.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.chip.Chip;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.ning.appstore.BrowserActivity;
import com.ning.appstore.FirstActivity;
import com.ning.appstore.R;
import com.ning.appstore.SearchAppActivity;
import com.ning.ddrjk.adapter.BannerAdapter;
import com.ning.ddrjk.adapter.HomeToolsAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.DialogEdit2Binding;
import com.ning.ddrjk.databinding.DialogInformBinding;
import com.ning.ddrjk.databinding.FragmentOneBinding;

import app.handlers.ActivityClickListener;
import app.handlers.AtlasClickListener;
import app.handlers.BottomSheetActionListener;
import app.handlers.BottomSheetClickListener;
import app.handlers.DetailClickListener;
import app.handlers.DialogClickListener3;
import app.handlers.DualClickListener;
import app.handlers.MultiClickListener;
import app.handlers.PageClickListener;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import model.BannerItem;
import app.net.UiHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.reflect.TypeToken;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import app.handlers.BackClickListener;
import app.handlers.FabListener;
import app.handlers.DialogButtonClickListener;
import app.handlers.HomeToolClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * The binding and context fields used throughout are inherited from BaseFragment and are read here
 * without null checks.
 */
public class OneFragment extends BaseFragment<FragmentOneBinding>{
    /**
     * In-memory copy of the saved bookmarks; each map holds a label and an address under decoded
     * keys, and list indexes match the chip order, so the long-press editors find their entry by
     * position. loadBookmarkChips replaces it with a freshly parsed list on each successful load.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Builds one BannerItem per row of FirstActivity.banner, reading title, link and image from
     * that row's map; String.valueOf turns a missing entry into the text "null" rather than
     * failing. An exception anywhere is only logged and skips the remaining steps, so a banner
     * failure also leaves the tool list and notice unset.
     */
    @Override
    public void lazyLoad() {
        try {
            final ArrayList<BannerItem> bannerList = new ArrayList<>();
            for (int i = 0; i < FirstActivity.banner.size(); i++) {
                BannerItem mBannerItem = new BannerItem();
                mBannerItem.title = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 54)));
                mBannerItem.url = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 54)));
                mBannerItem.imageUrl = String.valueOf(FirstActivity.banner.get(i).get(stringDecrypt("", 54)));
                bannerList.add(mBannerItem);
                // The banner is recreated inside the loop with the list built so far, so with
                // three rows create runs three times with one, two and then three items, and the
                // last call shows them all. With no banner rows create never runs.
                binding.banner
                        .setAdapter(new BannerAdapter())
                        .setLifecycleRegistry(getLifecycle())
                        .create(bannerList);
            }
            // 改变RecyclerView过渡动画
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            // Tool items come straight from FirstActivity.homeTools; the click listener gets this
            // fragment so item clicks can act on it.
            BaseAdapter adapter = new HomeToolsAdapter(FirstActivity.homeTools);
            adapter.setOnItemClickListener(new HomeToolClickListener(this));
            binding.rv.setAdapter(adapter);
            // The scrolling notice text is the config entry under a decoded key, set only if the
            // banner and tool steps did not throw.
            binding.gdtz.setContent(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Header texts come from config entries converted with String.valueOf, so a missing entry
     * shows as "null". cardOne gets corner values 12, 12, 0, 0 and cardTwo 24 on all four. Chips
     * are drawn before the add button is wired, so they are on screen before an addition can
     * happen.
     */
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentOneBinding binding, FragmentActivity activity) {
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.text.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        UiHelper.applyCardCorners(context, binding.cardOne, 12, 12, 0, 0);
        UiHelper.applyCardCorners(context, binding.cardTwo, 24, 24, 24, 24);
        binding.iconCard.setOnClickListener(new FabListener(2, this));
        binding.searchCard.setOnClickListener(new ActivityClickListener(2, this));
        // The two section toggles receive the binding itself rather than the fragment, matching
        // the binding-based static toggle helpers below.
        binding.gftz.setOnClickListener(new PageClickListener(2, binding));
        binding.wzsc.setOnClickListener(new AtlasClickListener(3, binding));
        loadBookmarkChips();
        binding.wzscAdd.setOnClickListener(new MultiClickListener(3, this));
    }
    /**
     * Clears the chip group first so that a redraw after an edit never duplicates chips, then
     * parses the saved JSON into listmap and adds one chip per entry. If parsing throws or yields
     * null, the exception is logged, the group stays empty and listmap keeps its previous
     * contents.
     */
    private void loadBookmarkChips() {
        try {
            binding.group.removeAllViews();
            Gson gson = new Gson();
            // A TypeToken is needed because the generic element type would otherwise be erased and
            // Gson could not tell it should build HashMaps.
            Type dataTypeV = new TypeToken<ArrayList<HashMap<String, Object>>>(){}.getType();
            // The default passed to getString is used when nothing is saved yet; requireNonNull
            // turns a null parse result into a NullPointerException that the catch below handles.
            listmap = Objects.requireNonNull(gson.fromJson(context.getSharedPreferences(stringDecrypt("", 54), Context.MODE_PRIVATE).getString(stringDecrypt("", 54), stringDecrypt("", 54)), dataTypeV));
            // An empty saved list ends here with the group already cleared, so no stale chips
            // remain.
            if (listmap.size() == 0) return;
            for (int i = 0; i < listmap.size(); i++) {
                HashMap<String, Object> itemData = listmap.get(i);
                // Inflated without attaching to the group; the chip is added only at the end of
                // the pass, after its listeners are set.
                Chip chip = (Chip) context.getLayoutInflater().inflate(R.layout.chip_custom_item, binding.group, false);
                chip.setText(String.valueOf(itemData.get(stringDecrypt("", 54))));
                chip.setChipIconVisible(true);
                // A normal tap hands this entry's map to DualClickListener, which gets the
                // fragment along with it.
                chip.setOnClickListener(new DualClickListener(1, this, itemData));
                // Copies the loop index into an effectively final local so the lambda can use it.
                // Because every change redraws all chips, this index stays aligned with listmap.
                int position = i;
                // The local binding declared inside shadows the fragment's field, so in this
                // lambda binding refers to the edit dialog, while loadBookmarkChips still works on
                // the fragment's layout.
                chip.setOnLongClickListener(v -> {
                    AlertDialog dialog = new MaterialAlertDialogBuilder(context).create();
                    DialogEdit2Binding binding = DialogEdit2Binding.inflate(LayoutInflater.from(context));
                    dialog.setTitle(stringDecrypt("", 54));
                    dialog.setMessage(stringDecrypt("", 54));
                    dialog.setView(binding.getRoot());
                    binding.textInputLayout.setHint(stringDecrypt("", 54));
                    // Both fields are prefilled from the entry at this chip's position so the user
                    // edits the current values.
                    binding.textInputEditText.setText(String.valueOf(listmap.get(position).get(stringDecrypt("", 54))));
                    binding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.textInputEditText.addTextChangedListener(new TextWatcher() {
                        // beforeTextChanged runs before each edit, so a shown error disappears as
                        // soon as the user starts typing in that field.
                        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            binding.textInputLayout.setErrorEnabled(false);
                        }

                        public final void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        public final void afterTextChanged(Editable editable) {
                        }
                    });
                    binding.textInputLayout2.setHint(stringDecrypt("", 54));
                    binding.textInputEditText2.setText(String.valueOf(listmap.get(position).get(stringDecrypt("", 54))));
                    binding.textInputEditText2.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.textInputEditText2.addTextChangedListener(new TextWatcher() {
                        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            binding.textInputLayout2.setErrorEnabled(false);
                        }

                        public final void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        public final void afterTextChanged(Editable editable) {
                        }
                    });
                    binding.button1.setText(stringDecrypt("", 54));
                    binding.button2.setText(stringDecrypt("", 54));
                    // Deletes the entry: the dialog closes, the item at this position is removed,
                    // the whole list is saved and all chips are redrawn so later positions shift
                    // down by one.
                    binding.button1.setOnClickListener(view -> {
                        dialog.dismiss();
                        listmap.remove(position);
                        context.getSharedPreferences(stringDecrypt("", 54), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 54), new Gson().toJson(listmap)).apply();
                        loadBookmarkChips();
                    });
                    // Checks the first field, then the second, showing only one error at a time;
                    // only when both are non-empty are the values saved.
                    binding.button2.setOnClickListener(view -> {
                        if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                            binding.textInputLayout.setError(stringDecrypt("", 54));
                            binding.textInputLayout.setErrorEnabled(true);
                        } else {
                            if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
                                binding.textInputLayout2.setError(stringDecrypt("", 54));
                                binding.textInputLayout2.setErrorEnabled(true);
                            } else {
                                dialog.dismiss();
                                // Writes into the same map object held by listmap, so the saved
                                // JSON carries the edited values without rebuilding the list.
                                listmap.get(position).put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText.getText()));
                                listmap.get(position).put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText2.getText()));
                                context.getSharedPreferences(stringDecrypt("", 54), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 54), new Gson().toJson(listmap)).apply();
                                loadBookmarkChips();
                            }
                        }
                    });
                    dialog.show();
                    // Returning true marks the long click as consumed, so the chip's normal tap
                    // handler does not also fire.
                    return true;
                });
                binding.group.addView(chip);
            }
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }
    /**
     * Flips the tool list between VISIBLE and GONE; any other state, such as INVISIBLE, counts as
     * hidden and is shown. The gftzZd property goes from 90 to 0 when hiding and from 0 to 90 when
     * showing, so the icon's end state follows the list's state.
     */
    public static void toggleRvVisibility(final FragmentOneBinding binding, final View clickedView) {
        // 1. 启动布局动画，这会让RecyclerView在显示或隐藏时产生平滑的淡入/淡出效果
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        // 定义ID为gftz_zd的图标属性动画
        ObjectAnimator animator;
        // 2. 根据当前可见性切换状态
        if (binding.rv.getVisibility() == View.VISIBLE) {
            // 如果当前可见，则隐藏它，并执行从90到0的属性动画
            binding.rv.setVisibility(View.GONE);
            animator = ObjectAnimator.ofFloat(binding.gftzZd, stringDecrypt("", 54), 90f, 0f);
        } else {
            // 如果当前不可见，则显示它，并执行从0到90的属性动画
            binding.rv.setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(binding.gftzZd, stringDecrypt("", 54), 0f, 90f);
        }
        // Both directions run for 400 ms, while the layout change itself runs under the transition
        // started above.
        animator.setDuration(400); // 设置动画时长
        animator.start(); // 启动动画
    }

    /**
     * Starts an implicit intent whose action is decoded and whose data URI is parsed from a config
     * entry. If starting fails, for example with ActivityNotFoundException when no app handles it,
     * the error is logged and the sheet is closed; on success the sheet stays open.
     */
    public static void launchConfigUriA(OneFragment oneFragment, BottomSheetDialog bottomSheetDialog, View view) {
        try {
            // 构建隐式Intent，通过Action-Data组合匹配目标处理组件
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 54));
            // 解析配置中的URI字符串并设置数据源
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            intent.setData(uri);
            // 启动能够处理该Intent的Activity
            oneFragment.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Closes the given dialog; the view argument is not read.
     */
    public static void dismissAlertDialog(AlertDialog alertDialog, View view) {
        alertDialog.dismiss();
    }

    /**
     * Same intent launch as launchConfigUriA, differing only in the decoded keys it reads; on
     * failure it logs and closes the sheet.
     */
    public static void launchConfigUriB(OneFragment oneFragment, BottomSheetDialog bottomSheetDialog, View view) {
        try {
            // 构建隐式Intent，通过Action-Data组合匹配目标处理组件
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 54));
            // 解析配置中的URI字符串并设置数据源
            Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
            intent.setData(uri);
            // 启动能够处理该Intent的Activity
            oneFragment.startActivity(intent);
        } catch (Exception e){
            e.printStackTrace();
            bottomSheetDialog.dismiss();
        }
    }

    /**
     * Closes the given bottom sheet; the view argument is not read.
     */
    public static void dismissSheetOne(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Builds the information bottom sheet, opens it fully expanded, resizes its handle line while
     * it is dragged, fills title, subtitle, three buttons and an image from config entries, and
     * hides each button whose config text is empty.
     */
    public static void showInfoSheet(OneFragment oneFragment, View view) {
        final DialogInformBinding binding = DialogInformBinding.inflate(LayoutInflater.from(oneFragment.context));
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(oneFragment.context, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(binding.getRoot());
        // 2. 设置窗口显示后的监听器，用于精确控制拖动过程中的UI动画
        bottomSheetDialog.setOnShowListener(dialog -> {
            // 通过ID获取BottomSheet的根容器并绑定行为控制器
            final FrameLayout bottomSheet = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            // requireNonNull makes a missing sheet container fail right here, inside the show
            // listener, rather than later in the behavior lookup.
            BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
            // 强制设置初始可见状态为完全展开
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            // 3. 添加状态监听以根据滑动百分比动态计算指示线宽度
            behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onSlide(@NonNull final View view, final float slideOffset) {
                    // 4. 动态调整指示线的条形宽度（随滑动偏移在0到80dp之间变化）
                    final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
                    // Width in dp is 40 times (1 + slideOffset): offset 1 when fully expanded
                    // gives 80, offset 0 gives 40, offset 0.5 gives 60, and offset -1 when hidden
                    // gives 0.
                    layoutParams.width = UiHelper.dpToPx(oneFragment.context, 40 * (1 + slideOffset));
                    binding.line.setLayoutParams(layoutParams);
                }
                @Override
                public void onStateChanged(@NonNull final View view, final int newState) {}
            });
        });
        // 1. 展示Dialog
        bottomSheetDialog.show();
        // Window animations are set on the dialog's window after show has been called.
        bottomSheetDialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
        UiHelper.applyCardCorners(oneFragment.context, binding.getRoot(), 24, 24, 0, 0);
        binding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.subTitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.button1.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.button1.setOnClickListener(new BottomSheetClickListener(bottomSheetDialog, 1));
        binding.button2.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.button2.setOnClickListener(new BottomSheetActionListener(bottomSheetDialog, 1));
        binding.button3.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
        binding.button3.setOnClickListener(new DialogButtonClickListener(bottomSheetDialog, 1));
        // String.valueOf turns a missing entry into the text "null", which is not empty, so a
        // button is hidden only when its config entry holds an empty value.
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) binding.button1.setVisibility(View.GONE);
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) binding.button2.setVisibility(View.GONE);
        if (TextUtils.isEmpty(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))) binding.button3.setVisibility(View.GONE);
        binding.button1.setOnClickListener(new DialogClickListener3(oneFragment, bottomSheetDialog, 2));
        binding.button2.setOnClickListener(new DetailClickListener(oneFragment, bottomSheetDialog, 2));
        // Same pattern as launchConfigUriA, inlined: decoded action, URI from config, and on any
        // failure the error is logged and the sheet closed.
        binding.button3.setOnClickListener(v -> {
            try {
                // 构建隐式Intent，通过Action-Data组合匹配目标处理组件
                Intent intent = new Intent();
                intent.setAction(stringDecrypt("", 54));
                // 解析配置中的URI字符串并设置数据源
                Uri uri = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))));
                intent.setData(uri);
                // 启动能够处理该Intent的Activity
                oneFragment.startActivity(intent);
            } catch (Exception e){
                e.printStackTrace();
                bottomSheetDialog.dismiss();
            }
        });
        // Loads the image whose address is a config entry at its original size, center-cropped, at
        // immediate priority, fading in over 300 ms.
        Glide.with(oneFragment.context)
                .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 54))))   // 指定资源定位符
                .centerCrop()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(binding.image);
    }

    /**
     * Opens BrowserActivity with one string extra taken from the given map; a missing entry is
     * passed as the text "null". The int argument is not read.
     */
    public static void openBrowserAt(OneFragment oneFragment, View view, HashMap hashMap, int i) {
        Intent intent = new Intent(view.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 54), String.valueOf(hashMap.get(stringDecrypt("", 54))));
        oneFragment.startActivity(intent);
    }

    public static void dismissSheetTwo(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    // 3. 启动搜索应用Activity
    public static void openSearchApp(OneFragment oneFragment, View view) {
        // Starts SearchAppActivity from the fragment's context with no extras.
        oneFragment.startActivity(new Intent(oneFragment.context, SearchAppActivity.class));
    }

    /**
     * Opens a tapped bookmark in BrowserActivity, passing the entry's value under a decoded extra
     * key; unlike openBrowserAt it uses the fragment's context and logs any exception instead of
     * letting it propagate.
     */
    public static void openBookmarkBrowser(OneFragment oneFragment, HashMap itemData, View view) {
        try {
            Intent intent = new Intent(oneFragment.context, BrowserActivity.class);
            intent.putExtra(stringDecrypt("", 54), String.valueOf(itemData.get(stringDecrypt("", 54))));
            oneFragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the given bottom sheet; the view argument is not read.
     */
    public static void dismissSheetThree(BottomSheetDialog bottomSheetDialog, View view) {
        bottomSheetDialog.dismiss();
    }

    // 4. 弹出自定义对话框
    public static void showAddBookmarkDialog(OneFragment oneFragment, View view) {
        // Shows the same two-field dialog layout as the chip editor, but starting empty. The first
        // button gets a BackClickListener built with the dialog. The second validates like the
        // editor and then appends a new entry.
        AlertDialog dialog = new MaterialAlertDialogBuilder(oneFragment.context).create();
        DialogEdit2Binding binding = DialogEdit2Binding.inflate(LayoutInflater.from(oneFragment.context));
        dialog.setTitle(stringDecrypt("", 54));
        dialog.setMessage(stringDecrypt("", 54));
        dialog.setView(binding.getRoot());
        binding.textInputLayout.setHint(stringDecrypt("", 54));
        binding.textInputEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.textInputEditText.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout.setErrorEnabled(false);
            }
            public final void onTextChanged(CharSequence s, int start, int before, int count) {}
            public final void afterTextChanged(Editable editable) {}
        });
        binding.textInputLayout2.setHint(stringDecrypt("", 54));
        binding.textInputEditText2.setInputType(InputType.TYPE_CLASS_TEXT);
        binding.textInputEditText2.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                binding.textInputLayout2.setErrorEnabled(false);
            }
            public final void onTextChanged(CharSequence s, int start, int before, int count) {}
            public final void afterTextChanged(Editable editable) {}
        });
        binding.button1.setText(stringDecrypt("", 54));
        binding.button2.setText(stringDecrypt("", 54));
        binding.button1.setOnClickListener(new BackClickListener(4, dialog));
        binding.button2.setOnClickListener(v -> {
            if (TextUtils.isEmpty(binding.textInputEditText.getText())) {
                binding.textInputLayout.setError(stringDecrypt("", 54));
                binding.textInputLayout.setErrorEnabled(true);
            } else {
                if (TextUtils.isEmpty(binding.textInputEditText2.getText())) {
                    binding.textInputLayout2.setError(stringDecrypt("", 54));
                    binding.textInputLayout2.setErrorEnabled(true);
                } else {
                    dialog.dismiss();
                    HashMap<String, Object> newItem = new HashMap<>();
                    // A new map is built on each save, so later edits to one bookmark never touch
                    // another.
                    newItem.put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText.getText()));
                    newItem.put(stringDecrypt("", 54), String.valueOf(binding.textInputEditText2.getText()));
                    // Inserting at size() appends: with three bookmarks the new entry goes to
                    // index 3 and becomes the fourth chip. If the last load failed, listmap still
                    // holds its earlier contents, and those are saved together with the new entry.
                    oneFragment.listmap.add(oneFragment.listmap.size(), newItem);
                    // The whole list is rewritten as one JSON string under the same preference
                    // entry that loadBookmarkChips reads.
                    oneFragment.context.getSharedPreferences(stringDecrypt("", 54), Context.MODE_PRIVATE).edit().putString(stringDecrypt("", 54), new Gson().toJson(oneFragment.listmap)).apply();
                    oneFragment.loadBookmarkChips(); // 添加成功后刷新列表
                }
            }
        });
        dialog.show();
    }

    /**
     * Same toggle as toggleRvVisibility, but for the chip group and the wzscZd icon: hiding runs
     * the property from 90 to 0, showing from 0 to 90, each over 400 ms.
     */
    public static void toggleGroupVisibility(final FragmentOneBinding binding, final View view) {
        // 过渡动画以实现平滑的显示/隐藏效果
        TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
        ObjectAnimator animator;
        if (binding.group.getVisibility() == View.VISIBLE) {
            // 如果当前可见，则隐藏它，并执行从90到0的属性动画
            binding.group.setVisibility(View.GONE);
            animator = ObjectAnimator.ofFloat(binding.wzscZd, stringDecrypt("", 54), 90f, 0f);
        } else {
            // 否则，显示它，并执行从0到90的属性动画
            binding.group.setVisibility(View.VISIBLE);
            animator = ObjectAnimator.ofFloat(binding.wzscZd, stringDecrypt("", 54), 0f, 90f);
        }
        animator.setDuration(400);
        animator.start();
    }
    /**
     * Two stages. First, each pair of characters becomes one byte: the first character's index in
     * a lookup string supplies the high four bits and the second's index the low four bits. Then
     * the bytes are chained with XOR. Any exception is logged and an empty string is returned.
     */
    public static String stringDecrypt(String input, int key) {
        try {
            // 将字符串按两个字符一组转换为字节数组
            int length = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("".indexOf(chars[pos]) << 4) | "".indexOf(chars[pos + 1])));
            }
            // 对字节数组进行解混淆
            byte decryptionKey = (byte) (key ^ 0x1F);
            // Only the first byte uses the fixed mask; it becomes the seed that the chain below
            // starts from.
            byte lastEncryptedByte = (byte) (bytes[0] ^ 0x46);
            bytes[0] = lastEncryptedByte;
            for (int i = 1; i < length; i++) {
                byte encryptedByte = bytes[i];
                // Each output byte is its input XOR the previous output byte XOR the key byte.
                // With unpacked bytes b0 and b1, out0 = b0 XOR 0x46 and out1 = b1 XOR out0 XOR 41
                // for key 54, so a single wrong byte corrupts every byte after it.
                lastEncryptedByte = (byte) (encryptedByte ^ lastEncryptedByte ^ decryptionKey);
                bytes[i] = lastEncryptedByte;
            }
            // 将解混淆后的字节数组转换回字符串
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
