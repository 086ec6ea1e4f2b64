/*
 * Holds typed references to the views of the about_user_at layout, together with the AboutUserVM
 * variable that drives them. Every static inflate and bind method passes the layout id to
 * ViewDataBinding, which returns the binding for that layout. The overloads without a component
 * fill in DataBindingUtil.getDefaultComponent(). A caller inflates or binds first, then supplies
 * the model through setViewModel so that the concrete binding can push its values into the views.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nordabex.xtm.R;
import com.nordabex.xtm.setup.vm.AboutUserVM;

public abstract class AboutUserAtBinding extends ViewDataBinding {

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView mailboxText;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TextView signatureText;

  @NonNull
  public final TextView weChatText;

  @NonNull
  public final TextView wechatLabelText;

  /**
   * Current view model; it starts null, and getViewModel returns whatever it holds at the moment.
   */
  @Bindable
  public AboutUserVM mViewModel;

  /**
   * Views arrive by position, and the parameter order differs from the field order: nicknameText,
   * signatureText, avatarImage, then the five dividers, then the remaining text views. A subclass
   * must pass the views in exactly this sequence, or they are stored in the wrong fields.
   */
  public AboutUserAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nicknameText, TextView signatureText, ImageView avatarImage, View divider,
      View divider1, View divider2, View divider3, View divider4, TextView mailboxText,
      TextView phoneText, TextView emailText, TextView qqText, TextView wechatLabelText,
      TextView addressText, TextView weChatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.avatarImage = avatarImage;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.emailText = emailText;
    this.mailboxText = mailboxText;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.qqText = qqText;
    this.signatureText = signatureText;
    this.weChatText = weChatText;
    this.wechatLabelText = wechatLabelText;
  }

  /**
   * The implementation stores the model and marks the binding dirty, so the next binding pass
   * reads the model's values.
   */
  public abstract void setViewModel(@Nullable AboutUserVM viewModel);

  @Nullable
  public AboutUserVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AboutUserAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed on with a null parent and attachToRoot false, so the returned root is
   * not attached to any view group.
   */
  @Deprecated
  @NonNull
  public static AboutUserAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AboutUserAtBinding>inflateInternal(inflater, R.layout.about_user_at, null, false, component);
  }

  @NonNull
  public static AboutUserAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AboutUserAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AboutUserAtBinding>inflateInternal(inflater, R.layout.about_user_at, root, attachToRoot, component);
  }

  public static AboutUserAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an about_user_at layout, because the binding found for it is cast
   * to this type.
   */
  @Deprecated
  public static AboutUserAtBinding bind(@NonNull View view, @Nullable Object component) {
    return (AboutUserAtBinding)bind(component, view, R.layout.about_user_at);
  }
}
