/*
 * Holds typed references to the views of idea_sceond_item2_head_layout, whose root is a
 * ConstraintLayout. Both inflate overloads build the view tree and pass it to bind. bind resolves
 * the two images and six text views by id and constructs the binding. If any child is absent it
 * throws, naming the first missing id, so a returned binding always has every field filled. After
 * construction the fields never change.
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

public final class IdeaSceondItem2HeadLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivOperationIdea;

  @NonNull
  public final ImageView ivSecondHead;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSecondContent;

  @NonNull
  public final TextView tvSecondTime;

  /**
   * The constructor stores its arguments without checks; going through bind is what ensures none
   * is null.
   */
  public IdeaSceondItem2HeadLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivOperationIdea, @NonNull ImageView ivSecondHead,
      @NonNull TextView tvCity, @NonNull TextView tvLike, @NonNull TextView tvNickName,
      @NonNull TextView tvReply, @NonNull TextView tvSecondContent,
      @NonNull TextView tvSecondTime) {
    this.rootView = rootView;
    this.ivOperationIdea = ivOperationIdea;
    this.ivSecondHead = ivSecondHead;
    this.tvCity = tvCity;
    this.tvLike = tvLike;
    this.tvNickName = tvNickName;
    this.tvReply = tvReply;
    this.tvSecondContent = tvSecondContent;
    this.tvSecondTime = tvSecondTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeaSceondItem2HeadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is built without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdeaSceondItem2HeadLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the explicit addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.idea_sceond_item2_head_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdeaSceondItem2HeadLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    // Eight lookups, in the order of the constructor's view parameters; the first one returning
    // null ends the block.
    missingId: {
      id = R.id.iv_operation_idea;
      ImageView ivOperationIdea = ViewBindings.findChildViewById(rootView, id);
      if (ivOperationIdea == null) {
        break missingId;
      }

      id = R.id.iv_second_head;
      ImageView ivSecondHead = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondHead == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_second_content;
      TextView tvSecondContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondContent == null) {
        break missingId;
      }

      id = R.id.tv_second_time;
      TextView tvSecondTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTime == null) {
        break missingId;
      }

      // No field aliases the root here, so the cast runs only after every lookup succeeds. A root
      // of the wrong type surfaces as ClassCastException at this point.
      return new IdeaSceondItem2HeadLayoutBinding((ConstraintLayout) rootView, ivOperationIdea,
          ivSecondHead, tvCity, tvLike, tvNickName, tvReply, tvSecondContent, tvSecondTime);
    }
    // id holds the lookup that failed, turned into package:type/name form, for example
    // com.nordabex.xtm:id/tv_city.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
