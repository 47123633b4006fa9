/*
 * Wraps the dialog_just_loading_view layout and exposes its one ProgressBar, with no bindable
 * values, so callers drive the bar directly. The inflate overloads supply DataBindingUtil's
 * default component and end in ViewDataBinding.inflateInternal with this layout id. The bind
 * overloads wrap a view that was already inflated from the same layout.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;

public abstract class DialogJustLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The progress bar arrives already looked up. The subclass takes it from slot 1 of its bindings
   * array.
   */
  public DialogJustLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogJustLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot to the LayoutInflater. The single-argument overload uses a null
   * root and leaves the view unattached.
   */
  @NonNull
  public static DialogJustLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogJustLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogJustLoadingViewBinding>inflateInternal(inflater, R.layout.dialog_just_loading_view, root, attachToRoot, component);
  }

  /**
   * The component argument is forwarded unchanged. The non-deprecated overloads pass the default
   * component here.
   */
  @Deprecated
  @NonNull
  public static DialogJustLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogJustLoadingViewBinding>inflateInternal(inflater, R.layout.dialog_just_loading_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view is expected to be the root of
   * dialog_just_loading_view.
   */
  public static DialogJustLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogJustLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogJustLoadingViewBinding)bind(component, view, R.layout.dialog_just_loading_view);
  }
}
