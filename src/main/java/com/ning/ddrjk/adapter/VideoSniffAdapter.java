/*
 * Binds rows of found videos. A frame grabbed from a map value on a worker thread becomes the
 * thumbnail, while the name, a fixed label and a formatted size are set at once. The thumbnail
 * reaches the view later through runOnUiThread, so the context must be an Activity. The keys and
 * the label come from stringDecrypt with one key argument.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemVideoSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import app.net.UiHelper;

public class VideoSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VideoSniffAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataYuan) {
        // The view type is the position, one per row.
        return position;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> dataYuan, final int position, int viewType, ArrayList<HashMap<String, Object>> dataArray) {


        ItemVideoSniffBinding b = (ItemVideoSniffBinding) binding;
        // The frame task starts before the texts are set, in a new cached pool on each bind, and
        // the bitmap arrives after onBindView returns.
        Executors.newCachedThreadPool().execute(() -> {

            Bitmap thumbnail = UiHelper.extractVideoFrame(String.valueOf(dataYuan.get(stringDecrypt("", 71))));
            ((Activity) context).runOnUiThread(() -> {

                b.image.setImageBitmap(thumbnail);
            });
        });
        b.name.setText(String.valueOf(dataYuan.get(stringDecrypt("", 71))));
        b.content.setText(stringDecrypt("", 71));
        // Same size rule as the short-video rows: replace a substring, parse, then round, so
        // "2048.0" gives 2048; non-numeric text throws NumberFormatException.
        b.size.setText(UiHelper.formatFileSize(Math.round(Double.parseDouble(String.valueOf(dataYuan.get(stringDecrypt("", 71))).replace(stringDecrypt("", 71), stringDecrypt("", 71))))));
    }

    /**
     * Returns the single binding class used for every view type.
     */
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemVideoSniffBinding.class;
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
            // Key 71 gives k = 0x47 ^ 0x42 = 0x05.
            byte k = (byte) (key ^ 0x42);
            b[0] = (byte) (bts[0] ^ 0x31);
            for (int i = 1; i < b.length; i++) {
                b[i] = (byte) (b[i - 1] ^ bts[i] ^ k);
            }
            return new String(b, "");
        } catch (Exception ex) {
            // Any exception is printed and yields an empty string.
            ex.printStackTrace();
            return "";
        }
    }
}
