/*
 * Declares the views of a password change screen and its one bindable value, a nullable Boolean
 * for whether the submit button is enabled. The generated subclass fills these fields and
 * implements the setter. The constructor receives every mapped view but keeps as fields only the
 * submit button, the three password inputs and the back image.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentUserPasswordChangeBinding extends ViewDataBinding {
    @NonNull
    public final Button btnSubmit;
    @NonNull
    public final AppCompatEditText edtConfirmPassword;
    @NonNull
    public final AppCompatEditText edtNewPassword;
    @NonNull
    public final AppCompatEditText edtOldPassword;
    @NonNull
    public final ImageView imgBack;
    /**
     * Holds the last value given to setEnabled. Null is allowed, and getEnabled returns the value
     * as stored.
     */
    @Bindable
    public Boolean mEnabled;

    public FragmentUserPasswordChangeBinding(Object _bindingComponent, View _root,
                                                int _localFieldCount, Button btnSubmit,
                                                ConstraintLayout clTitle,
                                                AppCompatEditText edtConfirmPassword,
                                                AppCompatEditText edtNewPassword,
                                                AppCompatEditText edtOldPassword,
                                                Guideline guidelineLeft, Guideline guidelineRight,
                                                ImageView imgBack, TextInputLayout tilConfirmPassword,
                                                TextInputLayout tilNewPassword,
                                                TextInputLayout tilOldPassword, TextView txtTitle) {
        // _localFieldCount goes through to ViewDataBinding. The subclass passes 0, which matches
        // its onFieldChange that watches nothing.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtConfirmPassword = edtConfirmPassword;
        this.edtNewPassword = edtNewPassword;
        this.edtOldPassword = edtOldPassword;
        this.imgBack = imgBack;
    }

    /**
     * The implementation stores the value, marks it dirty and requests a rebind, instead of
     * changing the button directly.
     */
    public abstract void setEnabled(@Nullable Boolean enabled);

    @Nullable
    public Boolean getEnabled() {
        return mEnabled;
    }

}
