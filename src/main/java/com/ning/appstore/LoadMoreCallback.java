/*
 * Handles the paging response for the folder screen. It ends the load-more indicator, parses the
 * JSON body into a map, converts one entry of that map into a list of maps, and appends those rows
 * to the activity's listmap with a slide-in animation. Request failures and parse failures both
 * end the indicator with a false result. It requires an adapter already set on binding.rv, because
 * requireNonNull throws otherwise.
 */
package com.ning.appstore;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.net.ResponseCallback;
import com.google.gson.reflect.TypeToken;

import com.ning.ddrjk.databinding.ActivityLanzouFolderBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

// 加载更多请求回调
public final class LoadMoreCallback extends ResponseCallback {

	public final LanzouFolderActivity$1 owner;

	@Override
	public final void onFailure(Exception error) {
		owner.outer.binding.srl.finishLoadMore(false);
	}

	@Override
	public final void onSuccess(int i, Object data) {
		String json = (String) data;
		try {
			LanzouFolderActivity activity = owner.outer;
			activity.binding.srl.finishLoadMore(true);
			activity.loadMoreMap = new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {}.getType());
			// The value is written back to a JSON tree and parsed again so that its nested rows
			// become HashMap instances rather than Gson's default generic map type.
			activity.loadMoreList = new Gson().fromJson(new Gson().toJsonTree(activity.loadMoreMap.get(decodeString())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
			TransitionManager.beginDelayedTransition(activity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
			activity.listmap.addAll(activity.loadMoreList);
			// The start index is the old size: 20 existing rows plus 10 new ones give a size of
			// 30, so the insertion is reported at 20 for 10 items.
			Objects.requireNonNull(activity.binding.rv.getAdapter()).notifyItemRangeInserted(
					activity.listmap.size() - activity.loadMoreList.size(), activity.loadMoreList.size());
		} catch (JsonParseException | NullPointerException ex) {
			// A missing entry leaves loadMoreList null, so addAll throws; a missing adapter also
			// throws. Both cases reach this branch and report the load-more as failed.
			ex.printStackTrace();
			owner.outer.binding.srl.finishLoadMore(false);
		}
	}

	// 将十六进制密文按字节异或链还原为字符串
	public static String decodeString() {
		try {
			byte[] bytes = new byte[4];
			for (int index = 0; index < 4; index++) {
				bytes[index] = (byte) (("".indexOf("".charAt(index * 2)) << 4) | "".indexOf("".charAt(index * 2 + 1)));
			}
			// The result is always four bytes, two input characters per byte. The first byte is
			// XORed with 11, and each later byte is XORed with the previous restored byte and 57.
			byte xorKey = (byte) 57;
			bytes[0] = (byte) (bytes[0] ^ 11);
			for (int index = 1; index < 4; index++) {
				bytes[index] = (byte) (bytes[index] ^ bytes[index - 1] ^ xorKey);
			}
			return new String(bytes, "");
		}
		catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	public LoadMoreCallback(LanzouFolderActivity$1 owner) {
		super(1);
		this.owner = owner;
	}
}
