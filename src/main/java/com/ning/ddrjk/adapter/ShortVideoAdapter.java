/*
 * Binds short-video rows from string-keyed maps: a name, a size parsed from a map value and
 * formatted by UiHelper, and a preview. Two independent contains checks pick the preview. The
 * first hides the play card and loads the value as an image through Glide. The second shows the
 * card and grabs a video frame on a worker thread, handing the bitmap back to the UI thread
 * through setImage. When both checks match, the second runs last, and its text, card state and
 * thumbnail win.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemShortVideoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.net.UiHelper;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ShortVideoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public ShortVideoAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataYuan) {
        // Every row is its own view type, because the position is the type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemShortVideoBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> dataYuan, final int position, int viewType, ArrayList<HashMap<String, Object>> dataArray) {


        final ItemShortVideoBinding b = (ItemShortVideoBinding) binding;
        b.name.setText(String.valueOf(dataYuan.get(stringDecrypt("", 99))));
        // The value has one substring replaced, must then parse as a number, and is rounded to a
        // long before formatting, so 1536.4 becomes 1536; a value that does not parse throws
        // NumberFormatException out of the bind.
        b.size.setText(UiHelper.formatFileSize(Math.round(Double.parseDouble(String.valueOf(dataYuan.get(stringDecrypt("", 99))).replace(stringDecrypt("", 99), stringDecrypt("", 99))))));
        if (String.valueOf(dataYuan.get(stringDecrypt("", 99))).contains(stringDecrypt("", 99))) {
            b.content.setText(stringDecrypt("", 99));
            // INVISIBLE hides the play card but keeps its space in the layout, so the row's size
            // does not change.
            b.playCard.setVisibility(View.INVISIBLE);
            // Loads at original size, fitted to the view, with a 300 ms cross-fade.
            Glide.with(context)
                    .load(String.valueOf(dataYuan.get(stringDecrypt("", 99))))
                    .fitCenter()
                    .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .priority(Priority.IMMEDIATE)
                    .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                    .into(b.image);
        }
        if (String.valueOf(dataYuan.get(stringDecrypt("", 99))).contains(stringDecrypt("", 99))) {
            b.content.setText(stringDecrypt("", 99));
            b.playCard.setVisibility(View.VISIBLE);
            // Frame extraction runs off the UI thread, and each bind creates a new cached pool for
            // this single task.
            Executors.newCachedThreadPool().execute(() -> {

                // The thumbnail is produced after onBindView has returned and is delivered later.
                Bitmap thumbnail = UiHelper.extractVideoFrame(String.valueOf(dataYuan.get(stringDecrypt("", 99))));
                ((Activity) context).runOnUiThread(() -> {

                    // The context must be an Activity, because the result is posted back with
                    // runOnUiThread; any other context makes the cast throw on the worker thread.
                    setImage(b, thumbnail);
                });
            });
        }
    }

    /**
     * Decodes a hex-encoded string that is XOR-chained with the given key.
     *
     * @param str encoded text
     * @param key decoding key
     * @return decoded text, or an empty string on failure
     */
    public static String stringDecrypt(String str, int key) {
        try {
            byte[] bts = new byte[str.length() / 2];
            for (int i = 0; i < bts.length; i++) {
                bts[i] = (byte) (("".indexOf(str.toCharArray()[2 * i]) << 4) | "".indexOf(str.toCharArray()[2 * i + 1]));
            }
            byte[] b = new byte[bts.length];
            // Here k is key ^ 0x70, so the key 99 used above gives k = 0x13.
            byte k = (byte) (key ^ 0x70);
            // The first byte uses a fixed mask and the later bytes use the chain below, so the
            // output has half as many bytes as the input has characters.
            b[0] = (byte) (bts[0] ^ 0x46);
            for (int i = 1; i < b.length; i++) {
                b[i] = (byte) (b[i - 1] ^ bts[i] ^ k);
            }
            return new String(b, "");
        } catch (Exception ex) {
            // Failures are printed and reported as an empty string instead of being thrown.
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * Called only from the runOnUiThread callback, so the view is touched on the UI thread; a null
     * frame leaves the image empty.
     */
    private static void setImage(ItemShortVideoBinding b, Bitmap thumbnail) {
        b.image.setImageBitmap(thumbnail);
    }
}
