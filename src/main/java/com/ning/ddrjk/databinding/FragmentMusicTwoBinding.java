/*
 * Wraps an inflated fragment_music_two layout, whose root is a SmartRefreshLayout holding a
 * RecyclerView, and gives typed access to both. Either inflate overload inflates the layout and
 * hands the root to bind, so every instance goes through bind's lookup and check. bind then builds
 * the binding or throws an exception that names the missing id.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ning.appstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMusicTwoBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final SmartRefreshLayout srl;

    /**
     * rootView and srl receive the same object from bind, so getRoot and srl always refer to one
     * SmartRefreshLayout.
     */
    private FragmentMusicTwoBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl) {
        this.rootView = rootView;
        this.rv = rv;
        this.srl = srl;
    }

    @NonNull
    public static FragmentMusicTwoBinding bind(@NonNull View view) {
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
        if (rv != null) {
            // The root is cast twice to SmartRefreshLayout, so a layout whose root is another type
            // fails here with ClassCastException.
            return new FragmentMusicTwoBinding((SmartRefreshLayout) view, rv, (SmartRefreshLayout) view);
        }
        // Reached only when no view with R.id.rv exists below view; the message is the decoded
        // prefix followed by that id's full resource name.
        throw new NullPointerException(stringDecrypt("", 77).concat(view.getResources().getResourceName(R.id.rv)));
    }

    @NonNull
    public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMusicTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is done by hand below, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_music_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Decodes a hex string and undoes a chained XOR derived from the key.
    public static String stringDecrypt(String str, int key) {
        try {
            int length = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 77 the mask is 77 ^ 113 = 60, the same value the first byte is XORed with
            // on the next line.
            byte mask = (byte) (key ^ 113);
            byte current = (byte) (bytes[0] ^ 60);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output XOR the input byte XOR the mask. For
                // example, inputs 0x10 and 0x20 give 0x10^0x3C = 0x2C, then 0x2C^0x20^0x3C = 0x30.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure during decoding is printed and turned into an empty result rather than
            // propagated.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public SmartRefreshLayout getRoot() {
        return this.rootView;
    }
}
