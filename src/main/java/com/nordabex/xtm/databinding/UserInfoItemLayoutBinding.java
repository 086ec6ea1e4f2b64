/*
 * Holds typed references to the views of the user info item layout so callers reach them without
 * repeated lookups. Either inflate overload creates the layout and passes its root to bind, which
 * finds each required child by ID and builds the holder. A child that is absent stops construction
 * with an exception naming the missing ID.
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

public final class UserInfoItemLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final TextView tvMenuContent;

  @NonNull
  public final TextView tvMenuName;

  /**
   * Parameter order differs from field order: the divider comes last, after the two text views.
   */
  public UserInfoItemLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMenuIcon,
      @NonNull TextView tvMenuContent, @NonNull TextView tvMenuName, @NonNull View divider) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivMenuIcon = ivMenuIcon;
    this.tvMenuContent = tvMenuContent;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand so that the returned view is always the
    // layout's own root, which bind needs, rather than the parent. Passing attachToParent as true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.user_info_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoItemLayoutBinding bind(@NonNull View rootView) {
    // id holds the last ID looked up, so when a break leaves the labelled block it names the child
    // that was missing. For example, if the name text view is absent, id equals R.id.tv_menu_name
    // at the throw.
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_content;
      TextView tvMenuContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuContent == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new UserInfoItemLayoutBinding((ConstraintLayout) rootView, ivMenuIcon,
          tvMenuContent, tvMenuName, divider);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
