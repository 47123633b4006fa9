/*
 * Holds typed, non-null references to five views: imgBack and the rows llEmail, llPhone, llUrl and
 * llWeixin.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSettingAboutBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llEmail;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llUrl;

    @NonNull
    public final LinearLayout llWeixin;

    /**
     * Of the ten views passed in, only those five are stored; clTitle, the guidelines, llContent
     * and txtTitle are dropped. The four rows share one type, so a subclass that swaps two
     * arguments binds the wrong row without any error.
     */
    public FragmentSettingAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, Guideline guidelineLeft, Guideline guidelineRight, ImageView imgBack,
        LinearLayout llContent, LinearLayout llEmail, LinearLayout llPhone, LinearLayout llUrl,
        LinearLayout llWeixin, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.llEmail = llEmail;
        this.llPhone = llPhone;
        this.llUrl = llUrl;
        this.llWeixin = llWeixin;
    }
}
