/*
 * Binds sniffed-audio rows to ItemAudioSniffBinding. The name is a file name guessed from one
 * field with URLUtil.guessFileName. The content is a formatted file size parsed from another field
 * after a text replacement. stringDecrypt supplies the keys and mixes its second argument into the
 * chain key.
 */
package com.ning.ddrjk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.viewbinding.ViewBinding;

import app.net.UiHelper;

import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemAudioSniffBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// Every position gets its own view type value.
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemAudioSniffBinding.class;
	}

	@Override
	public void onBindView(ViewBinding binding,
		HashMap<String, Object> item,
		int position, int viewType,
		ArrayList<HashMap<String, Object>> list){
		final ItemAudioSniffBinding vb = (ItemAudioSniffBinding) binding;

		vb.name.setText(URLUtil.guessFileName(String.valueOf(item.get(stringDecrypt("", 105))), null, null));
		// parseDouble throws NumberFormatException when the replaced text is not numeric; a
		// missing value becomes "null" and fails too. Math.round yields a long before formatting,
		// so 1536.6 becomes 1537.
		vb.content.setText(UiHelper.formatFileSize(Math.round(Double.parseDouble(String.valueOf(item.get(stringDecrypt("", 105)))
				.replace(stringDecrypt("", 105), stringDecrypt("", 105))))));
		
	}

	public AudioSniffAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}

	// 将十六进制密文按字节异或链还原为字符串
	public static String stringDecrypt(final String key, final int argu) {
		try {
			byte[] bytes = new byte[key.length() / 2];
			for (int index = 0; index < bytes.length; index++) {
				bytes[index] = (byte) (("".indexOf(key.charAt(index * 2)) << 4) | "".indexOf(key.charAt(index * 2 + 1)));
			}
			// With argu 105, as every call here passes, the chain key is 105 XOR 19, which is 122.
			byte xorKey = (byte) (argu ^ 19);
			bytes[0] = (byte) (bytes[0] ^ 21);
			for (int index = 1; index < bytes.length; index++) {
				bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ xorKey);
			}
			return new String(bytes, "");
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
