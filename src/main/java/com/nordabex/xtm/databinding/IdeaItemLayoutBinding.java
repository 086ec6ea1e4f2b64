/*
 * Holds typed references to the views of idea_item_layout, whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * id and constructs the binding, or throws naming the first child it cannot find.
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

public final class IdeaItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView agreeCount;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final View line;

  @NonNull
  public final TextView ideaContent;

  @NonNull
  public final TextView ideaTime;

  @NonNull
  public final TextView nickName;

  /**
   * Same object as rootView: bind casts the root instead of looking up a child.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * The parameter order differs from the field order. bind passes arguments in this constructor's
   * order, so reordering parameters means reordering that call too.
   */
  public IdeaItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ImageView headImage, @NonNull View line,
      @NonNull TextView agreeCount, @NonNull TextView ideaContent, @NonNull TextView ideaTime,
      @NonNull TextView nickName) {
    this.rootView = rootView;
    this.agreeCount = agreeCount;
    this.headImage = headImage;
    this.line = line;
    this.ideaContent = ideaContent;
    this.ideaTime = ideaTime;
    this.nickName = nickName;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root. Attaching happens explicitly, so parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.idea_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Field names differ from resource ids: iv_head fills headImage, and below,
      // tv_agree_idea_evaluate_count fills agreeCount.
      id = R.id.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_agree_idea_evaluate_count;
      TextView agreeCount = ViewBindings.findChildViewById(rootView, id);
      if (agreeCount == null) {
        break missingId;
      }

      id = R.id.tv_idea_content;
      TextView ideaContent = ViewBindings.findChildViewById(rootView, id);
      if (ideaContent == null) {
        break missingId;
      }

      id = R.id.tv_idea_time;
      TextView ideaTime = ViewBindings.findChildViewById(rootView, id);
      if (ideaTime == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      return new IdeaItemLayoutBinding((ConstraintLayout) rootView, rootContainer, headImage, line,
          agreeCount, ideaContent, ideaTime, nickName);
    }
    // id still holds the lookup that failed. getResourceName renders it as package:type/name, for
    // example com.nordabex.xtm:id/tv_idea_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
