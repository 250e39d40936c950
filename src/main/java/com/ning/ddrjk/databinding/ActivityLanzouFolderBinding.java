/*
 * Binds the activity_lanzou_folder layout to final typed fields: a back text, two cards, a content
 * text with its card, a RecyclerView and a SmartRefreshLayout. inflate passes the new root to
 * bind. bind resolves the seven ids in the listed order and builds the binding only if each is
 * found. The first absent one raises a NullPointerException with its resource name.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityLanzouFolderBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView back;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatTextView content;

  @NonNull
  public final MaterialCardView contentCard;

  @NonNull
  public final RecyclerView rv;

  /**
   * Bound from R.id.srl and checked last in bind, so it is reached only once the other six views
   * exist.
   */
  @NonNull
  public final SmartRefreshLayout srl;

  /**
   * Called only from bind, once all seven views are known to be non-null.
   */
  private ActivityLanzouFolderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView back,
      @NonNull MaterialCardView cardOne,
      @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatTextView content,
      @NonNull MaterialCardView contentCard,
      @NonNull RecyclerView rv,
      @NonNull SmartRefreshLayout srl) {
    this.rootView = rootView;
    this.back = back;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.content = content;
    this.contentCard = contentCard;
    this.rv = rv;
    this.srl = srl;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root is returned detached, without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanzouFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; the optional addView below is the only attaching step.
    View root = inflater.inflate(R.layout.activity_lanzou_folder, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivityLanzouFolderBinding bind(@NonNull View rootView) {
    // Holds the last id tried, which names the missing view once a break leaves the block.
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

      id = R.id.content;
      AppCompatTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_card;
      MaterialCardView contentCard = ViewBindings.findChildViewById(rootView, id);
      if (contentCard == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.srl;
      // The assignment casts to SmartRefreshLayout, so a view of another class with id srl throws
      // ClassCastException.
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      return new ActivityLanzouFolderBinding((CoordinatorLayout) rootView, back, cardOne, cardTwo, content, contentCard, rv, srl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing resource name is appended to the stringDecrypt result.
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
