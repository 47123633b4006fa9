/*
 * Abstract binding for the tips screen that keeps the next button and the BLE icon as public
 * fields. It holds one nullable Boolean, bleEnabled, whose setter FragmentBindTipsBindingImpl
 * supplies and whose getter returns the stored value.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentBindTipsBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button nextButton;
    @NonNull
    public final android.widget.ImageView bleIcon;
    /**
     * Boxed, so it can be null; the implementation reads null as false when picking the icon.
     */
    @Bindable
    public Boolean mBleEnabled;

    public FragmentBindTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button nextButton, androidx.cardview.widget.CardView card
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , android.widget.ImageView imgBack, android.widget.ImageView imgBg
        , android.widget.ImageView imgBle, android.widget.ImageView imgTips
        , android.widget.LinearLayout llImg
        , android.widget.TextView txtTips1
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only two of the ten views passed in are kept, with imgBle stored as bleIcon; card,
        // clTitle, imgBack and the rest are dropped.
        this.nextButton = nextButton;
        this.bleIcon = imgBle;
    }
    public abstract void setBleEnabled(@Nullable Boolean bleEnabled);

    @Nullable
    public Boolean getBleEnabled() {
        return mBleEnabled;
    }
}
