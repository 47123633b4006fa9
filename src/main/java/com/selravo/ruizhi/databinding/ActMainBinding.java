/*
 * Declares the binding type for the act_main layout. Public fields expose the two Lottie animation
 * views and the two tab container layouts, and the protected mIsShowTab and mIsShowMe hold the
 * bindable values. Every static inflate and bind overload goes through ViewDataBinding with
 * R.layout.act_main. The concrete subclass supplies the setters, which store a value and schedule
 * the view update.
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
 * Main screen: the NavHostFragment (id fragment) and the bottom tab bar. isShowTab shows the tab bar,
 * isShowMe marks the me tab as selected (the history tab otherwise).
 */
public abstract class ActMainBinding extends ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView historyAnimation;

  @NonNull
  public final android.widget.LinearLayout historyContainer;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView meAnimation;

  @NonNull
  public final android.widget.LinearLayout meContainer;

  @Bindable
  protected boolean mIsShowTab;

  @Bindable
  protected boolean mIsShowMe;

  /**
   * The subclass constructor hands in the views from its mapped view array, and they stay fixed
   * for the life of the binding. _localFieldCount is the number of observable objects the binding
   * tracks, and the subclass passes 0.
   */
  protected ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView historyAnimation,
      android.widget.LinearLayout historyContainer,
      com.airbnb.lottie.LottieAnimationView meAnimation,
      android.widget.LinearLayout meContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyAnimation = historyAnimation;
    this.historyContainer = historyContainer;
    this.meAnimation = meAnimation;
    this.meContainer = meContainer;
  }

  /**
   * The setter is abstract so the subclass can mark the value dirty and schedule a rebind. The
   * getter returns the stored value at once, even before the views have been updated.
   */
  public abstract void setIsShowTab(boolean isShowTab);

  public boolean getIsShowTab() {
    return mIsShowTab;
  }

  public abstract void setIsShowMe(boolean isShowMe);

  public boolean getIsShowMe() {
    return mIsShowMe;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated layout is added to
   * root.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout is not attached and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_main instead of inflating a new one.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}
