/*
 * Declares a splash guide item's icon and title views and one bindable SplashGuideInfo, which
 * subclasses store through setGuide and getGuide returns.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.bean.SplashGuideInfo;

public abstract class ItemSplashGuideBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView titleText;

    /**
     * Supplies both the title and the image resource id; ItemSplashGuideBindingImpl reads both
     * from it in one pass.
     */
    @Bindable
    public SplashGuideInfo mGuide;

    public ItemSplashGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconView, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleText = titleText;
    }
    public abstract void setGuide(@Nullable SplashGuideInfo Guide);

    @Nullable
    public SplashGuideInfo getGuide() {
        return mGuide;
    }

}
