/*
 * Wraps the one-view time_machine_img_item_layout, whose root is the ShapeableImageView itself, so
 * rootView and imageView are the same view. inflate loads the layout unattached, adds it to the
 * parent when asked, and hands it to bind. bind only checks for null and casts.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nordabex.xtm.R;

public final class TimeMachineImgItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView imageView;

  public TimeMachineImgItemLayoutBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeMachineImgItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMachineImgItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent must be non-null if attachToParent is true, because addView is
    // then called on it.
    View root = inflater.inflate(R.layout.time_machine_img_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMachineImgItemLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message "rootView" before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws a ClassCastException if the root is not a ShapeableImageView.
    ShapeableImageView imageView = (ShapeableImageView) rootView;

    return new TimeMachineImgItemLayoutBinding((ShapeableImageView) rootView, imageView);
  }
}
