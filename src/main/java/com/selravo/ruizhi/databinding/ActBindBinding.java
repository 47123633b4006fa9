/*
 * Gives callers typed ways to get the act_bind binding. Each inflate overload without a component
 * fills in DataBindingUtil's default component and forwards to the overload that takes one. That
 * overload inflates R.layout.act_bind through ViewDataBinding.inflateInternal. bind attaches the
 * binding to a view that was already inflated. ActBindBindingImpl, the concrete subclass, does the
 * view mapping.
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
 * Hosts the bind navigation graph (NavHostFragment with id fragment); no views or variables are bound.
 */
public abstract class ActBindBinding extends ViewDataBinding {
  /**
   * The last argument is how many observable local fields the binding watches; the subclass passes
   * 0 because this layout observes nothing.
   */
  protected ActBindBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so the overload that takes a component is the only path
    // that inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates act_bind and returns its binding; root supplies layout params, and the views are
    // added to it only when attachToRoot is true.
    return ViewDataBinding.<ActBindBinding>inflateInternal(inflater, R.layout.act_bind, root, attachToRoot, component);
  }

  @NonNull
  public static ActBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActBindBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the views come back detached and the caller must add the
    // root to a container or window.
    return ViewDataBinding.<ActBindBinding>inflateInternal(inflater, R.layout.act_bind, null, false, component);
  }

  public static ActBindBinding bind(@NonNull View view) {
    // The view passed in must be the root of an act_bind layout, since the layout id is handed on
    // for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActBindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActBindBinding)bind(component, view, R.layout.act_bind);
  }
}
