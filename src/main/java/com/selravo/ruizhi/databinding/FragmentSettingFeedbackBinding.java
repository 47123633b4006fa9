/*
 * Holds typed, non-null references to four views: btnSubmit, edtFeedback, imgBack and tabLayout.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FragmentSettingFeedbackBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final AppCompatEditText edtFeedback;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Of the twelve views passed in, only those four are stored; clTitle, the guidelines, the
     * three TabItem views, til and txtTitle are dropped. Through this binding, the tabs are
     * reachable only via tabLayout. _localFieldCount goes straight to ViewDataBinding.
     */
    public FragmentSettingFeedbackBinding(Object _bindingComponent, View _root,
        int _localFieldCount, Button btnSubmit, ConstraintLayout clTitle, AppCompatEditText edtFeedback,
        Guideline guidelineLeft, Guideline guidelineRight, ImageView imgBack, TabItem tabEncourage,
        TabItem tabFunction, TabItem tabHelp, TabLayout tabLayout, TextInputLayout til,
        TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSubmit = btnSubmit;
        this.edtFeedback = edtFeedback;
        this.imgBack = imgBack;
        this.tabLayout = tabLayout;
    }
}
