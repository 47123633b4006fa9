/*
 * Declares the login screen's binding, which exposes the buttons, the account and password inputs
 * and three icons to screen code. It also holds bindable account, password and login-enabled
 * state, whose setters a subclass implements to push each change to the views.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginMainBinding extends ViewDataBinding {


    @NonNull
    public final Button btnForget;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;


    @NonNull
    public final AppCompatEditText accountInput;

    @NonNull
    public final AppCompatEditText passwordInput;





    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imgWeixin;

    /**
     * The account and password fields are public. Assigning them directly skips the setters, so no
     * rebind is scheduled and the input fields keep their old text.
     */
    @Bindable
    public String password;
    @Bindable
    public String account;
    /**
     * Boxed so it can hold null; the subclass treats null as false when it enables the login
     * button.
     */
    @Bindable
    protected Boolean mLoginEnabled;

    public FragmentLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnForget, Button btnLogin, Button btnRegister, AppCompatEditText etAccount, AppCompatEditText etPassword
        , Guideline guideline, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5
        , ImageView imgBg, ImageView imgClose, ImageView imgLogo, ImageView imgLogoBg, ImageView imgWeixin
        , TextInputLayout tilAccount, TextInputLayout tilPassword, TextView txtWelcome) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnForget = btnForget;
            this.btnLogin = btnLogin;
            this.btnRegister = btnRegister;
            this.accountInput = etAccount;
            this.passwordInput = etPassword;


            this.imgClose = imgClose;
            this.imgLogo = imgLogo;
            this.imgWeixin = imgWeixin;
    }


    public abstract void setPassword(@Nullable String password);


    public abstract void setAccount(@Nullable String account);


    public abstract void setLoginEnabled(@Nullable Boolean loginEnabled);

    @Nullable
    public Boolean getLoginEnabled() {
        return mLoginEnabled;
    }

}
