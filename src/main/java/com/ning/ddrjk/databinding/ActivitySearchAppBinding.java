/*
 * Binds the activity_search_app layout's back text, two cards, a RecyclerView and an
 * AppCompatEditText to final fields. inflate passes the root to bind, which looks up the five ids
 * in order. bind builds the binding only when all five exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class ActivitySearchAppBinding implements ViewBinding {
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
   * Here searchText is an editable AppCompatEditText, while ActivitySearchBinding binds the same
   * id as an AppCompatTextView.
   */
  @NonNull
  public final AppCompatEditText searchText;

  private ActivitySearchAppBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull RecyclerView rv,
      @NonNull AppCompatEditText searchText) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.rv = rv;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the root detached, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search_app, parent, false);
    // A null parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivitySearchAppBinding bind(@NonNull View rootView) {
    // Records which id is being checked, for use on the failure path.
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
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.search_text;
      // The result is cast to AppCompatEditText here, so a plain text view with this id throws
      // ClassCastException.
      AppCompatEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // Requires the root to be a CoordinatorLayout.
      return new ActivitySearchAppBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, rv, searchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Appends the missing resource name to the stringDecrypt result.
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
