/*
 * View binding for the layout_boot_page_viewpager page: a LinearLayout root holding one ImageView
 * and two TextViews. inflate always inflates unattached, adds the root to the parent only when
 * asked, then calls bind. bind looks up img, tv_hint1 and tv_hint2 in that order and throws a
 * NullPointerException naming the first missing id.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class LayoutBootPageViewpagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView_;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  public LayoutBootPageViewpagerBinding(@NonNull LinearLayout rootView_,
      @NonNull ImageView image, @NonNull TextView tvHint1, @NonNull TextView tvHint2) {
    this.rootView_ = rootView_;
    this.image = image;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutBootPageViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBootPageViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_boot_page_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBootPageViewpagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view with id img is exposed through the field named image.
      id = R.id.img;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        // On a break, id keeps the id that failed, and the code after the block turns it into a
        // resource name for the message.
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found, so a root of
      // another type throws ClassCastException here rather than at the start.
      return new LayoutBootPageViewpagerBinding((LinearLayout) rootView, image, tvHint1,
          tvHint2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
