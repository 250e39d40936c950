/*
 * Shows rows with a title and a formatted date, each read from the row's map under keys that
 * stringDecrypt decodes. The date value is parsed as epoch milliseconds and turned into a Date. It
 * is printed with a pattern that is itself decoded, and the result goes into the view named
 * singer.
 */
package com.ning.ddrjk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemMusicOneBinding;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

	public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> _arr) {
		super(_arr);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> _data) {
		// The row index is returned as its view type.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemMusicOneBinding.class;
	}

	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> _data, int _position, int viewType, ArrayList<HashMap<String, Object>> datas) {
		ItemMusicOneBinding binding = (ItemMusicOneBinding) viewBinding;
		binding.song.setText(String.valueOf(_data.get(stringDecrypt("", 81))));
		// The value must parse as a double and is rounded to the nearest long; for example
		// "1.7E12" becomes 1700000000000 ms. A non-numeric value throws NumberFormatException out
		// of this method.
		Date date = new Date(Math.round(Double.parseDouble(String.valueOf(_data.get(stringDecrypt("", 81))))));
		// A SimpleDateFormat built from a pattern alone uses the default locale and time zone, and
		// a new one is created on every bind.
		DateFormat format = new SimpleDateFormat(stringDecrypt("", 81));
		binding.singer.setText(format.format(date));
	}

	// Decodes a hex string whose bytes are chained with XOR against the given key
	public static String stringDecrypt(String raw, int index) {
		try {
			int len = raw.length() / 2;
			char hexchars[] = raw.toCharArray();
			byte[] bytes = new byte[len];
			for (int i = 0; i < len; i++) {
				int pos = i * 2;
				bytes[i] = (byte)("".indexOf(hexchars[pos]) << 4 | "".indexOf(hexchars[pos + 1]));
			}

			// For index 81 the key is 0x51 ^ 0x04 = 0x55.
			byte key = (byte)(index ^ 0x4);
			bytes[0] = (byte)(bytes[0] ^ 0x52);

			for (int i = 1; i < len; i++) {
				// Chaining on the decoded previous byte means the bytes can only be decoded in
				// order.
				bytes[i] = (byte)(bytes[i] ^ bytes[i - 1] ^ key);
			}
			return new String(bytes, "");
		} catch (Exception e) {
			// On any exception the stack trace is printed and "" is returned.
			e.printStackTrace();
			return "";
		}
	}
}
