/*
 * Declares the data-binding type for the verification code screen. It exposes the countdown view,
 * the PIN entry field and the title text, and it holds the VerificationCodeVM that the concrete
 * subclass reads when it binds. Every inflate and bind overload ends in the ViewDataBinding
 * helpers with the verification_code_at layout, and uses DataBindingUtil's default component
 * unless one is passed in. Only subclasses implement setViewModel, so how a new view model reaches
 * the views depends on them.
 */
package com.nordabex.xtm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltatra.www.baselibrary.weight.verification.PinEntryEditText;
import com.nordabex.xtm.R;
import com.nordabex.xtm.login.vm.VerificationCodeVM;
import com.nordabex.xtm.weight.CountdownTextView;

public abstract class VerificationCodeAtBinding extends ViewDataBinding {
  @NonNull
  public final CountdownTextView countdownView;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView title;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it is null until a view
   * model is set.
   */
  @Bindable
  public VerificationCodeVM mViewModel;

  /**
   * The constructor takes title before pinEntry, which differs from the field order.
   */
  public VerificationCodeAtBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountdownTextView countdownView, TextView title, PinEntryEditText pinEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countdownView = countdownView;
    this.pinEntry = pinEntry;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable VerificationCodeVM viewModel);

  @Nullable
  public VerificationCodeVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VerificationCodeAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VerificationCodeAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VerificationCodeAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to it, so the
    // generic type argument replaces a cast.
    return ViewDataBinding.<VerificationCodeAtBinding>inflateInternal(inflater, R.layout.verification_code_at, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VerificationCodeAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VerificationCodeAtBinding>inflateInternal(inflater, R.layout.verification_code_at, null, false, component);
  }

  public static VerificationCodeAtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerificationCodeAtBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding for this layout ID, and the cast
    // assumes it is of this type.
    return (VerificationCodeAtBinding)bind(component, view, R.layout.verification_code_at);
  }
}
