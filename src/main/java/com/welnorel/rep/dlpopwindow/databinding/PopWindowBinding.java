/*
 * Declares the pop_window layout's two typed views, the background ConstraintLayout and the
 * RecyclerView, with no binding variables. The inflate overloads all reach
 * ViewDataBinding.inflateInternal with R.layout.pop_window. bind casts whatever the mapper returns
 * for that layout, so the concrete PopWindowBindingImpl is chosen by the root view's tag.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welnorel.rep.dlpopwindow.R;

public abstract class PopWindowBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBg;

  @NonNull
  public final RecyclerView rcv;

  /**
   * Passing 0 local fields means the layout observes nothing, so clBg and rcv are fixed view
   * references set once here.
   */
  public PopWindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBg, RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBg = clBg;
    this.rcv = rcv;
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The given component is passed on as is; the shorter overloads pass DataBindingUtil's default
    // one.
    return ViewDataBinding.<PopWindowBinding>inflateInternal(inflater, R.layout.pop_window, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopWindowBinding>inflateInternal(inflater, R.layout.pop_window, null, false, component);
  }

  public static PopWindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWindowBinding bind(@NonNull View view, @Nullable Object component) {
    // A pop_window root tagged other than "layout/pop_window_0" makes the mapper throw before this
    // cast is reached.
    return (PopWindowBinding)bind(component, view, R.layout.pop_window);
  }
}
