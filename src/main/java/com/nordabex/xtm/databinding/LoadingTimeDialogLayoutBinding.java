/*
 * View binding for loading_time_dialog_layout: a LinearLayout root holding one ImageView,
 * iv_loading. inflate inflates unattached, optionally adds the root to the parent and calls bind.
 * bind finds iv_loading under the root or throws a NullPointerException carrying its resource
 * name.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

/**
 * Use the static factory methods to create instances.
 */
public final class LoadingTimeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ImageView ivLoading;

  public LoadingTimeDialogLayoutBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView ivLoading) {
    this.rootView_ = rootView_;
    this.ivLoading = ivLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LoadingTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingTimeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the view passed to bind is always the layout's
    // own root.
    View root = inflater.inflate(R.layout.loading_time_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingTimeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      return new LoadingTimeDialogLayoutBinding((LinearLayout) rootView, ivLoading);
    }
    // Only one id is looked up, so this message always names iv_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
