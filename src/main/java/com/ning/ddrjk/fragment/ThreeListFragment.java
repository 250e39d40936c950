/*
 * Shows a list of records, each a map of string keys to values, in a recycler view, and opens a
 * browser screen when a record is tapped. The list comes in through the constructor and is also
 * put in the argument bundle, so onCreate can restore it when the system re-creates the fragment
 * with the empty constructor. The adapter is built only in lazyLoad, with an animated transition,
 * and taps reach the instance method through the static openBrowser entry point.
 */
package com.ning.ddrjk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.ning.appstore.BrowserActivity;
import com.ning.ddrjk.adapter.InformListAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.base.BaseFragment;
import com.ning.ddrjk.databinding.FragmentThreeListBinding;
import app.handlers.MultiActionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class ThreeListFragment extends BaseFragment<FragmentThreeListBinding> {

    /**
     * Null until the data constructor runs; onCreate then replaces it with the copy read back from
     * the arguments.
     */
    private ArrayList<HashMap<String, Object>> data;

    public ThreeListFragment() {
    }

    public ThreeListFragment(ArrayList<HashMap<String, Object>> data) {
        this.data = data;
        // setArguments has to come first, because requireArguments throws IllegalStateException
        // while no bundle is set.
        setArguments(new Bundle());
        requireArguments().putSerializable("data", data);
    }

    // A page that the system re-creates gets its constructor values back from its arguments.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was built with the empty constructor and never given arguments,
        // requireArguments throws here, so the data-taking constructor is the one to use.
        data = (ArrayList<HashMap<String, Object>>) requireArguments().getSerializable("data");
    }

    private void openBrowser(View v, HashMap<String, Object> map, int i) {
        // Both extras are copied from the tapped record; String.valueOf turns a missing key into
        // the text "null" instead of throwing.
        Intent intent = new Intent(v.getContext(), BrowserActivity.class);
        intent.putExtra(stringDecrypt("", 10), String.valueOf(map.get(stringDecrypt("", 10))));
        intent.putExtra(stringDecrypt("", 10), String.valueOf(map.get(stringDecrypt("", 10))));
        startActivity(intent);
    }

    // Decodes a hex string whose bytes are chained with XOR
    public static String stringDecrypt(String encrypted, int key) {
        try {
            int length = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[i * 2 + 1]));
            }
            byte keyByte = (byte) (key ^ 0x58);
            bytes[0] = (byte) (bytes[0] ^ 42);
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void lazyLoad() {
        // Any exception while building or setting the adapter is printed and swallowed, so the
        // list may stay without an adapter.
        try {
            TransitionManager.beginDelayedTransition(binding.getRoot(), new AutoTransition());
            BaseAdapter adapter = new InformListAdapter(data);
            adapter.setOnItemClickListener(new MultiActionListener(2, this));
            binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentThreeListBinding binder, FragmentActivity this_) {
    }

    // Entry point for the item click listener
    public static void openBrowser(ThreeListFragment instance, View v, HashMap<String, Object> map, int i) {
        instance.openBrowser(v, map, i);
    }
}
