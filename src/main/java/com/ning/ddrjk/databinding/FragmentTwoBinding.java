/*
 * Gives typed access to the views of the fragment_two layout, whose root is a CoordinatorLayout.
 * inflate loads the layout and hands the root to bind. bind resolves twelve child views, including
 * search and searchCard, in a fixed order. It either builds the instance or throws a
 * NullPointerException naming the first missing view, prefixed by text from stringDecrypt.
 */
package com.ning.ddrjk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.ning.appstore.R;

public final class FragmentTwoBinding implements ViewBinding {
  /**
   * The root view returned by getRoot. bind obtains it by casting the view it is passed, which
   * must therefore be a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialCardView cardOne;

  @NonNull
  public final MaterialCardView cardTwo;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialCardView iconCard;

  @NonNull
  public final AppCompatImageView search;

  @NonNull
  public final MaterialCardView searchCard;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentTwoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottom,
      @NonNull MaterialCardView cardOne, @NonNull MaterialCardView cardTwo,
      @NonNull AppCompatImageView icon, @NonNull MaterialCardView iconCard,
      @NonNull AppCompatImageView search, @NonNull MaterialCardView searchCard,
      @NonNull AppCompatTextView subtitle, @NonNull TabLayout tabs, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottom = bottom;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.icon = icon;
    this.iconCard = iconCard;
    this.search = search;
    this.searchCard = searchCard;
    this.subtitle = subtitle;
    this.tabs = tabs;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: there is no parent to supply layout parameters and nothing to
    // attach to, so the caller must add the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_two, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static FragmentTwoBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup so that, when a break leaves this block, it still
    // holds the id that failed. Checks run in declaration order, so if both search and tabs are
    // missing, the message names search.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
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

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_card;
      MaterialCardView iconCard = ViewBindings.findChildViewById(rootView, id);
      if (iconCard == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_card;
      MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Every lookup succeeded. The arguments must follow the constructor's parameter order,
      // because several share a type, such as the four MaterialCardView values.
      return new FragmentTwoBinding((CoordinatorLayout) rootView, appBarLayout, bottom, cardOne,
          cardTwo, icon, iconCard, search, searchCard, subtitle, tabs, title, viewpager);
    }
    // Only a failed lookup gets here, with id set to that view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(stringDecrypt(
              "", 14).concat(missingId));
  }

  /**
   * Converts pairs of characters into bytes by their indexes in the lookup string hex, then
   * reverses an XOR chain over those bytes. It builds a String with hex as the charset name. Any
   * failure along the way is printed and yields an empty string rather than an exception.
   */
  public static String stringDecrypt(String str, int key) {
    try {
        int len = str.length() / 2;
        byte[] value = new byte[len];
        char[] chars = str.toCharArray();
        String hex = "";

        for (int i = 0; i < len; i++) {
            value[i] = (byte) ((((hex.indexOf(chars[2 * i]) << 4) | (hex.indexOf(chars[2 * i + 1]))) & 255));
        }
        // The key 14 passed from bind gives a mask of 14 ^ 108 = 98.
        int maskByte = (byte) (key ^ 108);
        // The first byte has no earlier byte to chain with, so it is XORed with a fixed constant
        // alone.
        value[0] = (byte) (value[0] ^ 10);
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
