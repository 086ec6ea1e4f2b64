/*
 * Holds references to the three views of the tips_layout resource: a confirm button, a divider
 * line and a content text. Creating it with inflate, or with bind on a root already inflated,
 * guarantees that all three exist, because bind throws on the first missing one. The layout root
 * must be a RelativeLayout.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nordabex.xtm.R;

public final class TipsLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView btnDetermine;

  @NonNull
  public final View lineView;

  @NonNull
  public final TextView tvContent;

  public TipsLayoutBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView btnDetermine,
      @NonNull View lineView, @NonNull TextView tvContent) {
    this.rootLayout = rootLayout;
    this.btnDetermine = btnDetermine;
    this.lineView = lineView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TipsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; when attachToParent is true the root is
    // added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.tips_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipsLayoutBinding bind(@NonNull View rootView) {
    // Records each ID before its lookup, so a break leaves the missing view's ID here for the
    // error message.
    int id;
    missingId: {
      id = R.id.btn_determine;
      TextView btnDetermine = ViewBindings.findChildViewById(rootView, id);
      if (btnDetermine == null) {
        break missingId;
      }

      // The divider is looked up as a plain View because nothing beyond its presence is needed.
      id = R.id.line;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only at the end, so a root that is not a RelativeLayout fails with
      // ClassCastException only after all three children are found.
      return new TipsLayoutBinding((RelativeLayout) rootView, btnDetermine, lineView, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
