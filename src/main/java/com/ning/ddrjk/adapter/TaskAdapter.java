/*
 * Binds task rows: an image loaded by Glide from one map value, plus a name and content text from
 * two others. No override size is set, so Glide sizes the load to the image view. The map keys
 * come from stringDecrypt with one key argument.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemTaskBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class TaskAdapter extends BaseAdapter<HashMap<String, Object>> {

    public TaskAdapter(ArrayList<HashMap<String, Object>> dataArray) {
        super(dataArray);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> dataYuan) {
        // Each row gets a view type equal to its position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {

        return ItemTaskBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> dataYuan, final int position, int viewType, ArrayList<HashMap<String, Object>> dataArray) {


        ItemTaskBinding b = (ItemTaskBinding) binding;
        // The image request starts before the texts are set; it completes asynchronously and fades
        // in over 300 ms.
        Glide.with(context)
                .load(String.valueOf(dataYuan.get(stringDecrypt("", 26))))
                .fitCenter()
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(b.image);
        // String.valueOf shows a missing map value as the text "null" rather than failing.
        b.name.setText(String.valueOf(dataYuan.get(stringDecrypt("", 26))));
        b.content.setText(String.valueOf(dataYuan.get(stringDecrypt("", 26))));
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
            // Key 26 gives k = 0x1a ^ 0x13 = 0x09.
            byte k = (byte) (key ^ 0x13);
            b[0] = (byte) (bts[0] ^ 0x76);
            for (int i = 1; i < b.length; i++) {
                // Each output byte depends on the previous output byte, the current input byte and
                // k, in that chain.
                b[i] = (byte) (b[i - 1] ^ bts[i] ^ k);
            }
            return new String(b, "");
        } catch (Exception ex) {
            // Failures are printed and the method returns an empty string instead of throwing.
            ex.printStackTrace();
            return "";
        }
    }
}
