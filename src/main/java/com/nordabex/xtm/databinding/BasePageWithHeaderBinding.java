/*
 * Holds typed references for the header page layout. These are a background frame, the root
 * LinearLayout (also exposed as containerLayout), an icon, a title, an action area, and a nested
 * ViewLine2Binding for the header line. Both inflate overloads end in bind, which finds each view
 * by id in a fixed order and throws a NullPointerException naming the first missing id. The nested
 * line binding is built by ViewLine2Binding.bind from its own root view.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class BasePageWithHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout bgLayout;

  /**
   * Refers to the same object as rootView, since bind assigns both from the cast root.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Holds a binding rather than a view, so the line's views are reached through it.
   */
  @NonNull
  public final ViewLine2Binding headerLine;

  public BasePageWithHeaderBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout bgLayout,
      @NonNull LinearLayout containerLayout, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull LinearLayout actionLayout,
      @NonNull ViewLine2Binding headerLine) {
    this.rootView = rootView;
    this.bgLayout = bgLayout;
    this.containerLayout = containerLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.actionLayout = actionLayout;
    this.headerLine = headerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasePageWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BasePageWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params, because attach is false. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.base_page_with_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasePageWithHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // fl_bg is checked first. A layout missing several views reports only the earliest one in this
    // order.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout bgLayout = ViewBindings.findChildViewById(rootView, id);
      if (bgLayout == null) {
        break missingId;
      }

      // The root itself serves as the container, so this step needs no lookup and cannot fail by
      // id. If the root is not a LinearLayout, the cast throws ClassCastException.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionLayout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.headerLine;
      // This is found as a plain View, because its type is handled by the nested binding rather
      // than here.
      View headerLine = ViewBindings.findChildViewById(rootView, id);
      if (headerLine == null) {
        break missingId;
      }
      // The included line layout is wrapped in its own binding, so callers reach its views through
      // headerLine.
      ViewLine2Binding binding_headerLine = ViewLine2Binding.bind(headerLine);

      return new BasePageWithHeaderBinding((LinearLayout) rootView, bgLayout, containerLayout,
          iconImage, titleText, actionLayout, binding_headerLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
