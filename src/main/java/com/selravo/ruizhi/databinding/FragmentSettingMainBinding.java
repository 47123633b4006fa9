/*
 * Holds typed, non-null references to six views: imgBack and the rows llAbout, llFeedback,
 * llPrivacyPolicy, llUseHelp and llVersion.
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

public abstract class FragmentSettingMainBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final LinearLayout llAbout;

    @NonNull
    public final LinearLayout llFeedback;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llUseHelp;

    @NonNull
    public final LinearLayout llVersion;

    /**
     * Of the ten views passed in, only those six are stored; clTitle, the guidelines and txtTitle
     * are dropped. The five rows share one type, so a subclass that swaps two arguments binds the
     * wrong row with no error.
     */
    public FragmentSettingMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout clTitle, Guideline guidelineLeft, Guideline guidelineRight, ImageView imgBack,
        LinearLayout llAbout, LinearLayout llFeedback, LinearLayout llPrivacyPolicy,
        LinearLayout llUseHelp, LinearLayout llVersion, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgBack = imgBack;
        this.llAbout = llAbout;
        this.llFeedback = llFeedback;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llUseHelp = llUseHelp;
        this.llVersion = llVersion;
    }
}
