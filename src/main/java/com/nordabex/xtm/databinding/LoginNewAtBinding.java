/*
 * Abstract data-binding base for the login_new_at layout. It holds references to an icon, a title,
 * a subtitle and an action text, plus the bindable LoginNewVM that a subclass sets through
 * setViewModel. The inflate overloads supply the default binding component when none is given and
 * all end in ViewDataBinding.inflateInternal with R.layout.login_new_at. The bind overloads end in
 * ViewDataBinding.bind with the same id and cast the result.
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
import com.nordabex.xtm.login.vm.LoginNewVM;

public abstract class LoginNewAtBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView actionText;
    /**
     * Exposed through getViewModel, which returns null until a view model is set.
     */
    @Bindable
    public LoginNewVM viewModel;

    public LoginNewAtBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView icon, TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    public static LoginNewAtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginNewAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginNewAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginNewAtBinding>inflateInternal(inflater, R.layout.login_new_at
                , root, attachToRoot, component);
    }

    @Deprecated
    public static LoginNewAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return ViewDataBinding.<LoginNewAtBinding>inflateInternal(inflater, R.layout.login_new_at
                , null, false, component);
    }

    public static LoginNewAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginNewAtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from login_new_at, since the layout id decides
        // which binding class bind creates.
        return (LoginNewAtBinding) bind(component, view, R.layout.login_new_at);
    }

    @Nullable
    public LoginNewVM getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable LoginNewVM viewModel);
}
