/*
 * Wraps the fragment_sniff_image layout, whose root is a FrameLayout holding a RecyclerView.
 * inflate builds the hierarchy and passes the root to bind. bind requires a view with R.id.rv
 * below that root and throws otherwise, and getRoot later hands back the FrameLayout.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ning.appstore.R;

public final class FragmentSniffImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView rv;

    /**
     * The constructor is private, so bind is the only way in, and the root and rv it receives have
     * already been checked.
     */
    private FragmentSniffImageBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rv) {
        this.rootView = rootView;
        this.rv = rv;
    }

    @NonNull
    public static FragmentSniffImageBinding bind(@NonNull View view) {
        RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv);
        if (rv != null) {
            // The cast requires fragment_sniff_image to have a FrameLayout as its root; any other
            // type fails with ClassCastException.
            return new FragmentSniffImageBinding((FrameLayout) view, rv);
        }
        // Thrown when R.id.rv is absent below view; the resource name of that id is appended to
        // the decoded prefix.
        throw new NullPointerException(stringDecrypt("", 113).concat(view.getResources().getResourceName(R.id.rv)));
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSniffImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent with a null parent would
        // fail on the addView call below.
        View root = inflater.inflate(R.layout.fragment_sniff_image, parent, false);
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
            // With key 113 the mask is 113 ^ 22 = 103, while the first byte uses the fixed 13
            // instead.
            byte mask = (byte) (key ^ 22);
            byte current = (byte) (bytes[0] ^ 13);
            bytes[0] = current;
            for (int index = 1; index < length; index++) {
                // Each output byte is the previous output XOR the input byte XOR 103, so the
                // iteration order matters.
                current = (byte) (current ^ bytes[index] ^ mask);
                bytes[index] = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Decoding errors are printed and produce an empty string instead of propagating into
            // bind.
            e.printStackTrace();
            return "";
        }
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
