/*
 * Binds the dialog_text layout, with a MaterialCardView root, to two buttons, a plain line View
 * and one text view. inflate builds the tree and forwards it to bind. bind locates the four
 * children in order and throws on the first missing one, so a returned instance always has every
 * field set.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.ning.appstore.R;

public final class DialogTextBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton button1;

  @NonNull
  public final MaterialButton button2;

  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView subTitle;

  private DialogTextBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton button1,
      @NonNull MaterialButton button2,
      @NonNull View line,
      @NonNull AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.line = line;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the card unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the card root that bind expects.
    View root = inflater.inflate(R.layout.dialog_text, parent, false);
    // Manual attachment; a null parent here raises a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static DialogTextBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so after a break it still identifies the view that was not
    // found.
    missingId: {
      id = R.id.button1;
      MaterialButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      MaterialButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.line;
      // Typed as plain View, so this lookup fails only when nothing carries the line id.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.sub_title;
      AppCompatTextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      // Constructed only when all four children were found; the cast requires the root to be a
      // MaterialCardView.
      return new DialogTextBinding((MaterialCardView) rootView, button1, button2, line, subTitle);
    }
    // Provides the resource name that follows the FragmentTwoBinding.stringDecrypt prefix in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(FragmentTwoBinding.stringDecrypt("", 14).concat(missingId));
  }
}
