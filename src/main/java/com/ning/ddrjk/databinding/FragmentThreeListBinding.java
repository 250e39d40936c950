/*
 * Gives typed access to the fragment_three_list layout: a CoordinatorLayout root holding a
 * RecyclerView. inflate loads the layout and passes the root to bind. bind needs only the
 * RecyclerView with id rv and throws a NullPointerException carrying that id's resource name if it
 * is absent.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ning.appstore.R;

public final class FragmentThreeListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rv;

  private FragmentThreeListBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentThreeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentThreeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout parameters; the explicit addView
    // below attaches the view when asked.
    View root = inflater.inflate(R.layout.fragment_three_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static FragmentThreeListBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    // With only one required view, a plain if takes the place of a labeled block, and the id named
    // in the message is always rv.
    if (rv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException(stringDecrypt(
              "", 58).concat(missingId));
    }
    return new FragmentThreeListBinding((CoordinatorLayout) rootView, rv);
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
        // Here the mask is 58 ^ 26 = 32. The first byte is XORed with 18 alone because it has no
        // decoded byte before it.
        int maskByte = (byte) (key ^ 26);
        value[0] = (byte) (value[0] ^ 18);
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
