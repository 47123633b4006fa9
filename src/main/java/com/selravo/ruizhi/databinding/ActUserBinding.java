/*
 * Declares the binding type for the act_user layout, which binds no views or variables. The static
 * inflate and bind overloads pass R.layout.act_user and a binding component to ViewDataBinding,
 * and the concrete subclass maps the root view.
 */
package com.selravo.ruizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.R;

/**
 * Hosts the user navigation graph (NavHostFragment with id fragment); no views or variables are bound.
 */
public abstract class ActUserBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for the local field count since no observable object is bound.
   */
  protected ActUserBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Default binding component. If attachToRoot is true, the inflated layout is added to root.
   */
  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActUserBinding>inflateInternal(inflater, R.layout.act_user, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so nothing is attached and no parent layout params apply.
   */
  @NonNull
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActUserBinding>inflateInternal(inflater, R.layout.act_user, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_user rather than inflating a new one.
   */
  public static ActUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActUserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActUserBinding)bind(component, view, R.layout.act_user);
  }
}
