/*
 * Binds four values onto five views found by mapBindings: a login-finished flag, the enabled state
 * and text of one Button, and the enabled state of a second Button. Each setter stores its value,
 * sets its own bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * then takes and clears the bits and updates only the views whose bits are set. invalidateAll sets
 * a bit that every update checks, so the constructor's call to it makes the first pass write every
 * view.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class ActWxEntryBindingImpl extends ActWxEntryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 and 6 of the bindings array hold the two EditTexts found by id. Slots 0 to 4
        // hold the views kept as mboundView0 to mboundView4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edt_phone, 5);
        sViewsWithIds.put(R.id.edt_code, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActWxEntryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count: indexes 0 to 6 cover the five mboundView views and the two
        // id-mapped EditTexts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActWxEntryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edt_code view (slot 6) is passed first and the edt_phone view (slot 5) second.
        // Swapping them would hand each EditText to the other parent field.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the binding holds a reference to it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also replaces the initial all-ones value. 0x10
                // alone is enough, since every mask tested in executeBindings (0x11, 0x12, 0x14,
                // 0x18) contains it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x10 from invalidateAll, means a pass is still due.
            // executeBindings resets the field to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids with no match fall through and return false. The (boolean) casts unbox, so a null or
        // non-Boolean value throws instead of being ignored.
        if (BR.isLoginFinish == variableId) {
            setIsLoginFinish((boolean) variable);
        }
        else if (BR.isGetCodeEnable == variableId) {
            // The isGetCodeEnable id is routed to setButtonEnabled, which drives the enabled state
            // of mboundView3.
            setButtonEnabled((boolean) variable);
        }
        else if (BR.getCodeText == variableId) {
            setButtonText((java.lang.String) variable);
        }
        else if (BR.isNextEnable == variableId) {
            // The isNextEnable id drives mboundView4, the second Button.
            setSecondButtonEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoginFinish(boolean IsLoginFinish) {
        // The field is written before the bit is set under the lock, so a pass that sees bit 0x1
        // also reads this value.
        this.mIsLoginFinish = IsLoginFinish;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isLoginFinish);
        // Several setters called in a row can share one pass, since each only adds its bit to
        // mDirtyFlags.
        super.requestRebind();
    }
    public void setButtonEnabled(boolean ButtonEnabled) {
        this.mButtonEnabled = ButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isGetCodeEnable);
        super.requestRebind();
    }
    public void setButtonText(@Nullable java.lang.String ButtonText) {
        this.mButtonText = ButtonText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.getCodeText);
        super.requestRebind();
    }
    public void setSecondButtonEnabled(boolean SecondButtonEnabled) {
        this.mSecondButtonEnabled = SecondButtonEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isNextEnable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so there is nothing to react
        // to and the result is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and triggers another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the lock is released. A setter that changes one now still sets
        // its bit, so the next pass corrects any stale view.
        boolean isLoginFinish = mIsLoginFinish;
        boolean buttonEnabled = mButtonEnabled;
        java.lang.String buttonText = mButtonText;
        boolean secondButtonEnabled = mSecondButtonEnabled;
        // Both start at 0, which equals View.VISIBLE. They are applied only when bit 0x1 or 0x10
        // is set, and by then they have been assigned below.
        int isLoginFinishViewVISIBLEViewGONE = 0;
        int isLoginFinishViewGONEViewVISIBLE = 0;

        // 0x11 is the isLoginFinish bit plus the full-refresh bit 0x10. Example:
        // setIsLoginFinish(true) leaves 0x1, so 0x1 & 0x11 is nonzero and both visibilities are
        // computed.
        if ((dirtyFlags & 0x11L) != 0) {
                if((dirtyFlags & 0x11L) != 0) {
                    if(isLoginFinish) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }

                // read isLoginFinish ? View.VISIBLE : View.GONE
                isLoginFinishViewVISIBLEViewGONE = ((isLoginFinish) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read isLoginFinish ? View.GONE : View.VISIBLE
                isLoginFinishViewGONEViewVISIBLE = ((isLoginFinish) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(isLoginFinishViewGONEViewVISIBLE);
            // Example: isLoginFinish true makes the ProgressBar mboundView1 GONE and mboundView2
            // VISIBLE, and false gives the reverse, so exactly one of the two shows.
            this.mboundView2.setVisibility(isLoginFinishViewVISIBLEViewGONE);
        }
        // 0x12: only setButtonEnabled or a full refresh changes the enabled state of mboundView3.
        // A text change alone (0x4) leaves it untouched.
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            this.mboundView3.setEnabled(buttonEnabled);
        }
        // TextViewBindingAdapter.setText leaves the button as it is when the new text equals the
        // shown text. A null buttonText clears it.
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, buttonText);
        }
        // 0x18 covers setSecondButtonEnabled and a full refresh. mboundView4 is the only view this
        // flag reaches.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.mboundView4.setEnabled(secondButtonEnabled);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoginFinish
        flag 1 (0x2L): buttonEnabled
        flag 2 (0x4L): buttonText
        flag 3 (0x8L): secondButtonEnabled
        flag 4 (0x10L): null
    flag mapping end*/
    //end
}
