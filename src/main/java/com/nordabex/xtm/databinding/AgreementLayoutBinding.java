/*
 * Holds typed references to the four text views of the agreement layout, which has a LinearLayout
 * root. Callers either inflate the layout through one of the two inflate overloads or pass an
 * existing view to bind. Both paths end in bind, which looks up each child by id and builds the
 * holder only when all four are present. The holder keeps no other state and does no work after it
 * is built.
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

public final class AgreementLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView agreeText;

  @NonNull
  public final TextView disagreeText;

  @NonNull
  public final TextView privacyProtocolText;

  @NonNull
  public final TextView serviceAgreementText;

  public AgreementLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView agreeText,
      @NonNull TextView disagreeText, @NonNull TextView privacyProtocolText,
      @NonNull TextView serviceAgreementText) {
    this.rootView = rootView;
    this.agreeText = agreeText;
    this.disagreeText = disagreeText;
    this.privacyProtocolText = privacyProtocolText;
    this.serviceAgreementText = serviceAgreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgreementLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params can be resolved against it, but attach is
    // always false here, and the view is added afterwards by addView. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.agreement_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, tv_agree first. If both tv_agree and tv_disagree were
    // absent, the exception would name only tv_agree.
    missingId: {
      id = R.id.tv_agree;
      TextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView disagreeText = ViewBindings.findChildViewById(rootView, id);
      if (disagreeText == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol;
      TextView privacyProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocolText == null) {
        break missingId;
      }

      id = R.id.tv_service_agreement;
      TextView serviceAgreementText = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementText == null) {
        break missingId;
      }

      // The cast expects the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AgreementLayoutBinding((LinearLayout) rootView, agreeText, disagreeText,
          privacyProtocolText, serviceAgreementText);
    }
    // getResourceName turns the numeric id held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
