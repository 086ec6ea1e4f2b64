/*
 * Inflates or wraps the detail_idea_item_layout view tree and keeps typed references to its root,
 * an image view and three text views. Both inflate overloads end in bind, which finds each
 * required child in a fixed order and fails on the first one absent. The root must be a
 * ConstraintLayout, and it is stored twice, as rootView and as container.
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

public final class DetailIdeaItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root once for this field and again for rootView, so
   * neither is looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDetailContent;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReplyCount;

  public DetailIdeaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivHead,
      @NonNull TextView tvDetailContent, @NonNull TextView tvNickName,
      @NonNull TextView tvReplyCount) {
    this.rootView = rootView;
    this.container = container;
    this.ivHead = ivHead;
    this.tvDetailContent = tvDetailContent;
    this.tvNickName = tvNickName;
    this.tvReplyCount = tvReplyCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailIdeaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailIdeaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_idea_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailIdeaItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of a missing-view error.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_detail_content;
      TextView tvDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_reply_count;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      return new DetailIdeaItemLayoutBinding((ConstraintLayout) rootView, container, ivHead,
          tvDetailContent, tvNickName, tvReplyCount);
    }
    // id still holds the last lookup tried, which is the missing one. For example, if iv_head is
    // found but tv_detail_content is not, the message ends with a name of the form
    // package:id/tv_detail_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
