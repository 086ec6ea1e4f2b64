/*
 * View binding for layout_close_ad_hint: a LinearLayout root with two TextViews, tv_confirm and
 * tv_content. inflate inflates unattached, attaches to the parent only when asked, and calls bind.
 * bind finds tv_confirm and then tv_content under the root, then returns the binding or throws a
 * NullPointerException that names the first missing id.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

/**
 * Use the static factory methods to create instances.
 */
public final class LayoutCloseAdHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  public LayoutCloseAdHintBinding(@NonNull LinearLayout rootView_,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent) {
    this.rootView_ = rootView_;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutCloseAdHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCloseAdHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, so bind receives the LinearLayout
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_close_ad_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCloseAdHintBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after both children were found.
      return new LayoutCloseAdHintBinding((LinearLayout) rootView, tvConfirm, tvContent);
    }
    // id holds tv_confirm's id if that lookup failed, otherwise tv_content's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
