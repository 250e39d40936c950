/*
 * Binds image-and-text rows of a RecyclerView from maps of string keys to values. onCreateView
 * gives the binding class to inflate, and onBindView fills it by looking up map entries under keys
 * produced by stringDecrypt. The image is loaded with Glide at its original size with a 300 ms
 * cross-fade, and two text views are filled from HTML-formatted values. getItemViewType returns
 * the position, so every row reports its own view type.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.text.HtmlCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class VxatAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public VxatAppAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        // The base class receives the binding class rather than an instance and does the inflating
        // itself, so the cast in onBindView depends on this class matching.
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> dataList) {
        ItemImageVxatBinding viewBinding = (ItemImageVxatBinding) binding;
        // Integer.MIN_VALUE is Glide's original-size marker, so override keeps the source
        // dimensions and fitCenter then scales the image to fit the view without cropping;
        // String.valueOf turns a missing map entry into the text "null".
        Glide.with(context)
                .load(String.valueOf(data.get(stringDecrypt("", 0))))
                .fitCenter()
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE)
                .transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                .into(viewBinding.image);
        // FROM_HTML_MODE_COMPACT parses the stored value as HTML, so tags in it become styling
        // instead of visible text.
        viewBinding.name.setText(HtmlCompat.fromHtml(String.valueOf(data.get(stringDecrypt("", 0))),HtmlCompat.FROM_HTML_MODE_COMPACT));
        viewBinding.content.setText(HtmlCompat.fromHtml(String.valueOf(data.get(stringDecrypt("", 0))),HtmlCompat.FROM_HTML_MODE_COMPACT));
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> data) {
        return position;
    }

    // Pairs of characters form one byte each; the bytes are then XOR-chained with the key.
    public static String stringDecrypt(String data, int keyStr) {
        try {
            int l = data.length() / 2;
            byte[] b = new byte[l];
            char[] d = data.toCharArray();

            // Each character pair gives one byte: the first character's index in the lookup string
            // becomes the high four bits and the second's the low four, so an odd trailing
            // character is ignored.
            for (int i = 0; i < l; ++i) {
                int p1 = i * 2;
                int p2 = "".indexOf(d[p1]) << 4;
                b[i] = (byte)(p2 | "".indexOf(d[p1 + 1]));
            }

            // Only the low eight bits of keyStr ^ 24 survive the cast; the first byte uses its own
            // fixed key, and each later byte is XORed with the already decoded byte before it and
            // then with this key.
            byte key = (byte) (keyStr ^ 24);
            byte firstKey = (byte) 31;
            b[0] ^= firstKey;
            for (int i2 = 1; i2 < b.length; i2++) {
                b[i2] ^= b[(i2 - 1)];
                b[i2] ^= key;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
