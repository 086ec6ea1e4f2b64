/*
 * Holds typed references to the views of the encourage_dialog_layout resource, whose root is a
 * LinearLayout. Both inflate overloads build that view tree and hand it to bind. bind looks up
 * each required child by id and calls the constructor, or throws naming the first child it cannot
 * find. Callers then read the public final fields or getRoot; nothing changes after construction.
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
import com.nordabex.xtm.weight.RewardItemView;

public final class EncourageDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView explain;

  /**
   * Same object as rootView: bind casts the root itself instead of looking up a child, so both
   * fields always point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Typed as plain View, so any view type carrying the ll_view id satisfies the lookup in bind.
   */
  @NonNull
  public final View llView;

  @NonNull
  public final TextView payTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final RewardItemView tvCustom;

  @NonNull
  public final RewardItemView tvEighteen;

  @NonNull
  public final RewardItemView tvSix;

  @NonNull
  public final RewardItemView tvThirty;

  @NonNull
  public final RewardItemView tvThousand;

  @NonNull
  public final RewardItemView tvThreeHundred;

  public EncourageDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView explain,
      @NonNull LinearLayout rootContainer, @NonNull View llView, @NonNull TextView payTitle,
      @NonNull TextView title, @NonNull RewardItemView tvCustom, @NonNull RewardItemView tvEighteen,
      @NonNull RewardItemView tvSix, @NonNull RewardItemView tvThirty,
      @NonNull RewardItemView tvThousand, @NonNull RewardItemView tvThreeHundred) {
    this.rootView = rootView;
    this.explain = explain;
    this.rootContainer = rootContainer;
    this.llView = llView;
    this.payTitle = payTitle;
    this.title = title;
    this.tvCustom = tvCustom;
    this.tvEighteen = tvEighteen;
    this.tvSix = tvSix;
    this.tvThirty = tvThirty;
    this.tvThousand = tvThousand;
    this.tvThreeHundred = tvThreeHundred;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EncourageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EncourageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.encourage_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EncourageDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its resource name.
    int id;
    // The labelled block has a single exit. A failed lookup breaks out with id still holding the
    // id that was not found, so only a complete set of children reaches the return.
    missingId: {
      id = R.id.explain;
      TextView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      // No lookup here: the root is the container. The cast throws ClassCastException if the
      // inflated root is not a LinearLayout.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.ll_view;
      View llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.pay_title;
      TextView payTitle = ViewBindings.findChildViewById(rootView, id);
      if (payTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      RewardItemView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_eighteen;
      RewardItemView tvEighteen = ViewBindings.findChildViewById(rootView, id);
      if (tvEighteen == null) {
        break missingId;
      }

      id = R.id.tv_six;
      RewardItemView tvSix = ViewBindings.findChildViewById(rootView, id);
      if (tvSix == null) {
        break missingId;
      }

      id = R.id.tv_thirty;
      RewardItemView tvThirty = ViewBindings.findChildViewById(rootView, id);
      if (tvThirty == null) {
        break missingId;
      }

      id = R.id.tv_thousand;
      RewardItemView tvThousand = ViewBindings.findChildViewById(rootView, id);
      if (tvThousand == null) {
        break missingId;
      }

      id = R.id.tv_three_hundred;
      RewardItemView tvThreeHundred = ViewBindings.findChildViewById(rootView, id);
      if (tvThreeHundred == null) {
        break missingId;
      }

      return new EncourageDialogLayoutBinding((LinearLayout) rootView, explain, rootContainer,
          llView, payTitle, title, tvCustom, tvEighteen, tvSix, tvThirty, tvThousand,
          tvThreeHundred);
    }
    // Reached only after a break. getResourceName turns the stored id into package:type/name form,
    // for example com.nordabex.xtm:id/pay_title when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so only one id is named even when several children are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
