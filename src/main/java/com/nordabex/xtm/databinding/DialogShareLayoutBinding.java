/*
 * Binds the dialog_share_layout view tree: a LinearLayout root holding a spacer view and ten text
 * views, each kept as a final field for callers to use directly. inflate creates the tree and
 * hands it to bind, and bind can also be called on a view inflated elsewhere. bind resolves all
 * eleven children in a fixed order. It builds the object only when every one is present, and
 * otherwise throws naming the first absent id.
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

public final class DialogShareLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final TextView tvBlock;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNoLike;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvVisibility;

  /**
   * The argument order must match the order in which bind passes the views it looked up. Ten
   * parameters share the TextView type, so a swapped pair would still compile and silently bind
   * the wrong views.
   */
  public DialogShareLayoutBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull TextView tvBlock,
      @NonNull TextView tvCancel, @NonNull TextView tvDelete, @NonNull TextView tvFollow,
      @NonNull TextView tvModify, @NonNull TextView tvNoLike, @NonNull TextView tvPoster,
      @NonNull TextView tvReport, @NonNull TextView tvTop, @NonNull TextView tvVisibility) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.tvBlock = tvBlock;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
    this.tvFollow = tvFollow;
    this.tvModify = tvModify;
    this.tvNoLike = tvNoLike;
    this.tvPoster = tvPoster;
    this.tvReport = tvReport;
    this.tvTop = tvTop;
    this.tvVisibility = tvVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToRoot false, the inflater derives layout params from the parent but
    // returns the layout's own root, which bind needs. Attaching is then done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Checked in this order. If both tv_cancel and tv_report are absent, id holds R.id.tv_cancel
      // when the block exits, so only tv_cancel is named.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_block;
      TextView tvBlock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlock == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_modify;
      TextView tvModify = ViewBindings.findChildViewById(rootView, id);
      if (tvModify == null) {
        break missingId;
      }

      id = R.id.tv_no_like;
      TextView tvNoLike = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLike == null) {
        break missingId;
      }

      id = R.id.tv_poster;
      TextView tvPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_visibility;
      TextView tvVisibility = ViewBindings.findChildViewById(rootView, id);
      if (tvVisibility == null) {
        break missingId;
      }

      // This line is reached only when all eleven lookups returned non-null, which is what lets
      // every field carry @NonNull.
      return new DialogShareLayoutBinding((LinearLayout) rootView, emptyView, tvBlock, tvCancel,
          tvDelete, tvFollow, tvModify, tvNoLike, tvPoster, tvReport, tvTop, tvVisibility);
    }
    // getResourceName turns the numeric id into a package:id/name string so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
