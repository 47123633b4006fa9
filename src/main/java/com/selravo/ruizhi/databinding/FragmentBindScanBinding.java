/*
 * Declares the bound views and the nullable BLE flag for the fragment_bind_scan layout, plus
 * static factories that inflate that layout or bind an existing view of it. Overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which hand the
 * layout id to ViewDataBinding. FragmentBindScanBindingImpl supplies setBleEnabled.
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
 * Scan step of device binding. bleEnabled switches the BLE icon between its on and off images.
 */
public abstract class FragmentBindScanBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.Button closeButton;

  @NonNull
  public final android.widget.ImageView ringIcon;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Boxed, so it can be null. The subclass unboxes null as false.
   */
  @Bindable
  protected java.lang.Boolean mBleEnabled;

  /**
   * The views arrive already found and cast. _localFieldCount is passed unchanged to
   * ViewDataBinding.
   */
  protected FragmentBindScanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView backButton,
      android.widget.Button closeButton,
      android.widget.ImageView ringIcon,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.ringIcon = ringIcon;
    this.titleText = titleText;
  }

  public abstract void setBleEnabled(@Nullable java.lang.Boolean bleEnabled);

  @Nullable
  public java.lang.Boolean getBleEnabled() {
    return mBleEnabled;
  }

  @NonNull
  public static FragmentBindScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root. With a null root nothing is
    // attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindScanBinding>inflateInternal(inflater, R.layout.fragment_bind_scan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout params take effect only once the caller
    // adds it to a parent.
    return ViewDataBinding.<FragmentBindScanBinding>inflateInternal(inflater, R.layout.fragment_bind_scan, null, false, component);
  }

  public static FragmentBindScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindScanBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_bind_scan.
    return (FragmentBindScanBinding)bind(component, view, R.layout.fragment_bind_scan);
  }
}
