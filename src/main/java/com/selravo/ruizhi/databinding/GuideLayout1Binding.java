/*
 * Declares the views of a guide page (a next button, an image and a content text) plus one
 * bindable string that the generated subclass writes into the content text. The guideline passed
 * to the constructor is not kept as a field.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class GuideLayout1Binding extends ViewDataBinding {
    @NonNull
    public final Button btnNext;
    @NonNull
    public final ImageView imgView;
    @NonNull
    public final TextView txtContent;
    @Bindable
    public String mText;

    public GuideLayout1Binding(Object _bindingComponent, View _root, int _localFieldCount,
                                  Button btnNext, Guideline guideline, ImageView imgView,
                                  TextView txtContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.imgView = imgView;
        this.txtContent = txtContent;
    }

    /**
     * Implementations mark the text dirty and request a rebind, instead of setting the view
     * directly.
     */
    public abstract void setText(@Nullable String text);

}
