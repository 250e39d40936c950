/*
 * Binds the fragment_sniff_web layout, whose root is a LinearLayoutCompat with no child views
 * exposed, so the binding holds only that root. Both inflate overloads end in bind, which casts
 * the given view and makes it available through getRoot.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ning.appstore.R;

public final class FragmentSniffWebBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    private FragmentSniffWebBinding(@NonNull LinearLayoutCompat rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static FragmentSniffWebBinding bind(@NonNull View view) {
        // No children are looked up here. The only check is that a view was passed, and a null
        // view leads to the exception below, whose message carries no resource name.
        if (view != null) {
            // The cast requires the layout's root to be a LinearLayoutCompat.
            return new FragmentSniffWebBinding((LinearLayoutCompat) view);
        }
        throw new NullPointerException(stringDecrypt("", 6));
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets layout params; attaching happens below, so a
        // true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sniff_web, parent, false);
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
            // Key 6 gives mask 6 ^ 27 = 29, while the first byte is XORed with the fixed 44.
            byte mask = (byte) (key ^ 27);
            byte current = (byte) (bytes[0] ^ 44);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each byte depends on the previous output: for example, with mask 29 (0x1D), a
                // previous output of 0x01 and an input of 0x10 give 0x01^0x10^0x1D = 0x0C.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any exception is printed and replaced by an empty result.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }
}
