/*
 * Declares the registration screen's binding, which exposes the send-code and register buttons,
 * the agreement check box, the phone, code and password inputs, the close icon and the agreement
 * and policy texts. It also holds seven bindable values for a subclass to push to those views.
 * This state is protected, so code outside the package and its subclasses reads it through the
 * getters and changes it through the abstract setters.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentLoginRegisterBinding extends ViewDataBinding {


    @NonNull
    public final Button btnSendCode;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final CheckBox checkAgreement;

    @NonNull
    public final AppCompatEditText phoneInput;

    @NonNull
    public final AppCompatEditText codeInput;

    @NonNull
    public final AppCompatEditText passwordInput;






    @NonNull
    public final ImageView imgClose;


    @NonNull
    public final TextView txtAgreement;

    @NonNull
    public final TextView txtPolicy;
    /**
     * Strings start null and the three booleans start false until a setter runs.
     */
    @Bindable
    protected String mCodeText;
    @Bindable
    protected String mCode;
    @Bindable
    protected boolean mAgreed;
    @Bindable
    protected String mAccountText;
    @Bindable
    protected boolean mCodeEnabled;
    @Bindable
    protected boolean mPasswordVisible;
    @Bindable
    protected String mPassword;

    /**
     * Gets the views in the order the subclass's bindings array supplies them. The send-code
     * button arrives as btnGetCode, and the inputs arrive as etPhone, etCode and etPassword.
     */
    public FragmentLoginRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnGetCode, Button btnRegister, CheckBox checkAgreement, AppCompatEditText etPhone, AppCompatEditText etCode
        , AppCompatEditText etPassword, ImageView imgClose, LinearLayout llCode, LinearLayout llProtocol, TextInputLayout tilPhone
        , TextInputLayout tilCode, TextInputLayout tilPassword, TextView txtAgreement, TextView txtPolicy) {
        super(_bindingComponent, _root, _localFieldCount);
            this.btnSendCode = btnGetCode;
            this.btnRegister = btnRegister;
            this.checkAgreement = checkAgreement;
            this.phoneInput = etPhone;
            this.codeInput = etCode;
            this.passwordInput = etPassword;


            this.imgClose = imgClose;

            this.txtAgreement = txtAgreement;
            this.txtPolicy = txtPolicy;
    }

    public boolean isAgreed() {
        return mAgreed;
    }

    @Nullable
    public String getCodeText() {
        return mCodeText;
    }

    @Nullable
    public String getCode() {
        return mCode;
    }

    @Nullable
    public String getAccountText() {
        return mAccountText;
    }

    public boolean getCodeEnabled() {
        return mCodeEnabled;
    }

    public boolean getPasswordVisible() {
        return mPasswordVisible;
    }

    @Nullable
    public String getPassword() {
        return mPassword;
    }

    public abstract void setCodeText(@Nullable String codeText);

    public abstract void setCode(@Nullable String code);

    public abstract void setAgreed(boolean agreed);

    public abstract void setCodeEnabled(boolean codeEnabled);

    public abstract void setPasswordVisible(boolean passwordVisible);

    public abstract void setPassword(@Nullable String password);

    public abstract void setAccountText(@Nullable String accountText);

}
