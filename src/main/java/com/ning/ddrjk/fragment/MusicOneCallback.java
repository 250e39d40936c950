/*
 * Handles the reply to a music request by going down two levels of nested JSON objects and passing
 * the innermost map to the fragment's playMusic. Each level is written back to JSON and parsed
 * again, which turns Gson's untyped nested object into a HashMap. On failure it only dismisses the
 * dialog currently held by UiHelper.
 */
package com.ning.ddrjk.fragment;

import java.util.HashMap;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;
import app.net.ResponseCallback;
import app.net.UiHelper;

public final class MusicOneCallback extends ResponseCallback {

    public final MusicOneFragmentListener owner;

    public MusicOneCallback(MusicOneFragmentListener owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(int i, Object s) {
        String str = (String)s;
        try {
            HashMap<String, Object> map = new Gson().fromJson(str, new HashMapTypeToken().getType());
            // If a level is missing, Gson writes it as null and parses that back to null. The next
            // get then throws a NullPointerException, which the catch below only logs.
            HashMap<String, Object> map1 = new Gson().fromJson(new Gson().toJson(map.get(stringDecrypt(""))), new HashMapTypeToken().getType());
            HashMap<String, Object> map2 = new Gson().fromJson(new Gson().toJson(map1.get(stringDecrypt(""))), new HashMapTypeToken4().getType());
            // Nothing here dismisses the current dialog on success, only onFailure does.
            owner.fragment.playMusic(map2);
        } catch (JsonParseException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex-encoded string whose bytes are XOR-chained with a fixed key.
    public static String stringDecrypt(String encryptedString) {
        try {
            int len = encryptedString.length() / 2;
            char[] enChars = encryptedString.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "".indexOf(enChars[i * 2]) << 4;
                int low = "".indexOf(enChars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            byte cryptoKey = (byte) 20;
            byte cachedByte = (byte) (bytes[0] ^ 0x23);
            bytes[0] = cachedByte;
            // Same chained XOR as the other callbacks, but with this class's own key and
            // first-byte constant.
            for (int i = 1; i < len; i++) {
                cachedByte = (byte) (cachedByte ^ bytes[i] ^ cryptoKey);
                bytes[i] = cachedByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        // UiHelper.currentDialog is shared static state, so this closes whichever dialog was shown
        // last.
        UiHelper.currentDialog.dismiss();
    }
}
