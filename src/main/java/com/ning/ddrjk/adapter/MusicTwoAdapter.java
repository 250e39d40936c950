/*
 * Binds music rows from a list of string-keyed maps. Each row shows a name, a list value turned
 * into bracketed text, and an image loaded by Glide. The base adapter holds the list and the
 * context, and this class supplies the view type, the binding class and the per-row binding. Every
 * map key it reads comes from stringDecrypt with the same key argument, so the decoder's constants
 * and the encoded text must stay in step.
 */
package com.ning.ddrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemMusicTwoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MusicTwoAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }

    /**
     * Returning the position gives each row its own view type, so no two rows share one.
     */
    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataYuan) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemMusicTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> dataYuan, final int position, int viewType, ArrayList<HashMap<String, Object>> dataArray) {


        ItemMusicTwoBinding b = (ItemMusicTwoBinding) binding;
        b.name.setText(String.valueOf(dataYuan.get(stringDecrypt("", 32))));
        // Round-trips the value through Gson, writing it to JSON and reading it back as a list of
        // strings; a value that does not serialise to a JSON array makes fromJson throw and the
        // bind fails.
        ArrayList<String> contentList = new Gson().fromJson(new Gson().toJson(dataYuan.get(stringDecrypt("", 32))), new TypeToken<ArrayList<String>>() {
        }.getType());
        // Arrays.toString gives bracketed, comma-separated text, so a list of "a" and "b" shows as
        // [a, b].
        b.content.setText(Arrays.toString(contentList.toArray(new String[0])));
        // Integer.MIN_VALUE for both sizes is Glide's original-size marker, so the image is
        // decoded at full size, fitted to the view and faded in over 300 ms.
        Glide.with(context)
                .load(String.valueOf(dataYuan.get(stringDecrypt("", 32))))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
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
            // Two characters make one byte: the first character's position in the alphabet string
            // gives the high nibble and the second's gives the low one; an odd trailing character
            // is dropped by the integer division.
            byte[] bts = new byte[str.length() / 2];
            for (int i = 0; i < bts.length; i++) {
                bts[i] = (byte) (("".indexOf(str.toCharArray()[2 * i]) << 4) | "".indexOf(str.toCharArray()[2 * i + 1]));
            }
            byte[] b = new byte[bts.length];
            // The caller's key is mixed with this class's own constant, so key 32 gives k = 32 ^
            // 0x09 = 0x29.
            byte k = (byte) (key ^ 0x09);
            b[0] = (byte) (bts[0] ^ 0x50);
            for (int i = 1; i < b.length; i++) {
                // Each output byte is chained to the previous decoded byte, so one wrong input
                // byte corrupts every byte after it.
                b[i] = (byte) (b[i - 1] ^ bts[i] ^ k);
            }
            return new String(b, "");
        } catch (Exception ex) {
            // Any exception, such as an index out of range or an unknown charset name, is printed
            // and turned into an empty result.
            ex.printStackTrace();
            return "";
        }
    }
}
