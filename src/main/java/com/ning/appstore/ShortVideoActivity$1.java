/*
 * Keeps the ShortVideoActivity for a response callback that passes 1 to ResponseCallback. It
 * provides a static decoder that turns a two-characters-per-byte string into text.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The GET callback of ShortVideoActivity (written there as an anonymous subclass); ShortVideoFetchTask reads its decoder, ShortVideoCallback2 the activity.
public abstract class ShortVideoActivity$1 extends ResponseCallback {

    public final ShortVideoActivity outer;

    public ShortVideoActivity$1(ShortVideoActivity activity) {
        super(1);
        outer = activity;
    }

    public static String decodeString(String data) {
        try {
            // Half the string length, rounded down, so an odd trailing character is ignored. Under
            // two characters this is 0, and reading bytes[0] throws.
            int byteCount = data.length() / 2;
            char[] chars = data.toCharArray();
            byte[] bytes = new byte[byteCount];
            for (int index = 0; index < byteCount; index++) {
                int charIndex = index * 2;
                bytes[index] = (byte) (("".indexOf(chars[charIndex]) << 4) | "".indexOf(chars[charIndex + 1]));
            }
            byte mask = (byte) 21;
            byte previous = (byte) (bytes[0] ^ 78);
            bytes[0] = previous;
            // previous always holds the last decoded byte. Each new byte is the raw byte XOR
            // previous XOR mask, so the loop must run front to back.
            for (int index = 1; index < byteCount; index++) {
                byte current = (byte) ((bytes[index] ^ previous) ^ mask);
                bytes[index] = current;
                previous = current;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
