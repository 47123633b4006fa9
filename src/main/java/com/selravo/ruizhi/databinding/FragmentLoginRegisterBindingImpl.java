/*
 * Drives a login/register form from seven variables: three input texts, the send-code button's
 * label and enabled state, the register button's enabled state and the visibility of one
 * LinearLayout. Each setter stores its value, ORs one bit into mDirtyFlags under the object lock
 * and requests a rebind. executeBindings then takes and clears the bits and writes only the views
 * whose bit, or the full-refresh bit 0x80 from invalidateAll, is present. setVariable maps each BR
 * id onto one setter, and the id and setter names often differ.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentLoginRegisterBindingImpl extends FragmentLoginRegisterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 14 are found by id. Slots 0 to 6 are the root, the five views whose tags are
        // cleared below, and mboundView5.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 7);
        sViewsWithIds.put(R.id.til_account, 8);
        sViewsWithIds.put(R.id.ll_code, 9);
        sViewsWithIds.put(R.id.til_code, 10);
        sViewsWithIds.put(R.id.til_password, 11);
        sViewsWithIds.put(R.id.check_agreement, 12);
        sViewsWithIds.put(R.id.txt_agreement, 13);
        sViewsWithIds.put(R.id.txt_policy, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 5 is both stored here and passed to the parent as its ninth view argument, so both
     * references point at the LinearLayout whose visibility executeBindings sets.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentLoginRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, indexes 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentLoginRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The account input (slot 1) is kept as phoneInput, the code input (slot 2) as codeInput
        // and the password input (slot 4) as passwordInput.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[6]
            , (android.widget.CheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            );
        // The five views that executeBindings writes, plus the root and mboundView5, have their
        // tags cleared. The id-found views in slots 7 to 14 are left as they are.
        this.btnSendCode.setTag(null);
        this.btnRegister.setTag(null);
        this.phoneInput.setTag(null);
        this.codeInput.setTag(null);
        this.passwordInput.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit. Every mask in executeBindings (0x81, 0x82, 0x84,
                // 0x88, 0x90, 0xa0, 0xc0) includes it, and assigning it replaces the initial
                // all-ones value.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still due. executeBindings resets the field to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids with no match return false. The boolean casts unbox, so null for agreed, codeEnabled
        // or passwordVisible throws NullPointerException.
        if (BR.codeText == variableId) {
            setCodeText((java.lang.String) variable);
        }
        else if (BR.getCodeText == variableId) {
            // The getCodeText id sets mCode, the send-code button's label, and not codeText.
            setCode((java.lang.String) variable);
        }
        else if (BR.isSubmitEnable == variableId) {
            // The isSubmitEnable id sets agreed, which is the enabled state of btnRegister.
            setAgreed((boolean) variable);
        }
        else if (BR.accountText == variableId) {
            setAccountText((java.lang.String) variable);
        }
        else if (BR.isGetCodeEnable == variableId) {
            setCodeEnabled((boolean) variable);
        }
        else if (BR.isRegister == variableId) {
            // The isRegister id sets passwordVisible, which shows or hides mboundView5.
            setPasswordVisible((boolean) variable);
        }
        else if (BR.passwordText == variableId) {
            setPassword((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCodeText(@Nullable java.lang.String CodeText) {
        // Stored before the bit is set under the lock, so a pass that sees 0x1 reads this value.
        this.mCodeText = CodeText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.codeText);
        super.requestRebind();
    }
    public void setCode(@Nullable java.lang.String Code) {
        this.mCode = Code;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies under BR.getCodeText, the id setVariable routes here.
        notifyPropertyChanged(BR.getCodeText);
        super.requestRebind();
    }
    public void setAgreed(boolean Agreed) {
        this.mAgreed = Agreed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies under BR.isSubmitEnable, matching the id in setVariable rather than the setter
        // name.
        notifyPropertyChanged(BR.isSubmitEnable);
        super.requestRebind();
    }
    public void setAccountText(@Nullable java.lang.String AccountText) {
        this.mAccountText = AccountText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.accountText);
        super.requestRebind();
    }
    public void setCodeEnabled(boolean CodeEnabled) {
        this.mCodeEnabled = CodeEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.isGetCodeEnable);
        super.requestRebind();
    }
    public void setPasswordVisible(boolean PasswordVisible) {
        this.mPasswordVisible = PasswordVisible;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies under BR.isRegister, the id setVariable maps to this setter.
        notifyPropertyChanged(BR.isRegister);
        super.requestRebind();
    }
    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.passwordText);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setter that runs mid-pass sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String codeText = mCodeText;
        java.lang.String code = mCode;
        boolean agreed = mAgreed;
        java.lang.String accountText = mAccountText;
        boolean codeEnabled = mCodeEnabled;
        boolean passwordVisible = mPasswordVisible;
        java.lang.String password = mPassword;
        // 0 equals View.VISIBLE. The value is applied only when 0x20 or 0x80 is set, and by then
        // it has been recomputed below.
        int passwordVisibleViewVISIBLEViewGONE = 0;

        // Example: setPasswordVisible(false) leaves 0x20. 0x20 & 0xa0 is nonzero, so the value
        // becomes View.GONE and mboundView5 is hidden.
        if ((dirtyFlags & 0xa0L) != 0) {
                if((dirtyFlags & 0xa0L) != 0) {
                    if(passwordVisible) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // read passwordVisible ? View.VISIBLE : View.GONE
                passwordVisibleViewVISIBLEViewGONE = ((passwordVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x84L) != 0) {
            // api target 1

            this.btnRegister.setEnabled(agreed);
        }
        // 0x82: the send-code label follows mCode. The 0x84 check above, which enables btnRegister
        // from agreed, likewise ignores every other bit.
        if ((dirtyFlags & 0x82L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnSendCode, code);
        }
        // btnSendCode gets its text (0x2) and its enabled state (0x10) from separately checked
        // bits, so a label change alone does not touch enabled.
        if ((dirtyFlags & 0x90L) != 0) {
            // api target 1

            this.btnSendCode.setEnabled(codeEnabled);
        }
        // TextViewBindingAdapter.setText leaves passwordInput untouched when its shown text
        // already equals password. A null password clears it.
        if ((dirtyFlags & 0xc0L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        // Example: passwordVisible true gives View.VISIBLE, and false gives View.GONE, which also
        // drops the row from the layout.
        if ((dirtyFlags & 0xa0L) != 0) {
            // api target 1

            this.mboundView5.setVisibility(passwordVisibleViewVISIBLEViewGONE);
        }
        // 0x88: accountText is written into phoneInput.
        if ((dirtyFlags & 0x88L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneInput, accountText);
        }
        // 0x81: codeText is written into codeInput. It is separate from mCode, which labels
        // btnSendCode.
        if ((dirtyFlags & 0x81L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeInput, codeText);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): codeText
        flag 1 (0x2L): code
        flag 2 (0x4L): agreed
        flag 3 (0x8L): accountText
        flag 4 (0x10L): codeEnabled
        flag 5 (0x20L): passwordVisible
        flag 6 (0x40L): password
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
