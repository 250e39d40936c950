/*
 * Binds string-keyed map rows to the app list item layout, using one view type and
 * ItemAppListBinding for every row. onBindView reads fields through keys produced by stringDecrypt
 * and sets the name, size and content text. It also loads imageview1 through Glide, either from a
 * value as given or from a prefixed value, and toggles materialbutton1. Finally it shows or hides
 * the st label in one of two colours. stringDecrypt mixes its second argument into the chain key.
 */
package com.ning.ddrjk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.ning.appstore.R;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ItemAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListAdapter extends BaseAdapter<HashMap<String, Object>> {

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemAppListBinding.class;
	}

	@Override
	public void onBindView(ViewBinding binding,
		HashMap<String, Object> item,
		int position, int viewType,
		ArrayList<HashMap<String, Object>> list){
		final ItemAppListBinding vb = (ItemAppListBinding) binding;

		// String.valueOf turns a missing value into the text "null" instead of throwing.
		vb.name.setText(String.valueOf(item.get(stringDecrypt("", 26))).replace(stringDecrypt("", 26), ""));
		// The cast to CharSequence throws ClassCastException if this field holds a non-text value.
		vb.size.setText((CharSequence) item.get(stringDecrypt("", 26)));
		// When the field differs from the comparison text, content is shown and the image source
		// depends on a substring test. Otherwise the image is always loaded with a prefix and
		// materialbutton1 is shown.
		if (!String.valueOf(item.get(stringDecrypt("", 26))).equals(stringDecrypt("", 26))) {
			vb.content.setText(String.valueOf(item.get(stringDecrypt("", 26))));
			if (String.valueOf(item.get(stringDecrypt("", 26))).contains(stringDecrypt("", 26))) {
				// Integer.MIN_VALUE in override is Glide's request for the original image size,
				// and the cross-fade lasts 300 ms. When the substring is present, the value is
				// loaded directly and materialbutton1 is hidden.
				Glide.with(context).load((String.valueOf(item.get(stringDecrypt("", 26)))))
						.fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)
						.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(vb.imageview1);
				vb.materialbutton1.setVisibility(View.GONE);
			} else {
				// Without the substring, the value is loaded with a prefix and materialbutton1 is
				// shown.
				Glide.with(context).load(stringDecrypt("", 26) + item.get(stringDecrypt("", 26)))
						.fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)
						.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(vb.imageview1);
				vb.materialbutton1.setVisibility(View.VISIBLE);
			}
		} else {
			Glide.with(context).load(stringDecrypt("", 26) + item.get(stringDecrypt("", 26)))
					.fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)
					.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(vb.imageview1);
			vb.materialbutton1.setVisibility(View.VISIBLE);
		}
		// This check on the st label is separate from the one above. When it matches, it loads
		// imageview1 again, and Glide cancels the earlier request on that same view.
		if (String.valueOf(item.get(stringDecrypt("", 26))).equals(stringDecrypt("", 26))
				&& !String.valueOf(item.get(stringDecrypt("", 26))).contains(stringDecrypt("", 26))) {
			Glide.with(context).load((String.valueOf(item.get(stringDecrypt("", 26)))))
					.fitCenter().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE)
					.transition(DrawableTransitionOptions.with(new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build())).into(vb.imageview1);
			vb.materialbutton1.setVisibility(View.VISIBLE);
			vb.st.setVisibility(View.VISIBLE);
			vb.st.setText(stringDecrypt("", 26));
			vb.st.postInvalidate();
			vb.st.setBackgroundColor(ContextCompat.getColor(context, R.color.apk_type));
		} else {
			// The label is hidden only when neither substring is found; otherwise it is shown with
			// the download colour.
			if (!String.valueOf(item.get(stringDecrypt("", 26))).contains(stringDecrypt("", 26))
					&& !String.valueOf(item.get(stringDecrypt("", 26))).contains(stringDecrypt("", 26))) {
				vb.st.setVisibility(View.GONE);
			} else {
				vb.st.setVisibility(View.VISIBLE);
				vb.st.setText(stringDecrypt("", 26));
				vb.st.postInvalidate();
				vb.st.setBackgroundColor(ContextCompat.getColor(context, R.color.download));
			}
		}
		
	}

	public AppListAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}

	// 将十六进制密文按字节异或链还原为字符串
	public static String stringDecrypt(final String key, final int argu) {
		try {
			// Two input characters make one byte; an odd trailing character is dropped by the
			// integer division.
			byte[] bytes = new byte[key.length() / 2];
			for (int index = 0; index < bytes.length; index++) {
				bytes[index] = (byte) (("".indexOf(key.charAt(index * 2)) << 4) | "".indexOf(key.charAt(index * 2 + 1)));
			}
			// The chain key is argu XOR 95; with argu 26, as every call here passes, that gives
			// 69.
			byte xorKey = (byte) (argu ^ 95);
			bytes[0] = (byte) (bytes[0] ^ 70);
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
