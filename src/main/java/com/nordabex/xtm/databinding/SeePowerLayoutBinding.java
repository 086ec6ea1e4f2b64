/*
 * Holds typed references to the sixteen views of the see_power_layout tree: the LinearLayout root
 * plus three ConstraintLayouts, six ImageViews and six TextViews, grouped by the open, private and
 * read-only names. Both inflate overloads create the tree and pass it to bind. bind looks up every
 * child by resource ID and throws a NullPointerException naming the first ID it cannot find.
 * Callers then reach the views through the public final fields and the root through getRoot. No
 * state is shared between instances, so each inflate or bind call yields a new, independent
 * holder.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class SeePowerLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind fills it by casting rootView to
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * This field and the next two come from the cl_open, cl_private and cl_read_only lookups; bind
   * returns an instance only after all three are found.
   */
  @NonNull
  public final ConstraintLayout clOpen;

  @NonNull
  public final ConstraintLayout clPrivate;

  @NonNull
  public final ConstraintLayout clReadOnly;

  @NonNull
  public final ImageView ivOpenIcon;

  @NonNull
  public final ImageView ivOpenSelect;

  @NonNull
  public final ImageView ivPrivateIcon;

  @NonNull
  public final ImageView ivPrivateSelect;

  @NonNull
  public final ImageView ivReadOnlyIcon;

  @NonNull
  public final ImageView ivReadOnlySelect;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvOpenHint;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPrivateHint;

  @NonNull
  public final TextView tvReadOnly;

  @NonNull
  public final TextView tvReadOnlyHint;

  /**
   * Only assigns fields and checks nothing; the non-null contract on each argument is kept by
   * bind's lookups, not by this constructor.
   */
  public SeePowerLayoutBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clOpen,
      @NonNull ConstraintLayout clPrivate, @NonNull ConstraintLayout clReadOnly,
      @NonNull ImageView ivOpenIcon, @NonNull ImageView ivOpenSelect,
      @NonNull ImageView ivPrivateIcon, @NonNull ImageView ivPrivateSelect,
      @NonNull ImageView ivReadOnlyIcon, @NonNull ImageView ivReadOnlySelect,
      @NonNull TextView tvOpen, @NonNull TextView tvOpenHint, @NonNull TextView tvPrivate,
      @NonNull TextView tvPrivateHint, @NonNull TextView tvReadOnly,
      @NonNull TextView tvReadOnlyHint) {
    this.root = root;
    this.clOpen = clOpen;
    this.clPrivate = clPrivate;
    this.clReadOnly = clReadOnly;
    this.ivOpenIcon = ivOpenIcon;
    this.ivOpenSelect = ivOpenSelect;
    this.ivPrivateIcon = ivPrivateIcon;
    this.ivPrivateSelect = ivPrivateSelect;
    this.ivReadOnlyIcon = ivReadOnlyIcon;
    this.ivReadOnlySelect = ivReadOnlySelect;
    this.tvOpen = tvOpen;
    this.tvOpenHint = tvOpenHint;
    this.tvPrivate = tvPrivate;
    this.tvPrivateHint = tvPrivateHint;
    this.tvReadOnly = tvReadOnly;
    this.tvReadOnlyHint = tvReadOnlyHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the inflater has no parent from which to build layout params for
   * the root.
   */
  @NonNull
  public static SeePowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; the root is added to parent only when attachToParent is true, so
   * a non-null parent is required in that case. A given parent still lets the inflater build
   * layout params before bind runs.
   */
  @NonNull
  public static SeePowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.see_power_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by ID in a fixed order inside the missingId block. When every lookup
   * succeeds, the block returns the binding; otherwise a break leaves id holding the first ID that
   * came back null. rootView must be a LinearLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static SeePowerLayoutBinding bind(@NonNull View rootView) {
    // id is set before every lookup so that the failure path after the block can report exactly
    // which view was absent.
    int id;
    missingId: {
      id = R.id.cl_open;
      ConstraintLayout clOpen = ViewBindings.findChildViewById(rootView, id);
      if (clOpen == null) {
        break missingId;
      }

      id = R.id.cl_private;
      ConstraintLayout clPrivate = ViewBindings.findChildViewById(rootView, id);
      if (clPrivate == null) {
        break missingId;
      }

      id = R.id.cl_read_only;
      ConstraintLayout clReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (clReadOnly == null) {
        break missingId;
      }

      id = R.id.iv_open_icon;
      ImageView ivOpenIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenIcon == null) {
        break missingId;
      }

      id = R.id.iv_open_select;
      ImageView ivOpenSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenSelect == null) {
        break missingId;
      }

      id = R.id.iv_private_icon;
      ImageView ivPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateIcon == null) {
        break missingId;
      }

      id = R.id.iv_private_select;
      ImageView ivPrivateSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateSelect == null) {
        break missingId;
      }

      id = R.id.iv_read_only_icon;
      ImageView ivReadOnlyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivReadOnlyIcon == null) {
        break missingId;
      }

      id = R.id.iv_read_only_select;
      ImageView ivReadOnlySelect = ViewBindings.findChildViewById(rootView, id);
      if (ivReadOnlySelect == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_hint;
      TextView tvOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenHint == null) {
        break missingId;
      }

      id = R.id.tv_private;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tv_private_hint;
      TextView tvPrivateHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateHint == null) {
        break missingId;
      }

      id = R.id.tv_read_only;
      TextView tvReadOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOnly == null) {
        break missingId;
      }

      id = R.id.tv_read_only_hint;
      TextView tvReadOnlyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvReadOnlyHint == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups returned a view.
      return new SeePowerLayoutBinding((LinearLayout) rootView, clOpen, clPrivate, clReadOnly,
          ivOpenIcon, ivOpenSelect, ivPrivateIcon, ivPrivateSelect, ivReadOnlyIcon,
          ivReadOnlySelect, tvOpen, tvOpenHint, tvPrivate, tvPrivateHint, tvReadOnly,
          tvReadOnlyHint);
    }
    // Turns the numeric ID into its resource name for the message. Example: the three
    // ConstraintLayouts and six ImageViews are found but tv_open is not, so the break leaves id at
    // R.id.tv_open and the exception names tv_open. getResourceName throws
    // Resources.NotFoundException if rootView's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
