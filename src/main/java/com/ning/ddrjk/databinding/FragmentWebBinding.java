/*
 * Inflates or wraps the fragment_web layout and exposes its LinearLayoutCompat root, three
 * MaterialCardView children and an inner LinearLayoutCompat as final fields. Both inflate
 * overloads end in bind, which is the only caller of the private constructor, so an instance
 * exists only when every view was found.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialCardView card1;

  @NonNull
  public final MaterialCardView card2;

  @NonNull
  public final MaterialCardView card3;

  @NonNull
  public final LinearLayoutCompat linear;

  private FragmentWebBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView card1,
      @NonNull MaterialCardView card2,
      @NonNull MaterialCardView card3,
      @NonNull LinearLayoutCompat linear) {
    this.rootView = rootView;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.linear = linear;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent,
    // while attaching happens below. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the first missing view. For
    // example, if card2 is absent, the block exits there and card3 and linear are never looked up.
    missingId: {
      id = R.id.card1;
      MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayoutCompat linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat. Otherwise a
      // ClassCastException is thrown instead of the missing-id error.
      return new FragmentWebBinding((LinearLayoutCompat) rootView, card1, card2, card3, linear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(FragmentThreeListBinding.stringDecrypt("", 52).concat(missingId));
  }
}
