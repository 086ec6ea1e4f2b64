/*
 * View binding for the pay type dialog layout that inflates the layout and resolves a divider
 * view, a title and two option text views by id. The root LinearLayout is kept as both rootView
 * and container. bind checks the four ids in a fixed order and throws a NullPointerException
 * naming the first one that is not found.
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

public final class PayTypeDialogLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView alipayText;

  @NonNull
  public final TextView wechatText;

  public PayTypeDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull View dividerView, @NonNull TextView titleText,
      @NonNull TextView alipayText, @NonNull TextView wechatText) {
    this.rootView = rootView;
    this.container = container;
    this.dividerView = dividerView;
    this.titleText = titleText;
    this.alipayText = alipayText;
    this.wechatText = wechatText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayTypeDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens only through addView below, after inflation.
    View root = inflater.inflate(R.layout.pay_type_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayTypeDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container needs no lookup because it is the root view itself.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.ll_view;
      // The lookup is typed as a plain View, so any view type with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_pay_alipay;
      TextView alipayText = ViewBindings.findChildViewById(rootView, id);
      if (alipayText == null) {
        break missingId;
      }

      id = R.id.tv_pay_wechat;
      TextView wechatText = ViewBindings.findChildViewById(rootView, id);
      if (wechatText == null) {
        break missingId;
      }

      return new PayTypeDialogLayoutBinding((LinearLayout) rootView, container, dividerView,
          titleText, alipayText, wechatText);
    }
    // Reached only after a failed lookup, when id still holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
