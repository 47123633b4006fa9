/*
 * Wraps the dialog_grid_view layout and exposes its single AutoHeightGridView, with no bindable
 * values. The inflate overloads fill in DataBindingUtil's default component and end in
 * ViewDataBinding.inflateInternal with this layout id. The bind overloads wrap a view that was
 * already inflated from the same layout.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;
import com.welnorel.dialog.view.AutoHeightGridView;

public abstract class DialogGridViewBinding extends ViewDataBinding {
  @NonNull
  public final AutoHeightGridView gridView;

  /**
   * The grid view arrives already looked up. The subclass takes it from slot 1 of its bindings
   * array.
   */
  public DialogGridViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AutoHeightGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }

  @NonNull
  public static DialogGridViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot to the LayoutInflater. The single-argument overload passes a null
   * root and does not attach.
   */
  @NonNull
  public static DialogGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGridViewBinding>inflateInternal(inflater, R.layout.dialog_grid_view, root, attachToRoot, component);
  }

  /**
   * The component argument is forwarded unchanged. The non-deprecated overloads supply the default
   * component here.
   */
  @Deprecated
  @NonNull
  public static DialogGridViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGridViewBinding>inflateInternal(inflater, R.layout.dialog_grid_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view is expected to be the root of
   * dialog_grid_view.
   */
  public static DialogGridViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGridViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogGridViewBinding)bind(component, view, R.layout.dialog_grid_view);
  }
}
