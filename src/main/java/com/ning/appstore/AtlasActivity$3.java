/*
 * Keeps the AtlasActivity for a second response callback, also passing 1 to ResponseCallback. It
 * carries its own static decoder, which has a different key and first-byte mask from
 * AtlasActivity$1's.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The POST callback of AtlasActivity (written there as an anonymous subclass); AtlasFetchTask, AtlasCallback and AtlasClickListener read its activity and decoder.
public abstract class AtlasActivity$3 extends ResponseCallback {

    public final AtlasActivity outer;

    public AtlasActivity$3(AtlasActivity activity) {
        super(1);
        outer = activity;
    }

    // Decodes a hex string and undoes the chained XOR obfuscation
    public static String stringDecrypt(String inputHex) {
        try {
            // The byte count is half the string length, rounded down. With fewer than two
            // characters the array is empty, and touching data[0] throws into the catch.
            byte[] data = new byte[inputHex.length() / 2];
            char[] hexChars = inputHex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int firstDigit = "".indexOf(hexChars[2 * i]);
                int secondDigit = "".indexOf(hexChars[2 * i + 1]);
                data[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 95;
            byte firstByte = (byte) (data[0] ^ 0x56);
            data[0] = firstByte;
            // Each result byte depends on the one decoded just before it, so the bytes must be
            // processed in order from index 1 upward.
            for (int i = 1; i < data.length; i++) {
                firstByte = (byte) (firstByte ^ data[i] ^ key);
                data[i] = firstByte;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
