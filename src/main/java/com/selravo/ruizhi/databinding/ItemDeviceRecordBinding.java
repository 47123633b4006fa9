/*
 * Declares the views of a device record row (a divider, an icon, a content block and five text
 * lines) and eight bindable values: selection, status, edit and check flags, a title, an address,
 * a time and a device name. The setters are abstract and left to the generated subclass. The
 * getters here only read the stored fields.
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

public abstract class ItemDeviceRecordBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final View viewDivider;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView txtFirst;
    @NonNull
    public final TextView txtSecond;
    @NonNull
    public final TextView txtThird;
    @NonNull
    public final TextView txtFourth;
    @NonNull
    public final TextView txtFifth;
    /**
     * The subclass setters store these values. isSelected and getStatusInt return the last stored
     * value.
     */
    @Bindable
    public boolean mSelected;
    /**
     * A primitive int that stays 0 until setStatusInt stores another value.
     */
    @Bindable
    public int mStatusInt;
    @Bindable
    public String mTitle;
    /**
     * mEditable and mChecked are separate fields that start false, so any mix of the two can be
     * held.
     */
    @Bindable
    public boolean mEditable;
    @Bindable
    public boolean mChecked;
    @Bindable
    public String mAddress;
    @Bindable
    public String mTime;
    @Bindable
    public String mDeviceName;

    /**
     * Ten views follow the field count. The one named view is the only one not stored as a field.
     */
    public ItemDeviceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      ConstraintLayout rootLayout, View viewDivider, View view,
                                      ImageView imgIcon, LinearLayout llContent, TextView txtFirst,
                                      TextView txtSecond, TextView txtThird, TextView txtFourth,
                                      TextView txtFifth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.viewDivider = viewDivider;
        this.imgIcon = imgIcon;
        this.llContent = llContent;
        this.txtFirst = txtFirst;
        this.txtSecond = txtSecond;
        this.txtThird = txtThird;
        this.txtFourth = txtFourth;
        this.txtFifth = txtFifth;
    }

    public abstract void setSelected(boolean selected);

    public boolean isSelected() {
        return mSelected;
    }

    public abstract void setStatusInt(int statusInt);

    public int getStatusInt() {
        return mStatusInt;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setEditable(boolean editable);

    public boolean isEditable() {
        return mEditable;
    }

    public abstract void setChecked(boolean checked);

    public boolean isChecked() {
        return mChecked;
    }

    public abstract void setAddress(@Nullable String address);

    @Nullable
    public String getAddress() {
        return mAddress;
    }

    public abstract void setTime(@Nullable String time);

    public abstract void setDeviceName(@Nullable String deviceName);

    @Nullable
    public String getDeviceName() {
        return mDeviceName;
    }

}
