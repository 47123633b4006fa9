/*
 * Enables or disables the submit button of a password change screen from one nullable Boolean. The
 * constructor maps thirteen views, clears their tags and calls invalidateAll, so the first pass
 * runs even before any value is set. setEnabled records bit 0x1 and requests a rebind.
 * executeBindings takes a snapshot of the mask, clears it, unboxes the value, and calls
 * Button.setEnabled when bit 0x1 or the full-refresh bit 0x2 is present.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentUserPasswordChangeBindingImpl extends FragmentUserPasswordChangeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views mapped by id take slots 2 to 12. Slot 0 is the root frame and slot 1 the submit
        // button, and both are found by tag.
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.guideline_left, 5);
        sViewsWithIds.put(R.id.guideline_right, 6);
        sViewsWithIds.put(R.id.til_old, 7);
        sViewsWithIds.put(R.id.edt_old, 8);
        sViewsWithIds.put(R.id.til_new, 9);
        sViewsWithIds.put(R.id.edt_new, 10);
        sViewsWithIds.put(R.id.til_new_again, 11);
        sViewsWithIds.put(R.id.edt_new_again, 12);
    }

    @NonNull
    public final FrameLayout rootFrame;
    // 标志位用来是否，绑定的数据是否发生了改变
    public long mDirtyFlags = -1L;

    public FragmentUserPasswordChangeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public FragmentUserPasswordChangeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The confirm, new and
        // old password inputs come from slots 12, 10 and 8, and their input layouts from slots 11,
        // 9 and 7.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (androidx.appcompat.widget.AppCompatEditText) bindings[12], (androidx.appcompat.widget.AppCompatEditText) bindings[10], (androidx.appcompat.widget.AppCompatEditText) bindings[8], (androidx.constraintlayout.widget.Guideline) bindings[5], (androidx.constraintlayout.widget.Guideline) bindings[6], (android.widget.ImageView) bindings[3], (com.google.android.material.textfield.TextInputLayout) bindings[11], (com.google.android.material.textfield.TextInputLayout) bindings[9], (com.google.android.material.textfield.TextInputLayout) bindings[7], (android.widget.TextView) bindings[4]);
        this.btnSubmit.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // 标记全部数据为脏，触发首次绑定
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.isSubmitEnable is accepted. A value that is not a Boolean throws ClassCastException.
        if (BR.isSubmitEnable == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.mEnabled = Enabled;
        /**
         * 当有数据变化的时候，都会有一个值来标识，不同值表示不同数据有没有变化
         */
        synchronized (this) {
            // Bit 0x1 marks the enabled value and invalidateAll uses bit 0x2, so together they
            // form mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSubmitEnable);
        // requestRebind: 方法用于在ui线程下次或者立即更新所有绑定的数据
        super.requestRebind();
    }

    // 绑定 将绑定的数据设置到新的绑定组件中
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // 将mDirtyFlags的值取出来之后并且置0
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = this.mEnabled;
        boolean bindingEnabled = false;
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. A null value, including the starting value before
            // setEnabled is ever called, therefore leaves the button disabled after the first
            // pass.
            bindingEnabled = ViewDataBinding.safeUnbox(enabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnSubmit.setEnabled(bindingEnabled);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, that is, when a setter or invalidateAll ran after
            // the last executeBindings cleared the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * invalidateAll方法的调用会触发上层UI的数据更新，间接的会触发该方法executeBindings()。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
