/*
 * Wraps the custom_week_bar_new layout, which is inflated straight into a required parent, so the
 * parent itself becomes the binding's root. The binding exposes no child views, only that root.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.nordabex.xtm.R;

public final class CustomWeekBarNewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private CustomWeekBarNewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWeekBarNewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent and no attach flag adds the layout's views into parent, which is why
    // parent, not the inflated view, is passed to bind.
    inflater.inflate(R.layout.custom_week_bar_new, parent);
    return bind(parent);
  }

  @NonNull
  public static CustomWeekBarNewBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the annotation at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CustomWeekBarNewBinding(rootView);
  }
}
