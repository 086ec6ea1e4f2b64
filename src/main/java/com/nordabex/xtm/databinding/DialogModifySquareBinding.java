/*
 * Inflates or wraps the dialog_modify_square layout, a LinearLayout root holding a spacer view, an
 * inner LinearLayout and two text views, and exposes them as final fields. Both inflate overloads
 * go through bind, which resolves the four children in a fixed order and throws on the first that
 * cannot be found.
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

public final class DialogModifySquareBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyView;

  @NonNull
  public final LinearLayout llAdvertisement;

  /**
   * The field has no tv prefix, but bind fills it from R.id.tv_advertisement.
   */
  @NonNull
  public final TextView advertisement;

  @NonNull
  public final TextView tvBuyout;

  public DialogModifySquareBinding(@NonNull LinearLayout rootView, @NonNull View emptyView,
      @NonNull LinearLayout llAdvertisement, @NonNull TextView advertisement,
      @NonNull TextView tvBuyout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llAdvertisement = llAdvertisement;
    this.advertisement = advertisement;
    this.tvBuyout = tvBuyout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifySquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifySquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching, so the returned root is the layout's
    // own view rather than the parent. The explicit addView then attaches it, and a null parent
    // with attachToParent true fails there.
    View root = inflater.inflate(R.layout.dialog_modify_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifySquareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order, and each failure leaves its id in the variable read after the
      // block. The reported name is therefore the first missing child in this order.
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_advertisement;
      LinearLayout llAdvertisement = ViewBindings.findChildViewById(rootView, id);
      if (llAdvertisement == null) {
        break missingId;
      }

      id = R.id.tv_advertisement;
      TextView advertisement = ViewBindings.findChildViewById(rootView, id);
      if (advertisement == null) {
        break missingId;
      }

      id = R.id.tv_buyout;
      TextView tvBuyout = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, and only after all four children were found.
      return new DialogModifySquareBinding((LinearLayout) rootView, emptyView, llAdvertisement,
          advertisement, tvBuyout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
