/*
 * Shows a task screen. It styles the system bars, rounds two cards, fills a name, content and
 * image from FirstActivity.config, and lists FirstActivity.task in a RecyclerView. One button
 * opens a configured URI through an Intent. The search button compares the typed text with a
 * configured value; on a match it creates and truncates a file under the app's files directory,
 * shows a toast and closes the screen. The static on*Click methods let outside listeners reach the
 * private handlers.
 */
package com.ning.appstore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.gyf.immersionbar.ImmersionBar;
import com.ning.ddrjk.adapter.TaskAdapter;
import com.ning.ddrjk.base.BaseActivity;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ActivityTaskBinding;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import app.net.FileUtils;
import app.net.UiHelper;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class TaskActivity extends BaseActivity<ActivityTaskBinding> {

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.transparentStatusBar();
        immersionBar.statusBarColor(R.color.translate);
        immersionBar.transparentNavigationBar();
        immersionBar.navigationBarDarkIcon(false);
        // Dark status-bar text is used whenever uiMode is anything other than exactly 33,
        // including values where extra uiMode flags are set.
        immersionBar.statusBarDarkFont(getResources().getConfiguration().uiMode != 33);
        immersionBar.keyboardEnable(true);
        immersionBar.keyboardMode(32);
        immersionBar.init();
        binding.back.setOnClickListener(this::goBack);
        UiHelper.applyCardCorners(context, binding.cardOne,18,18,0,0);
        UiHelper.applyCardCorners(context, binding.cardTwo,24,24,24,24);
        initData();
    }


    private void initData() {
        // Every value comes from the shared static FirstActivity.config map, looked up by a
        // decoded key; String.valueOf turns a missing entry into the text "null" instead of
        // throwing.
        binding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 1))));
        binding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 1))));
        // Glide crops the image to fill binding.img and cross-fades it in over 300 ms; an override
        // of Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so the source is not downscaled.
        Glide.with(context)
                .load(String.valueOf(FirstActivity.config.get(stringDecrypt("", 1))))
                .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())
                ).into(binding.img);

        binding.button.setOnClickListener(this::openUri);

        RecyclerView.ItemAnimator animator = new SlideInUpAnimator();
        animator.setAddDuration(200);
        binding.rv.setItemAnimator(animator);
        // A cache size of 9999 keeps practically every item view alive instead of rebinding views
        // while scrolling.
        binding.rv.setItemViewCacheSize(9999);
        // The adapter is given the shared static FirstActivity.task list as it is at the moment
        // this screen opens.
        BaseAdapter mAdapter = new TaskAdapter(FirstActivity.task);
        // item clicks are ignored
        mAdapter.setOnItemClickListener((view, map, position) -> {
        });
        binding.rv.setAdapter(mAdapter);

        binding.button1.setOnClickListener(this::search);


    }

    private void openUri(View view){
        // Any failure while parsing the URI or starting the Intent, such as no activity being able
        // to handle it, is only printed and the screen stays open.
        try {
            Uri url = Uri.parse(String.valueOf(FirstActivity.config.get(stringDecrypt("", 1))));
            Intent intent = new Intent();
            intent.setAction(stringDecrypt("", 1));
            intent.setData(url);
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void search(View view){
        // Empty input and a mismatch each just show a toast and leave the screen open.
        if(! TextUtils.isEmpty(binding.searchEdit.getText())){
            // The typed text must equal the configured value exactly, including case.
            if(String.valueOf(binding.searchEdit.getText()).equals(String.valueOf(FirstActivity.config.get(stringDecrypt("", 1))))){
                // For example, if the joined path is /x/files/a/b, mid is the index of the last
                // separator and /x/files/a is ensured before the file is created.
                String absPath = getFilesDir() + stringDecrypt("", 1) + String.valueOf(FirstActivity.config.get(stringDecrypt("", 1)));
                int mid = absPath.lastIndexOf(File.separator);
                // A mid of 0 or less means there is no separator or only a leading one, so no
                // directory is created.
                if (mid > 0) {
                    FileUtils.ensureDir(absPath.substring(0,mid));
                }
                File file = new File(absPath);
                try {
                    // A failure here is only printed; the FileWriter below still tries to open,
                    // and thereby create, the file.
                    if(! file.exists()) file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FileWriter fw = null;
                try {
                    // With append set to false, an existing file is truncated, so afterwards it
                    // holds only what is written here.
                    fw = new FileWriter(new File(absPath), false);
                    fw.write("");
                    fw.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Closing in finally releases the handle even when write or flush throws.
                        if (fw != null) fw.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(context, stringDecrypt("",1), Toast.LENGTH_SHORT).show();
                // The screen closes even if a file step failed, because those errors are only
                // printed.
                finish();
            }else{
                Toast.makeText(context, stringDecrypt("",1), Toast.LENGTH_SHORT).show();
            }
        }else{
            Toast.makeText(context, stringDecrypt("",1), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Decodes like the callbacks' helpers, but the chaining key is derived from s; every call in
     * this class passes 1, so the key is 1 ^ 0x11 = 0x10.
     */
    public static String stringDecrypt(String message, int s) {
        final String ALPHABET = "";
        try {
            // Each byte takes two characters; a message of 8 characters yields 4 bytes.
            int len = message.length() / 2;
            final char[] chars = message.toCharArray();
            final byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
               final int pos = i * 2;
               bytes[i] = (byte) (ALPHABET.indexOf(chars[pos]) << 4 | ALPHABET.indexOf(chars[pos + 1]));
            }
            final byte XOR_KEY = (byte) (s ^ 0x11);
            bytes[0] = (byte) (bytes[0] ^ 0x26);
            for (int i = 1; i < len; i++) {
               // Each byte is XORed with the already-decoded previous byte and the key, so the
               // loop must run from left to right.
               bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ XOR_KEY);
            }
            return new String(bytes, ALPHABET);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private void goBack(View view) {
        onBackPressed();
    }

    // Static entry points used by the listener classes.
    public static void onBackClick(TaskActivity activity, View view) { activity.goBack(view); }
    public static void onItemClickOpenUri(TaskActivity activity, View view) { activity.openUri(view); }
    public static void onSearchClick(TaskActivity activity, View view) { activity.search(view); }
}
