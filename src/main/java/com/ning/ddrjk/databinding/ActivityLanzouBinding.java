/*
 * Binds the activity_lanzou layout's back text, two cards, a TabLayout and a ViewPager2 to final
 * fields. inflate builds the tree, and bind resolves the five ids in order. bind constructs the
 * binding only when all five are found; otherwise it throws a NullPointerException that names the
 * first missing id.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ning.appstore.R;

public final class ActivityLanzouBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityLanzouBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. A given parent shapes its layout parameters only, and
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.activity_lanzou, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivityLanzouBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path can name it.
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

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // For example, a layout with tabs but no viewpager passes four checks and breaks here, so
      // the exception names viewpager.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Needs a CoordinatorLayout root, or this cast throws ClassCastException.
      return new ActivityLanzouBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the stringDecrypt result followed by the missing id's resource name.
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
