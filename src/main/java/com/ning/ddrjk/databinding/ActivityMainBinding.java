/*
 * Binds the activity_main layout's BottomNavigationView and ViewPager2, under a LinearLayoutCompat
 * root, to final fields. inflate hands the new root to bind. bind checks bottom_navigation and
 * then viewpager, and throws a NullPointerException naming whichever is missing first.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ning.appstore.R;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Unlike the CoordinatorLayout-rooted bindings, this root is a LinearLayoutCompat, matching the
   * cast in bind.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("all")
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // If the layout root is not a LinearLayoutCompat, this cast throws ClassCastException.
      return new ActivityMainBinding((LinearLayoutCompat) rootView, bottomNavigation, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix comes from FragmentThreeListBinding.stringDecrypt with argument 70, not
    // from the FragmentTwoBinding call used by the other bindings.
    throw new NullPointerException(FragmentThreeListBinding.stringDecrypt("", 70).concat(missingId));
  }
}
