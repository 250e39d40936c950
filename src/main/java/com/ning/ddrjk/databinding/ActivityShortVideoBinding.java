/*
 * Binds the activity_short_video layout's back text, two cards and a RecyclerView to final fields.
 * inflate hands the root to bind, which resolves the four ids in order. bind builds the binding
 * only if all four exist; otherwise it throws a NullPointerException with the missing id's
 * resource name.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final RecyclerView rv;

  /**
   * Private; bind constructs it only after all four views were found.
   */
  private ActivityShortVideoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.rv = rv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so the failure path can report it.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.card_one;
      MaterialCardView cardOne = ViewBindings.findChildViewById(rootView, id);
      if (cardOne == null) {
        break missingId;
      }

      id = R.id.card_two;
      MaterialCardView cardTwo = ViewBindings.findChildViewById(rootView, id);
      if (cardTwo == null) {
        break missingId;
      }

      id = R.id.rv;
      // For example, a layout lacking rv passes three checks and breaks here, so the exception
      // names rv.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // The layout root must be a CoordinatorLayout, or this cast throws.
      return new ActivityShortVideoBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing resource name to the stringDecrypt result.
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
