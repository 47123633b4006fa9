/*
 * Typed binding for act_log. Its one field, tvLog, is filled by the subclass from slot 1 of the
 * mapped view array. Inflate overloads without a component supply DataBindingUtil's default one,
 * and each overload ends in ViewDataBinding.inflateInternal with R.layout.act_log. bind wraps a
 * view that was already inflated.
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
 * Log screen: the text view that shows the log file.
 */
public abstract class ActLogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvLog;

  /**
   * No observable fields are watched; the subclass passes 0 as _localFieldCount, along with the
   * text view taken from slot 1.
   */
  protected ActLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView tvLog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLog = tvLog;
  }

  @NonNull
  public static ActLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so only the component-taking overload inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates act_log; root supplies layout params and becomes the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<ActLogBinding>inflateInternal(inflater, R.layout.act_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false return detached views, which the caller must add to a container or
    // window.
    return ViewDataBinding.<ActLogBinding>inflateInternal(inflater, R.layout.act_log, null, false, component);
  }

  public static ActLogBinding bind(@NonNull View view) {
    // The view must be the root of an act_log layout; the layout id goes along for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActLogBinding)bind(component, view, R.layout.act_log);
  }
}
