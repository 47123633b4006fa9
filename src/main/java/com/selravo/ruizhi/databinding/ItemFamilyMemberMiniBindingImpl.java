/*
 * Holds one family member row's gender, subtitle, icon id and name and copies them into an icon
 * and two text views. Each setter stores its value, raises its bit in mDirtyFlags under the
 * object's lock, announces the change by variable id and asks for a rebind. executeBindings later
 * takes and clears the bits in one locked step and writes only the views whose mask matches. The
 * constructor ends with invalidateAll so that the first pass writes every view.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;

/**
 * Binds gender, name, iconId and subtitle into a row with one icon and two text views. Each variable
 * owns one bit of mDirtyFlags, and bit 0x10 forces every view to be set again.
 */
public class ItemFamilyMemberMiniBindingImpl extends ItemFamilyMemberMiniBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemFamilyMemberMiniBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of view slots; the other constructor reads slots 0 to 3 from the
        // array mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemFamilyMemberMiniBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order, so slot 3 is passed before slot
        // 2; reordering them would swap which text view each base field holds.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings found these views by their binding tags, and the tags are cleared once the
        // references are held.
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing: 0x10 is part of every mask in executeBindings, so
                // this bit alone makes the next pass rewrite all views.
                mDirtyFlags = 0x10L;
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
        // BR.memberShip leads to setSubtitle. The iconId value is cast to Integer and unboxed, so
        // a null there throws NullPointerException before anything is stored.
        if (BR.genderType == variableId) {
            setGender((com.selravo.ruizhi.constant.GenderType) variable);
        }
        else if (BR.memberShip == variableId) {
            setSubtitle((String) variable);
        }
        else if (BR.iconId == variableId) {
            setIconId((Integer) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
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
        notifyPropertyChanged(BR.genderType);
        super.requestRebind();
    }
    @Override
    public void setIconId(int IconId) {
        this.mIconId = IconId;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.iconId);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Subtitle changes are announced under BR.memberShip, the same id that setVariable routes
        // to this setter.
        notifyPropertyChanged(BR.memberShip);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and zeroed in one locked step, so a setter that runs during the pass
        // sets bits in the fresh field and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravo.ruizhi.constant.GenderType gender = mGender;
        java.lang.String subtitle = mSubtitle;
        int iconId = mIconId;
        java.lang.String name = mName;
        // Stays 0 when gender is null, which gives a transparent tint.
        int genderColorInt = 0;

        // 0x11 is the gender bit plus the full-refresh bit. For example, after only setGender the
        // flags are 0x1: 0x1 & 0x11 is nonzero, so the tint is redone, while 0x1 & 0x14 is zero,
        // so the icon image is left alone.
        if ((dirtyFlags & 0x11L) != 0) {
                if (gender != null) {
                    // read gender.colorInt
                    genderColorInt = gender.getColorInt();
                }
        }

        if ((dirtyFlags & 0x11L) != 0) {
            // Background tint lists exist only from API 21, so older devices keep the untinted
            // background.
            if (getBuildSdkInt() >= 21) {
                this.iconView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(genderColorInt));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.iconView, iconId);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, subtitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gender
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): iconId
        flag 3 (0x8L): name
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
