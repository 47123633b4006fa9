/*
 * Holds the server LinearLayout and Toolbar of the fragment_login_server layout and a nullable
 * serverUrl string, with static factories that inflate that layout or bind an existing view of it.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which hand the layout id to ViewDataBinding. setServerUrl is abstract and left to a
 * subclass, while getServerUrl returns the stored field.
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
 * Server selection screen. serverUrl is the text of the selected server.
 */
public abstract class FragmentLoginServerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout serverLayout;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Null until setServerUrl is called with a value.
   */
  @Bindable
  protected java.lang.String mServerUrl;

  /**
   * Both views arrive already found. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected FragmentLoginServerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout serverLayout,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.serverLayout = serverLayout;
    this.toolbar = toolbar;
  }

  public abstract void setServerUrl(@Nullable java.lang.String serverUrl);

  @Nullable
  public java.lang.String getServerUrl() {
    return mServerUrl;
  }

  @NonNull
  public static FragmentLoginServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginServerBinding>inflateInternal(inflater, R.layout.fragment_login_server, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLoginServerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginServerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentLoginServerBinding>inflateInternal(inflater, R.layout.fragment_login_server, null, false, component);
  }

  public static FragmentLoginServerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginServerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_login_server.
    return (FragmentLoginServerBinding)bind(component, view, R.layout.fragment_login_server);
  }
}
