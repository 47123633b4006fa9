/*
 * Declares a membership row's icon and text views and one bindable gender, set through the
 * abstract setGender; no getter is declared, so the public mGender field is the only way to read
 * it back.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.constant.GenderType;

public abstract class ItemMembershipBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView shipText;

    @Bindable
    public GenderType mGender;

    public ItemMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView shipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.shipText = shipText;
    }
    public abstract void setGender(@Nullable GenderType Gender);

}
