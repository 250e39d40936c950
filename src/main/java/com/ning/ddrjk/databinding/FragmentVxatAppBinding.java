/*
 * Gives typed access to the fragment_vxat_app layout, whose root is a SmartRefreshLayout wrapping
 * a RecyclerView. bind finds only the RecyclerView by id and throws a NullPointerException with
 * its resource name if it is missing. The refresh layout needs no lookup because it is the root
 * itself.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ning.appstore.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentVxatAppBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rv;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  private FragmentVxatAppBinding(@NonNull SmartRefreshLayout rootView, @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVxatAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_vxat_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static FragmentVxatAppBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(stringDecrypt(
              "", 34).concat(missingId));
    }

    // The root is the refresh layout, so a cast takes the place of a lookup. A root of any other
    // type fails here with a ClassCastException.
    SmartRefreshLayout srl = (SmartRefreshLayout) rootView;

    return new FragmentVxatAppBinding((SmartRefreshLayout) rootView, rv, srl);
  }

  public static String stringDecrypt(String str, int key) {
    try {
        int len = str.length() / 2;
        byte[] value = new byte[len];
        char[] chars = str.toCharArray();
        String hex = "";

        for (int i = 0; i < len; i++) {
            value[i] = (byte) ((((hex.indexOf(chars[2 * i]) << 4) | (hex.indexOf(chars[2 * i + 1]))) & 255));
        }
        // XOR with 0 leaves the key unchanged, so the mask is 34 for the call made in bind.
        int maskByte = (byte) (key ^ 0);
        value[0] = (byte) (value[0] ^ 19);
        // each byte is chained with the already decoded previous byte
        for (int j = 1; j < len; j++) {
            value[j] = (byte) (value[j] ^ value[j - 1] ^ maskByte);
        }
        return new String(value, hex);

    } catch (Exception e) {
        e.printStackTrace();
        return "";
    }
}
}
