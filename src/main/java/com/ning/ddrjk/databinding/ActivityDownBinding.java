/*
 * Binds the eight views of the activity_down layout, including two RecyclerViews, rv and switchRv,
 * to final typed fields. inflate creates the tree and hands its root to bind. bind resolves the
 * ids one after another and builds the binding only if none is missing. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class ActivityDownBinding implements ViewBinding {
  /**
   * Returned by getRoot; its CoordinatorLayout type comes from the cast in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final MaterialCardView iconCard;

  /**
   * Looked up by R.id.rv and separate from switchRv below; bind checks it fifth, after icon_card.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MaterialCardView switchCard;

  @NonNull
  public final FrameLayout switchLayout;

  @NonNull
  public final RecyclerView switchRv;

  private ActivityDownBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull MaterialCardView iconCard,
      @NonNull RecyclerView rv,
      @NonNull MaterialCardView switchCard,
      @NonNull FrameLayout switchLayout,
      @NonNull RecyclerView switchRv) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.iconCard = iconCard;
    this.rv = rv;
    this.switchCard = switchCard;
    this.switchLayout = switchLayout;
    this.switchRv = switchRv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false means the root is not attached and gets no layout parameters from a
    // parent until something adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. A parent, when present, only supplies layout parameters, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_down, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivityDownBinding bind(@NonNull View rootView) {
    // Records the id under test, so the code after the labeled block knows which lookup failed.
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

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      // If rv is absent the break happens here and the views already found are discarded; nothing
      // is built from a partial lookup.
      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.switch_card;
      MaterialCardView switchCard = ViewBindings.findChildViewById(rootView, id);
      if (switchCard == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      FrameLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switch_rv;
      RecyclerView switchRv = ViewBindings.findChildViewById(rootView, id);
      if (switchRv == null) {
        break missingId;
      }

      // All eight checks have passed at this point. A root of any class other than
      // CoordinatorLayout throws ClassCastException.
      return new ActivityDownBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, iconCard, rv, switchCard, switchLayout, switchRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the stringDecrypt result with the missing view's resource name appended.
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
