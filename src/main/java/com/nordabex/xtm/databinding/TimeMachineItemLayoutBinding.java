/*
 * Holds direct references to the views of the time_machine_item_layout resource, so callers can
 * reach them without repeated lookups. Callers either inflate the layout, which hands the new root
 * to bind, or pass an already-inflated root to bind themselves. bind finds each required child by
 * ID and throws if any is absent, so a returned binding always has every view field set. The root
 * ConstraintLayout backs both rootLayout and contentLayout.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;
import com.nordabex.xtm.weight.ChildRecyclerview;

public final class TimeMachineItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Always the same ConstraintLayout object as rootLayout, because bind casts the root view for
   * both, so a change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ChildRecyclerview rvSquareImg;

  @NonNull
  public final TextView tvCommentIdentification;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvForumContent;

  @NonNull
  public final TextView tvUserTime;

  public TimeMachineItemLayoutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivHead,
      @NonNull ChildRecyclerview rvSquareImg, @NonNull TextView tvCommentIdentification,
      @NonNull TextView tvContent, @NonNull TextView tvDate, @NonNull TextView tvForumContent,
      @NonNull TextView tvUserTime) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.ivHead = ivHead;
    this.rvSquareImg = rvSquareImg;
    this.tvCommentIdentification = tvCommentIdentification;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvForumContent = tvForumContent;
    this.tvUserTime = tvUserTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Passes a null parent and no attach, so the item root is created standalone and the caller adds
   * it to a container later.
   */
  @NonNull
  public static TimeMachineItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeMachineItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that inflate returns the item's own root rather than the parent;
    // attaching is then done by hand, so bind always receives the item root.
    View root = inflater.inflate(R.layout.time_machine_item_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeMachineItemLayoutBinding bind(@NonNull View rootView) {
    // Keeps the ID of the most recent lookup, so that after a break out of missingId the error can
    // name the view that was not found.
    int id;
    missingId: {
      // Cast with no lookup: a root that is not a ConstraintLayout throws ClassCastException here,
      // before any missing-view check runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.iv_head;
      // Lookups run in a fixed order and stop at the first absent view, so only that one ID is
      // reported even if several are missing.
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.rv_square_img;
      ChildRecyclerview rvSquareImg = ViewBindings.findChildViewById(rootView, id);
      if (rvSquareImg == null) {
        break missingId;
      }

      id = R.id.tv_comment_identification;
      TextView tvCommentIdentification = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIdentification == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_forum_content;
      TextView tvForumContent = ViewBindings.findChildViewById(rootView, id);
      if (tvForumContent == null) {
        break missingId;
      }

      id = R.id.tv_user_time;
      TextView tvUserTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTime == null) {
        break missingId;
      }

      return new TimeMachineItemLayoutBinding((ConstraintLayout) rootView, contentLayout, ivHead,
          rvSquareImg, tvCommentIdentification, tvContent, tvDate, tvForumContent, tvUserTime);
    }
    // Reached only through a break, because full success returns earlier; the numeric ID is turned
    // into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
