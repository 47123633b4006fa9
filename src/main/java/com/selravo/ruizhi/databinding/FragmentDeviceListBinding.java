/*
 * Abstract binding for the device list screen. It keeps four of the layout's views as public
 * fields: the empty and status images, the device RecyclerView and the swipe refresh layout. It
 * also holds two boolean flags, isDebug and isEmptyList, whose setters a subclass supplies and
 * whose getters here return the stored value.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class FragmentDeviceListBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final android.widget.ImageView statusImage;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView deviceList;
    @NonNull
    public final com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout swipeRefresh;
    /**
     * The isDebug and isEmptyList flags are primitives that default to false. Only abstract setters
     * are declared here, with no getters.
     */
    @Bindable
    public boolean mIsDebug;
    @Bindable
    public boolean mIsEmptyList;

    public FragmentDeviceListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , android.widget.ImageView imgEmpty
        , android.widget.ImageView imgStatus
        , androidx.recyclerview.widget.RecyclerView rvDevice
        , com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout swipe
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the eight views passed in, clTitle, both guidelines and txtTitle are not kept; the
        // rest are stored under new names, imgEmpty as emptyImage, imgStatus as statusImage,
        // rvDevice as deviceList and swipe as swipeRefresh.
        this.emptyImage = imgEmpty;
        this.statusImage = imgStatus;
        this.deviceList = rvDevice;
        this.swipeRefresh = swipe;
    }
    public abstract void setIsDebug(boolean isDebug);
    /**
     * Returns the stored flag, false until the subclass setter has run.
     */
    public boolean getIsDebug() {
        return mIsDebug;
    }

    /**
     * The subclass supplies the setter; this class only keeps the field that getIsEmptyList
     * returns.
     */
    public abstract void setIsEmptyList(boolean isEmptyList);
    public boolean getIsEmptyList() {
        return mIsEmptyList;
    }
}
