/*
 * Binds set_menu_releative_layout, whose ConstraintLayout root holds a menu icon, a name TextView
 * and an extra view typed only as View. inflate produces the tree, and bind resolves the three
 * children by ID, failing with a NullPointerException that names the first missing one. Callers
 * then use the public fields.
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

public final class SetMenuReleativeLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final TextView menuName;

  /**
   * Typed as plain View, so any widget under v_menu_extra is accepted; callers must cast it for
   * type-specific calls.
   */
  @NonNull
  public final View menuExtra;

  public SetMenuReleativeLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView menuIcon, @NonNull TextView menuName, @NonNull View menuExtra) {
    this.root = root;
    this.menuIcon = menuIcon;
    this.menuName = menuName;
    this.menuExtra = menuExtra;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SetMenuReleativeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetMenuReleativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the manual addView below runs only when attachToParent is true
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.set_menu_releative_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_menu_icon, tv_menu_name and v_menu_extra in that order and records each ID before
   * its lookup, so the thrown message reports the earliest absent view. rootView must be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static SetMenuReleativeLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.tv_menu_name;
      TextView menuName = ViewBindings.findChildViewById(rootView, id);
      if (menuName == null) {
        break missingId;
      }

      id = R.id.v_menu_extra;
      View menuExtra = ViewBindings.findChildViewById(rootView, id);
      if (menuExtra == null) {
        break missingId;
      }

      return new SetMenuReleativeLayoutBinding((ConstraintLayout) rootView, menuIcon, menuName,
          menuExtra);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
