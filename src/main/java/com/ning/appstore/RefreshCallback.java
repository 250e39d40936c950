/*
 * Handles the refresh response for the folder screen. It ends the refresh indicator, parses the
 * JSON body into activity.map, converts one of its entries into activity.list and appends that
 * list to listmap. Then, even when parsing fails, it builds a new AppListAdapter over listmap with
 * a click listener and installs it on the list. Rows are appended to listmap, not swapped in for
 * the existing ones.
 */
package com.ning.appstore;

import app.handlers.MultiActionListener;
import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import com.ning.ddrjk.adapter.AppListAdapter;
import com.ning.ddrjk.base.BaseAdapter;
import com.ning.ddrjk.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;

// 刷新请求回调
public final class RefreshCallback extends ResponseCallback {

	public final LanzouFolderActivity$2 owner;

	@Override
	public final void onFailure(Exception error) {
		owner.outer.binding.srl.finishRefresh(false);
	}

	@Override
	public final void onSuccess(int i, Object data) {
		String json = (String) data;
		try {
			LanzouFolderActivity activity = owner.outer;
			activity.binding.srl.finishRefresh(true);
			activity.map = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
			activity.list = new Gson().fromJson(new Gson().toJsonTree(activity.map.get(decodeString(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
			activity.listmap.addAll(activity.list);
		} catch (JsonParseException | NullPointerException ex) {
			// Parse errors are only logged here, so the indicator still reports success and the
			// adapter below is still installed with whatever listmap already holds.
			ex.printStackTrace();
		}
		// A new adapter is created on every refresh over the activity's listmap.
		BaseAdapter<HashMap<String, Object>> adapter = new AppListAdapter(owner.outer.listmap);
		adapter.setOnItemClickListener(new MultiActionListener(0, this));
		owner.outer.binding.rv.setAdapter(adapter);
	}

	// 将十六进制密文按字节异或链还原为字符串
	public static String decodeString(final String key) {
		try {
			byte[] bytes = new byte[key.length() / 2];
			for (int index = 0; index < bytes.length; index++) {
				bytes[index] = (byte) (("".indexOf(key.charAt(index * 2)) << 4) | "".indexOf(key.charAt(index * 2 + 1)));
			}
			// The first byte is XORed with 115, and each later byte is XORed with the previous
			// restored byte and 95. Any exception yields an empty result.
			byte xorKey = (byte) 95;
			bytes[0] = (byte) (bytes[0] ^ 115);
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

	public RefreshCallback(LanzouFolderActivity$2 owner) {
		super(1);
		this.owner = owner;
	}
}
