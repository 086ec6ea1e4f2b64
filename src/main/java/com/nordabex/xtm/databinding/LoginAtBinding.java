/*
 * Abstract data-binding base for the login_at layout, holding eight view references and the
 * bindable LoginVM; a subclass implements setViewModel and the binding logic. The inflate
 * overloads fill in the default binding component and funnel into ViewDataBinding.inflateInternal
 * with R.layout.login_at. The bind overloads likewise go through ViewDataBinding.bind with that
 * layout id, so the instance returned is the subclass the framework creates for that layout.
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

import com.weltatra.www.baselibrary.weight.ContentWithSpaceEditText;
import com.nordabex.xtm.R;
import com.nordabex.xtm.login.vm.LoginVM;

public abstract class LoginAtBinding extends ViewDataBinding {

    @NonNull
    public final TextView AreaCode;
    @NonNull
    public final ContentWithSpaceEditText input;
    @NonNull
    public final TextView firstHint;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final TextView loginHint;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView secondHint;
    @Bindable
    public LoginVM viewModel;

    public LoginAtBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView AreaCode, ContentWithSpaceEditText input, TextView firstHint, View line1
            , View line2, TextView loginHint, TextView title, TextView secondHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.AreaCode = AreaCode;
        this.input = input;
        this.firstHint = firstHint;
        this.line1 = line1;
        this.line2 = line2;
        this.loginHint = loginHint;
        this.title = title;
        this.secondHint = secondHint;
    }

    public static LoginAtBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LoginAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LoginAtBinding>inflateInternal(inflater, R.layout.login_at, root
                , attachToRoot, component);
    }

    @Deprecated
    public static LoginAtBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        return ViewDataBinding.<LoginAtBinding>inflateInternal(inflater, R.layout.login_at, null
                , false, component);
    }

    public static LoginAtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginAtBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only when the view was inflated from login_at, since the layout id
        // decides which binding class bind creates.
        return (LoginAtBinding) bind(component, view, R.layout.login_at);
    }

    @Nullable
    public LoginVM getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable LoginVM viewModel);
}
