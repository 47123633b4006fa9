/*
 * Typed binding for act_capture. The barcode view, the flash toggle and the toolbar are final
 * fields, filled by the subclass from the mapped view tree. The inflate overloads without a
 * component supply DataBindingUtil's default one, and every overload ends in
 * ViewDataBinding.inflateInternal with R.layout.act_capture. bind instead wraps a view that was
 * already inflated.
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
 * QR scan screen: the zxing barcode view, the toolbar and the flash toggle.
 */
public abstract class ActCaptureBinding extends ViewDataBinding {
  @NonNull
  public final com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView;

  @NonNull
  public final android.widget.ToggleButton btnFlash;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * Receives the views in the order the subclass casts them from slots 1, 3 and 2, so the
   * parameter order, not the slot order, decides which view lands in which field.
   */
  protected ActCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.journeyapps.barcodescanner.DecoratedBarcodeView barcodeView,
      android.widget.ToggleButton btnFlash,
      androidx.appcompat.widget.Toolbar toolbar) {
    // No observable fields are watched here; the subclass passes 0 as _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.barcodeView = barcodeView;
    this.btnFlash = btnFlash;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so the component-taking overload is the only one that
    // inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates act_capture; root gives layout params and becomes the parent only when attachToRoot
    // is true.
    return ViewDataBinding.<ActCaptureBinding>inflateInternal(inflater, R.layout.act_capture, root, attachToRoot, component);
  }

  @NonNull
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated views detached until the caller adds the root
    // somewhere.
    return ViewDataBinding.<ActCaptureBinding>inflateInternal(inflater, R.layout.act_capture, null, false, component);
  }

  public static ActCaptureBinding bind(@NonNull View view) {
    // The view must be the root of an act_capture layout; the layout id goes along with it for the
    // lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActCaptureBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActCaptureBinding)bind(component, view, R.layout.act_capture);
  }
}
