/*
 * Response callback that, on success, passes the received string array and the stored url to a
 * VideoAddTask run on the owner's UI thread with mode 1. Failures are ignored. It also carries a
 * static helper that reverses a chained XOR over bytes read from character pairs.
 */
package com.ning.appstore;

import app.handlers.VideoAddTask;
import app.net.ResponseCallback;

public final class ShortVideoCallback2 extends ResponseCallback {

	public final ShortVideoActivity$1 owner;
	public final String url;

	@Override
	public final void onFailure(Exception error) {

	}

	@Override
	public final void onSuccess(int i, Object data) {
		owner.outer.runOnUiThread(new VideoAddTask(this, url, (String[]) data, 1));
	}

	// 将十六进制密文按字节异或链还原为字符串
	public static String decodeString(final String key) {
		try {
			byte[] bytes = new byte[key.length() / 2];
			for (int index = 0; index < bytes.length; index++) {
				bytes[index] = (byte) (("".indexOf(key.charAt(index * 2)) << 4) | "".indexOf(key.charAt(index * 2 + 1)));
			}
			byte xorKey = (byte) 56;
			bytes[0] = (byte) (bytes[0] ^ 63);
			// Each later byte is XORed with the previous restored byte and 56, after the first
			// byte is XORed with 63, so the order of steps matters.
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

	public ShortVideoCallback2(ShortVideoActivity$1 owner, String url) {
		super(0);
		this.owner = owner;
		this.url = url;
	}
}
