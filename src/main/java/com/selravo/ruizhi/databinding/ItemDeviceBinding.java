/*
 * Declares the views of a device list row and two bindable values, an online flag and a device
 * name. The generated subclass turns these into an icon, a status text and a name text. The
 * constructor also receives the arrow image and the name row, but keeps only the root layout,
 * icon, status text and name text.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView txtStatus;
    @NonNull
    public final TextView txtName;
    /**
     * Because this is a primitive, it starts as false and getOnline never returns null.
     */
    @Bindable
    public boolean mOnline;
    @Bindable
    public String mName;

    public ItemDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                ConstraintLayout rootLayout, ImageView imgGo, ImageView imgIcon,
                                LinearLayout llName, TextView txtStatus, TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imgIcon = imgIcon;
        this.txtStatus = txtStatus;
        this.txtName = txtName;
    }

    public abstract void setOnline(boolean online);

    public boolean getOnline() {
        return mOnline;
    }

    public abstract void setName(@Nullable String name);

    @Nullable
    public String getName() {
        return mName;
    }

}
