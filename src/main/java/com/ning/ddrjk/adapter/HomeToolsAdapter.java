/*
 * Shows one image per row, loaded by Glide from a map value whose key stringDecrypt decodes.
 * getItemViewType gives the same type for every row, and onCreateView always names the same
 * binding class. onBindView only starts the image load.
 */
package com.ning.ddrjk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemHomeToolsBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeToolsAdapter extends BaseAdapter<HashMap<String, Object>> {

	public HomeToolsAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> _data) {
		// A constant 0 puts every row in a single view type.
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemHomeToolsBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> datas) {
		ItemHomeToolsBinding binding = (ItemHomeToolsBinding) viewBinding;
		// String.valueOf means Glide always receives text, and a missing entry becomes "null". The
		// image is scaled with fitCenter and cross-faded in over 300 ms.
		Glide.with(context).load(String.valueOf(_data.get(stringDecrypt("", 13)))).fitCenter().priority(Priority.IMMEDIATE).transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(binding.imageview1);
	}

	// Decodes a hex string whose bytes are chained with XOR against the given key
	public static String stringDecrypt(String raw, int index) {
		try {
			int len = raw.length() / 2;
			char hexchars[] = raw.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				// Each output byte packs two lookup positions: the first as the high four bits,
				// the second as the low four.
				bytes[i] = (byte)("".indexOf(hexchars[pos]) << 4 | "".indexOf(hexchars[pos + 1]));
			}

			byte key = (byte)(index ^ 0xd);
			// The first byte only has a fixed mask applied and is not chained to anything.
			bytes[0] = (byte)(bytes[0] ^ 0x2f);

			for (int i = 1; i < len; i++) {
				// Later bytes depend on the byte already decoded before them.
				bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ key);
			}
			return new String(bytes, "");
		} catch (Exception e) {
			// Errors are printed and give an empty string instead of an exception.
			e.printStackTrace();
			return "";
		}
	}
}
