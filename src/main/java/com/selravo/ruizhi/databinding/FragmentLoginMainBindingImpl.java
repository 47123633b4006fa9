/*
 * Binds the login layout to three values: the account and password strings go into their input
 * fields, and the login-enabled flag switches the login button. Each setter stores its value, sets
 * its own bit in mDirtyFlags and schedules a rebind. executeBindings takes and clears those bits
 * under the lock and updates only the views whose bit, or the full-invalidation bit 0x8, is set.
 * This class copies nothing typed into the fields back into account or password.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentLoginMainBindingImpl extends FragmentLoginMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 4 to 18 are views found by id. Slots 1 to 3 are the account field, password field and
     * login button, and slot 0 is the root, giving 19 slots.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.guideline2, 5);
        sViewsWithIds.put(R.id.guideline3, 6);
        sViewsWithIds.put(R.id.guideline4, 7);
        sViewsWithIds.put(R.id.img_bg, 8);
        sViewsWithIds.put(R.id.til_account, 9);
        sViewsWithIds.put(R.id.til_password, 10);
        sViewsWithIds.put(R.id.btn_forget, 11);
        sViewsWithIds.put(R.id.guideline5, 12);
        sViewsWithIds.put(R.id.btn_register, 13);
        sViewsWithIds.put(R.id.img_logo_bg, 14);
        sViewsWithIds.put(R.id.img_logo, 15);
        sViewsWithIds.put(R.id.txt_welcome, 16);
        sViewsWithIds.put(R.id.img_weixin, 17);
        sViewsWithIds.put(R.id.img_close, 18);
    }
    /**
     * Bits: 0x1 password, 0x2 account, 0x4 login enabled, 0x8 everything. Each update check pairs
     * one bit with 0x8, giving the masks 0x9, 0xa and 0xc.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public FragmentLoginMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public FragmentLoginMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[13]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            );
        // These three views were found by their binding tags, and each tag is cleared now that a
        // field holds the view.
        this.btnLogin.setTag(null);
        this.accountInput.setTag(null);
        this.passwordInput.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps the layout's variable ids passwordText, accountText and isLoginEnable to their setters.
     * Any other id returns false and changes nothing. A value of the wrong type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.passwordText == variableId) {
            setPassword((java.lang.String) variable);
        }
        else if (BR.accountText == variableId) {
            setAccount((java.lang.String) variable);
        }
        else if (BR.isLoginEnable == variableId) {
            setLoginEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 so the next pass rewrites only the password field.
     */
    @Override
    public void setPassword(@Nullable java.lang.String Password) {
        this.password = Password;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.passwordText);
        super.requestRebind();
    }
    @Override
    public void setAccount(@Nullable java.lang.String Account) {
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.accountText);
        super.requestRebind();
    }
    /**
     * A null value is stored as is and shows as a disabled login button.
     */
    @Override
    public void setLoginEnabled(@Nullable java.lang.Boolean LoginEnabled) {
        this.mLoginEnabled = LoginEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isLoginEnable);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together lets a setter that races with this pass set a
        // fresh bit for the next pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // password
        java.lang.String password = this.password;
        java.lang.String account = this.account;
        boolean loginEnabledUnboxed = false;
        java.lang.Boolean loginEnabled = this.mLoginEnabled;

        // safeUnbox turns a null Boolean into false, so login stays disabled until the flag is set
        // to true.
        if ((dirtyFlags & 0xcL) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(loginEnabled)
            loginEnabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(loginEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnLogin.setEnabled(loginEnabledUnboxed);
        }
        // TextViewBindingAdapter.setText returns without touching the field when its content
        // already matches, so rebinding unchanged text leaves the input as it is.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountInput, account);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
    }
}
