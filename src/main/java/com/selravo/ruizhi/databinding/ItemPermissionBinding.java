/*
 * Declares a permission row's icon and two text views plus one bindable PermissionInfo, which
 * subclasses store through setPermission and getPermission returns.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.bean.PermissionInfo;

public abstract class ItemPermissionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView contentText;

    /**
     * Holds the icon, color, name and content for the row together; ItemPermissionBindingImpl
     * reads all four from it in one pass.
     */
    @Bindable
    public PermissionInfo mPermission;

    public ItemPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView nameText, TextView contentText) {
        // _localFieldCount is 0 in ItemPermissionBindingImpl, because nothing inside the
        // permission is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.nameText = nameText;
        this.contentText = contentText;
    }
    public abstract void setPermission(@Nullable PermissionInfo Permission);

    @Nullable
    public PermissionInfo getPermission() {
        return mPermission;
    }

}
