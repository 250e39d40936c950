/*
 * Keeps the AtlasActivity for a response callback that passes 1 to ResponseCallback. It also
 * offers a static decoder that turns a string of two characters per byte into text.
 */
package com.ning.appstore;

import app.net.ResponseCallback;

// The GET callback of AtlasActivity (written there as an anonymous subclass); AtlasLinkFetchTask, AtlasCallback2 and FabListener read its activity and decoder.
public abstract class AtlasActivity$1 extends ResponseCallback {

    public final AtlasActivity outer;

    public AtlasActivity$1(AtlasActivity activity) {
        super(1);
        outer = activity;
    }

    // Decodes a hex string and undoes the chained XOR obfuscation
    public static String stringDecrypt(String inputHex) {
        try {
            // Every two input characters make one byte, so an odd last character is dropped. Input
            // shorter than two characters yields no bytes, which makes the read of data[0] throw.
            byte[] data = new byte[inputHex.length() / 2];
            char[] hexChars = inputHex.toCharArray();
            for (int i = 0; i < data.length; i++) {
                int firstDigit = "".indexOf(hexChars[2 * i]);
                int secondDigit = "".indexOf(hexChars[2 * i + 1]);
                data[i] = (byte) ((firstDigit << 4) | secondDigit);
            }
            byte key = (byte) 107;
            byte firstByte = (byte) (data[0] ^ 0x64);
            data[0] = firstByte;
            // Chained: each byte becomes the previous decoded byte XOR the raw byte XOR key, so
            // one bad input byte changes every byte after it.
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
