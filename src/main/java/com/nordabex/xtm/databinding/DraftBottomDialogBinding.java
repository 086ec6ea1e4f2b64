/*
 * Binds draft_bottom_dialog, a LinearLayout root with three text views exposed as final fields.
 * Either inflate overload builds the tree and ends in bind. bind finds btn_second_option,
 * btn_three_option and tv_evaluate_content in that order and throws naming the first missing one.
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

public final class DraftBottomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as a TextView even though its id carries a btn prefix. A view at that id that is not
   * a TextView, or a subclass of it, makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnSecondOption;

  @NonNull
  public final TextView btnThreeOption;

  @NonNull
  public final TextView tvEvaluateContent;

  public DraftBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSecondOption, @NonNull TextView btnThreeOption,
      @NonNull TextView tvEvaluateContent) {
    this.rootView = rootView;
    this.btnSecondOption = btnSecondOption;
    this.btnThreeOption = btnThreeOption;
    this.tvEvaluateContent = tvEvaluateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DraftBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is a separate step that requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.draft_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftBottomDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If several ids are absent, only the first in this order reaches the exception message,
      // because the block exits at the first null.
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

      id = R.id.tv_evaluate_content;
      TextView tvEvaluateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEvaluateContent == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type shows up.
      return new DraftBottomDialogBinding((LinearLayout) rootView, btnSecondOption, btnThreeOption,
          tvEvaluateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
