/*
 * Shows one splash guide page by copying a SplashGuideInfo's image id into the icon and its title
 * into the text view. setGuide stores the object, raises bit 0x1 and requests a rebind.
 * executeBindings clears the flags under lock and rewrites both views when bit 0x1 or the
 * full-refresh bit 0x2 is set. The guide object itself is not observed, so edits to it show only
 * after setGuide is called again.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;

public class ItemSplashGuideBindingImpl extends ItemSplashGuideBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSplashGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root layout at 0, the icon at 1 and the title at 2; no views are located by
        // id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemSplashGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iconView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which both 0x3 masks in executeBindings
                // include.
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
        // Only BR.guideInfo is accepted; other ids return false and leave the binding unchanged.
        if (BR.guideInfo == variableId) {
            setGuide((com.selravo.ruizhi.bean.SplashGuideInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGuide(@Nullable com.selravo.ruizhi.bean.SplashGuideInfo Guide) {
        this.mGuide = Guide;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.guideInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to react to, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravo.ruizhi.bean.SplashGuideInfo guide = mGuide;
        // When guide is null these stay null and 0, and both are still written to the views.
        java.lang.String guideTitle = null;
        int guideImageResId = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (guide != null) {
                    // read guide.title
                    guideTitle = guide.getTitle();
                    // read guide.imageResId
                    guideImageResId = guide.getImageResId();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.iconView, guideImageResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, guideTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): guide
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
