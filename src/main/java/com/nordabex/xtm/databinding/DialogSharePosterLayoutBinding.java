/*
 * Binds dialog_share_poster_layout: a LinearLayout root with an ImageView, a Lottie animation view
 * and four text views, all stored as final fields. The inflate overloads produce the view tree and
 * pass it to bind. bind looks up the six children in order and throws on the first missing one,
 * naming it by resource name. A caller may also run bind on an existing root that carries these
 * ids.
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

import com.airbnb.lottie.LottieAnimationView;
import com.nordabex.xtm.R;

public final class DialogSharePosterLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPoster;

  /**
   * Typed as Lottie's LottieAnimationView, so the layout must declare that class at
   * iv_poster_lottie. Any other view there makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivPosterLottie;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPengyouquan;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWechat;

  public DialogSharePosterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPoster, @NonNull LottieAnimationView ivPosterLottie,
      @NonNull TextView tvCancel, @NonNull TextView tvPengyouquan, @NonNull TextView tvTitle,
      @NonNull TextView tvWechat) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.ivPosterLottie = ivPosterLottie;
    this.tvCancel = tvCancel;
    this.tvPengyouquan = tvPengyouquan;
    this.tvTitle = tvTitle;
    this.tvWechat = tvWechat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself. The
    // optional addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_share_poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePosterLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The six lookups run in field order, and the first null exits the block with its id still
      // set.
      id = R.id.iv_poster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_poster_lottie;
      LottieAnimationView ivPosterLottie = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterLottie == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_pengyouquan;
      TextView tvPengyouquan = ViewBindings.findChildViewById(rootView, id);
      if (tvPengyouquan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wechat;
      TextView tvWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvWechat == null) {
        break missingId;
      }

      // Casting the root requires a LinearLayout at the top of the layout. A different root type
      // fails here with ClassCastException once all children are found.
      return new DialogSharePosterLayoutBinding((LinearLayout) rootView, ivPoster, ivPosterLottie,
          tvCancel, tvPengyouquan, tvTitle, tvWechat);
    }
    // For example, if iv_poster and iv_poster_lottie are found but tv_cancel is not, id is
    // R.id.tv_cancel and the message ends with package:id/tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
