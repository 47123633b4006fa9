/*
 * Declares the binding type for act_web_normal. Public fields give access to the Toolbar and the
 * WebView, and mTitle and mProgressVisible hold the bound values. All inflate and bind overloads
 * route through ViewDataBinding with R.layout.act_web_normal. The concrete subclass implements the
 * setters, which store a value and schedule the view update.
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
 * Web page screen: title is shown in the toolbar, progressVisible shows the progress bar.
 */
public abstract class ActWebNormalBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Exposed for direct use. The binding itself never sets anything on it.
   */
  @NonNull
  public final android.webkit.WebView web;

  @Bindable
  protected java.lang.String mTitle;

  @Bindable
  protected boolean mProgressVisible;

  /**
   * The subclass supplies both views from its mapped array, and they stay fixed for the life of
   * the binding.
   */
  protected ActWebNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar,
      android.webkit.WebView web) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.web = web;
  }

  /**
   * May be null. The stored value is passed unchanged to Toolbar.setTitle on the next pass.
   */
  public abstract void setTitle(@Nullable java.lang.String title);

  @Nullable
  public java.lang.String getTitle() {
    return mTitle;
  }

  /**
   * The getter returns the stored value immediately, even before the progress bar has been
   * updated.
   */
  public abstract void setProgressVisible(boolean progressVisible);

  public boolean getProgressVisible() {
    return mProgressVisible;
  }

  /**
   * Uses the default binding component. With attachToRoot true, the layout is added to root.
   */
  @NonNull
  public static ActWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActWebNormalBinding>inflateInternal(inflater, R.layout.act_web_normal, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout is not attached and gets no parent layout params.
   */
  @NonNull
  public static ActWebNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActWebNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActWebNormalBinding>inflateInternal(inflater, R.layout.act_web_normal, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_web_normal.
   */
  public static ActWebNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActWebNormalBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActWebNormalBinding)bind(component, view, R.layout.act_web_normal);
  }
}
