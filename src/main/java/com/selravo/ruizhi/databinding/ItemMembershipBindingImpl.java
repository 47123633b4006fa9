/*
 * Tints a membership row's icon with the color of the bound gender. setGender stores the value,
 * raises bit 0x1 and requests a rebind. executeBindings clears the flags under lock and reapplies
 * the tint when the gender bit or the full-refresh bit 0x2 is set. The text view is located by id
 * and receives no bound value here.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;

public class ItemMembershipBindingImpl extends ItemMembershipBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // txt_ship has no bound value, so it is found by id and placed in slot 2.
        sViewsWithIds.put(com.selravo.ruizhi.R.id.txt_ship, 2);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the icon at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Only views located by tag have their tags cleared; shipText was found by id.
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone makes the 0x3 masks in executeBindings match, forcing the tint to be
                // redone.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.memberGender is accepted; any other id returns false and changes nothing.
        if (BR.memberGender == variableId) {
            setGender((com.selravo.ruizhi.constant.GenderType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGender(@Nullable com.selravo.ruizhi.constant.GenderType Gender) {
        this.mGender = Gender;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.memberGender);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravo.ruizhi.constant.GenderType gender = mGender;
        // Remains 0 for a null gender, which yields a transparent tint.
        int genderColorInt = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (gender != null) {
                    // read gender.colorInt
                    genderColorInt = gender.getColorInt();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // setBackgroundTintList exists from API 21, so earlier devices are skipped.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(genderColorInt));
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gender
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
