/*
 * Fills a permission row from one PermissionInfo: its color tints the icon background, its icon id
 * sets the image, and its name and content fill the two text views. setPermission stores the
 * object, raises bit 0x1 and requests a rebind. On bit 0x1 or the full-refresh bit 0x2,
 * executeBindings clears the flags under lock, reads all four properties and rewrites all views
 * together. Changes made inside a PermissionInfo are not observed, so the object must be set again
 * to refresh the row.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;

public class ItemPermissionBindingImpl extends ItemPermissionBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemPermissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are no id-only views, so 4 slots cover the root and the three tagged children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemPermissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.iconView.setTag(null);
        // The root LinearLayout is slot 0 and is held here, outside the base class.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // BR.info is the id that routes to setPermission; any other id returns false.
        if (BR.info == variableId) {
            setPermission((com.selravo.ruizhi.bean.PermissionInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPermission(@Nullable com.selravo.ruizhi.bean.PermissionInfo Permission) {
        this.mPermission = Permission;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // field change to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selravo.ruizhi.bean.PermissionInfo permission = mPermission;
        // These defaults survive when permission is null: both texts become null, and the icon id
        // and color stay 0, with the color giving a transparent tint.
        java.lang.String permissionContent = null;
        int permissionColorId = 0;
        java.lang.String permissionName = null;
        int permissionIcon = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                if (permission != null) {
                    // read permission.content
                    permissionContent = permission.getContent();
                    // read permission.colorId
                    permissionColorId = permission.getColorId();
                    // read permission.name
                    permissionName = permission.getName();
                    // read permission.icon
                    permissionIcon = permission.getIcon();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            if (getBuildSdkInt() >= 21) {
                this.iconView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(permissionColorId));
            }
            // Unlike the tint, the image and texts are written on every API level.
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.iconView, permissionIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, permissionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, permissionContent);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permission
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
