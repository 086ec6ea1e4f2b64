/*
 * Holds typed references to the image viewer layout's root FrameLayout and its required children.
 * It looks up each child by id once and fails immediately if any is absent. inflate builds the
 * view tree and passes it to bind, which checks the children in a fixed order and reports the
 * first missing id by resource name.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;
import com.nordabex.xtm.weight.FingerPanGroup;
import com.nordabex.xtm.weight.ShowImagePagerView;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ShowImagePagerView viewPager;

  @NonNull
  public final ImageView topLeftIcon;

  @NonNull
  public final LinearLayout topLeftLayout;

  @NonNull
  public final FingerPanGroup scrollGroup;

  @NonNull
  public final TextView deleteText;

  public ActivityImageViewerBinding(@NonNull FrameLayout rootView, @NonNull TextView countText,
      @NonNull ShowImagePagerView viewPager, @NonNull ImageView topLeftIcon,
      @NonNull LinearLayout topLeftLayout, @NonNull FingerPanGroup scrollGroup,
      @NonNull TextView deleteText) {
    this.rootView = rootView;
    this.countText = countText;
    this.viewPager = viewPager;
    this.topLeftIcon = topLeftIcon;
    this.topLeftLayout = topLeftLayout;
    this.scrollGroup = scrollGroup;
    this.deleteText = deleteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root is never added twice; parent still provides
    // layout params. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break id still holds the view that was
    // not found. Because the checks run in order, the first missing view is the one reported.
    missingId: {
      id = R.id.image_viewer_count_tv;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.image_viewer_vp;
      ShowImagePagerView viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_top_left;
      ImageView topLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (topLeftIcon == null) {
        break missingId;
      }

      id = R.id.ll_top_left;
      LinearLayout topLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLeftLayout == null) {
        break missingId;
      }

      id = R.id.scl;
      FingerPanGroup scrollGroup = ViewBindings.findChildViewById(rootView, id);
      if (scrollGroup == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, id);
      if (deleteText == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout, because it is cast here; any other root type throws
      // a ClassCastException.
      return new ActivityImageViewerBinding((FrameLayout) rootView, countText, viewPager,
          topLeftIcon, topLeftLayout, scrollGroup, deleteText);
    }
    // getResourceName gives the full package:type/entry name, which makes the exception message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
