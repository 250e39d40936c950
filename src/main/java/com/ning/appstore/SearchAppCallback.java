/*
 * Handles the app-search response. It dismisses the shared UiHelper dialog, parses the JSON into a
 * map on the outer SearchAppActivity, and pulls one entry out of that map as a list of maps. It
 * then shows the list in the activity's RecyclerView with a slide transition from the bottom. Item
 * clicks go to a ListItemOpenListener built with the value the parent captured. Both the success
 * and the failure path dismiss UiHelper.currentDialog, so that dialog must be set before the
 * response arrives.
 */
package com.ning.appstore;

import android.view.Gravity;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.ning.ddrjk.adapter.AppListAdapter;
import com.ning.ddrjk.base.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import app.handlers.ListItemOpenListener;
import com.google.gson.Gson;
import app.net.ResponseCallback;
import app.net.UiHelper;

public final class SearchAppCallback extends ResponseCallback {

     public final SearchAppActivity$1 parent;

     public SearchAppCallback(SearchAppActivity$1 parent) {
          super(1);
          this.parent = parent;
     }

     @Override
     public final void onSuccess(int i, Object obj) {
          String str = (String) obj;
          UiHelper.currentDialog.dismiss();
          parent.outer.map = new Gson().fromJson(str, new MapTypeTokenD().getType());
          SearchAppActivity searchAppActivity = parent.outer;
          // The entry is turned back into a JSON tree and parsed again, so that Gson produces an
          // ArrayList of HashMaps from the generic Object value.
          searchAppActivity.listmap = new Gson().fromJson(new Gson().toJsonTree(searchAppActivity.map.get(stringDecrypt(""))), new MapListTypeTokenG().getType());
          // The transition begins before the adapter is set, so the newly bound items animate in
          // over 400 ms.
          TransitionManager.beginDelayedTransition(searchAppActivity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400));
          BaseAdapter adapter = new AppListAdapter(searchAppActivity.listmap);
          adapter.setOnItemClickListener(new ListItemOpenListener(this,parent.val$value));
          searchAppActivity.binding.rv.setAdapter(adapter);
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

               final byte XOR_KEY = (byte) 43;
               // Only the first byte is XORed with its own constant; every later byte is chained
               // to the previous decoded byte and XOR_KEY.
               bytes[0] = (byte) (bytes[0] ^ 0x23);

               for (int i = 1; i < len; i++) {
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
          UiHelper.currentDialog.dismiss();
     }
}
