/*
 * Binds item_inform_list, a MaterialCardView with date and name text views and an image view, and
 * returns them together once bind has located each one.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class ItemInformListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView date;

  @NonNull
  public final AppCompatImageView imageview1;

  @NonNull
  public final AppCompatTextView name;

  private ItemInformListBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView date,
      @NonNull AppCompatImageView imageview1,
      @NonNull AppCompatTextView name) {
    this.rootView = rootView;
    this.date = date;
    this.imageview1 = imageview1;
    this.name = name;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container and attaches nothing, so the returned root appears on screen only
    // once it is added to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInformListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the card rather than the parent, and the card
    // is what bind casts. parent only provides layout params here.
    View root = inflater.inflate(R.layout.item_inform_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ItemInformListBinding bind(@NonNull View rootView) {
    int id;
    // date, imageview1 and name are searched in that order, and id always holds the id of the
    // latest search. A break therefore reports exactly the first missing view, for example
    // R.id.date when date is absent, before the other two are tried.
    missingId: {
      id = R.id.date;
      AppCompatTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.imageview1;
      AppCompatImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast requires a MaterialCardView root.
      return new ItemInformListBinding((MaterialCardView) rootView, date, imageview1, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(FragmentThreeListBinding.stringDecrypt("", 99).concat(missingId));
  }
}
