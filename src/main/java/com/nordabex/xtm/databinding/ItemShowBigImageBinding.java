/*
 * View binding for item_show_big_image, whose root is a single PhotoView. inflate optionally
 * attaches it to the parent, and bind wraps it, so rootView_ and photoView are the same object.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.photoview.PhotoView;
import com.nordabex.xtm.R;

/**
 * Use the static factory methods to create instances.
 */
public final class ItemShowBigImageBinding implements ViewBinding {
  @NonNull
  public final PhotoView rootView_;

  @NonNull
  public final PhotoView photoView;

  public ItemShowBigImageBinding(@NonNull PhotoView rootView_, @NonNull PhotoView photoView) {
    this.rootView_ = rootView_;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public PhotoView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemShowBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShowBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_show_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShowBigImageBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail, so a null root is rejected explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PhotoView throws a ClassCastException at this cast.
    PhotoView photoView = (PhotoView) rootView;

    return new ItemShowBigImageBinding((PhotoView) rootView, photoView);
  }
}
