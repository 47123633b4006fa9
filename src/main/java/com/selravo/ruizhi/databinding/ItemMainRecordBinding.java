/*
 * Declares a record row's four text views and four bindable values; subclasses store the values
 * through the abstract setters, and the getters read them back.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemMainRecordBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView detailText;

    /**
     * Written by the subclass setter implementations; the getters below return these fields
     * unchanged.
     */
    @Bindable
    public String mTitle;
    /**
     * Because it is an int, status reads 0 until setStatus runs.
     */
    @Bindable
    public int mStatus;
    @Bindable
    public String mDetail;
    @Bindable
    public String mTime;

    public ItemMainRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgView, ImageView iconView, ImageView imgBg, TextView titleText, TextView statusText, TextView timeText, TextView detailText) {
        // _localFieldCount is how many observable fields the binding tracks;
        // ItemMainRecordBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.statusText = statusText;
        this.timeText = timeText;
        this.detailText = detailText;
    }
    public abstract void setTitle(@Nullable String Title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
    public abstract void setStatus(int Status);

    public int getStatus() {
        return mStatus;
    }
    public abstract void setTime(@Nullable String Time);

    @Nullable
    public String getTime() {
        return mTime;
    }
    public abstract void setDetail(@Nullable String Detail);

    @Nullable
    public String getDetail() {
        return mDetail;
    }

}
