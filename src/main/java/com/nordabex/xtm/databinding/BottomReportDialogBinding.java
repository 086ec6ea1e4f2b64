/*
 * Holds direct references to the views of the bottom_report_dialog layout: a root LinearLayout,
 * four option TextViews plus a cancel TextView, three LinearLayout rows and a content TextView.
 * The inflate overloads build the layout and hand its root to bind. bind looks up each required
 * child by id and throws at the first one that is absent. Callers then use the public fields
 * instead of repeated view lookups.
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

public final class BottomReportDialogBinding implements ViewBinding {
  /**
   * The root of the inflated layout, returned by getRoot. The other views are found beneath it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnFiveOption;

  @NonNull
  public final TextView btnFourOption;

  @NonNull
  public final TextView btnSecondOption;

  @NonNull
  public final TextView btnThreeOption;

  @NonNull
  public final LinearLayout llFive;

  @NonNull
  public final LinearLayout llFour;

  @NonNull
  public final LinearLayout llMiddle;

  @NonNull
  public final TextView tvEvaluateContent;

  public BottomReportDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnFiveOption, @NonNull TextView btnFourOption,
      @NonNull TextView btnSecondOption, @NonNull TextView btnThreeOption,
      @NonNull LinearLayout llFive, @NonNull LinearLayout llFour, @NonNull LinearLayout llMiddle,
      @NonNull TextView tvEvaluateContent) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnFiveOption = btnFiveOption;
    this.btnFourOption = btnFourOption;
    this.btnSecondOption = btnSecondOption;
    this.btnThreeOption = btnThreeOption;
    this.llFive = llFive;
    this.llFour = llFour;
    this.llMiddle = llMiddle;
    this.tvEvaluateContent = tvEvaluateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand, so bind receives the
    // layout's own LinearLayout rather than the parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomReportDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching below the root. On a null result, the break
    // leaves id naming the first missing view.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_five_option;
      TextView btnFiveOption = ViewBindings.findChildViewById(rootView, id);
      if (btnFiveOption == null) {
        break missingId;
      }

      id = R.id.btn_four_option;
      TextView btnFourOption = ViewBindings.findChildViewById(rootView, id);
      if (btnFourOption == null) {
        break missingId;
      }

      id = R.id.btn_second_option;
      TextView btnSecondOption = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondOption == null) {
        break missingId;
      }

      id = R.id.btn_three_option;
      TextView btnThreeOption = ViewBindings.findChildViewById(rootView, id);
      if (btnThreeOption == null) {
        break missingId;
      }

      id = R.id.ll_five;
      LinearLayout llFive = ViewBindings.findChildViewById(rootView, id);
      if (llFive == null) {
        break missingId;
      }

      id = R.id.ll_four;
      LinearLayout llFour = ViewBindings.findChildViewById(rootView, id);
      if (llFour == null) {
        break missingId;
      }

      id = R.id.ll_middle;
      LinearLayout llMiddle = ViewBindings.findChildViewById(rootView, id);
      if (llMiddle == null) {
        break missingId;
      }

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomReportDialogBinding((LinearLayout) rootView, btnCancel, btnFiveOption,
          btnFourOption, btnSecondOption, btnThreeOption, llFive, llFour, llMiddle,
          tvEvaluateContent);
    }
    // Turns the numeric id into its resource name for the message. For example, a layout lacking
    // btn_four_option fails here after btn_cancel and btn_five_option were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
