/*
 * Declares the binding type for act_wx_entry. Two EditText fields expose the phone and code
 * inputs, and four protected fields hold the bindable login state, the button text and the two
 * button enabled flags. Each bindable value has a getter that returns the stored field and an
 * abstract setter left to the subclass. All inflate and bind overloads go through ViewDataBinding
 * with R.layout.act_wx_entry.
 */
package com.selravo.ruizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.R;

/**
 * WeChat entry screen. isLoginFinish shows the phone + code form (a progress bar otherwise); buttonText and
 * buttonEnabled drive the get-code button, secondButtonEnabled the next button.
 */
public abstract class ActWxEntryBinding extends ViewDataBinding {
  /**
   * Public so the typed code and phone number can be read straight from the binding.
   */
  @NonNull
  public final android.widget.EditText edtCode;

  @NonNull
  public final android.widget.EditText edtPhone;

  @Bindable
  protected boolean mIsLoginFinish;

  @Bindable
  protected boolean mButtonEnabled;

  @Bindable
  protected java.lang.String mButtonText;

  @Bindable
  protected boolean mSecondButtonEnabled;

  /**
   * The subclass supplies both input views from its mapped view array, and they stay fixed
   * afterwards.
   */
  protected ActWxEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText edtCode,
      android.widget.EditText edtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtCode = edtCode;
    this.edtPhone = edtPhone;
  }

  /**
   * The getters return only what was last stored through these setters. They never read the views.
   */
  public abstract void setIsLoginFinish(boolean isLoginFinish);

  public boolean getIsLoginFinish() {
    return mIsLoginFinish;
  }

  public abstract void setButtonEnabled(boolean buttonEnabled);

  public boolean getButtonEnabled() {
    return mButtonEnabled;
  }

  /**
   * Accepts null, in which case getButtonText returns null.
   */
  public abstract void setButtonText(@Nullable java.lang.String buttonText);

  @Nullable
  public java.lang.String getButtonText() {
    return mButtonText;
  }

  public abstract void setSecondButtonEnabled(boolean secondButtonEnabled);

  public boolean getSecondButtonEnabled() {
    return mSecondButtonEnabled;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the layout is added to root.
   */
  @NonNull
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActWxEntryBinding>inflateInternal(inflater, R.layout.act_wx_entry, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the layout is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWxEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActWxEntryBinding>inflateInternal(inflater, R.layout.act_wx_entry, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_wx_entry instead of inflating a new one.
   */
  public static ActWxEntryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWxEntryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActWxEntryBinding)bind(component, view, R.layout.act_wx_entry);
  }
}
