/*
 * On success, schedules an AddVideoTask on the outer activity's UI thread with the stored url and
 * the String[] response; failure does nothing. The static decoder uses the same pair-to-byte and
 * chained-XOR scheme, with its own constants.
 */
package com.ning.appstore;

import app.handlers.AddVideoTask;
import app.net.ResponseCallback;

public final class ShortVideoCallback extends ResponseCallback {
     public final ShortVideoActivity$3 parent;
     public final String url;
     public ShortVideoCallback(ShortVideoActivity$3 parent, String url) {
         super(0);
         this.parent = parent;
         this.url = url;
     }
     @Override
     public final void onSuccess(int i, Object obj) {
         // The response must be a String[] or this cast throws.
         parent.outer.runOnUiThread(new AddVideoTask(this, url, (String[]) obj));
     }
     public static String stringDecrypt(String message) {
        final String ALPHABET = "";
        try {
           int len = message.length() / 2;
           final char[] chars = message.toCharArray();
           final byte[] bytes = new byte[len];
           for (int i = 0; i < len; i++) {
              final int pos = i * 2;
              bytes[i] = (byte) (ALPHABET.indexOf(chars[pos]) << 4 | ALPHABET.indexOf(chars[pos + 1]));
           }
        
           final byte XOR_KEY = (byte) 58;
           bytes[0] = (byte) (bytes[0] ^ 0x4d);
           for (int i = 1; i < len; i++) {
              // Each output byte depends on the decoded byte before it, so changing one input pair
              // changes every byte after it.
              bytes[i] = (byte) ((bytes[i] ^ bytes[i - 1]) ^ XOR_KEY);
           }
           return new String(bytes, ALPHABET);
        } catch (Exception e) {
           e.printStackTrace();
           return "";
        }
     }
     @Override
     public final void onFailure(Exception exc) {

     }
}
