/*
 * View binding for the instantaneous_item_layout list item, holding final references to the root
 * ConstraintLayout and eight child views. Both inflate overloads inflate the layout without
 * attaching, add it to the parent only when asked, then call bind. bind resolves each child by id
 * in a fixed order and throws a NullPointerException naming the first id it cannot find. Instances
 * carry no other state.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

/**
 * Use the static factory methods to create instances.
 */
public final class InstantaneousItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final androidx.cardview.widget.CardView cvIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivRightBottom;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvTime;

  public InstantaneousItemLayoutBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvIcon,
      @NonNull ImageView ivIcon, @NonNull ImageView ivRightBottom, @NonNull ImageView ivTop,
      @NonNull View line, @NonNull TextView tvContent, @NonNull TextView tvPrivate,
      @NonNull TextView tvTime) {
    this.rootView_ = rootView_;
    this.constraintLayout = constraintLayout;
    this.cvIcon = cvIcon;
    this.ivIcon = ivIcon;
    this.ivRightBottom = ivRightBottom;
    this.ivTop = ivTop;
    this.line = line;
    this.tvContent = tvContent;
    this.tvPrivate = tvPrivate;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static InstantaneousItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstantaneousItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // the parent, and bind needs that root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.instantaneous_item_layout, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstantaneousItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id just
    // tried, so the message below names that view. For example, if cv_icon is found but iv_icon is
    // not, the exception reports iv_icon.
    missingId: {
      // constraintLayout is the root view itself, so it and rootView_ refer to the same object. A
      // root that is not a ConstraintLayout fails here with a ClassCastException before any child
      // is looked up.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.cv_icon;
      CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_right_bottom;
      ImageView ivRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivRightBottom == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new InstantaneousItemLayoutBinding((ConstraintLayout) rootView, constraintLayout,
          cvIcon, ivIcon, ivRightBottom, ivTop, line, tvContent, tvPrivate, tvTime);
    }
    // getResourceName gives the full resource name of the missing id, so the message shows the
    // view's name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
