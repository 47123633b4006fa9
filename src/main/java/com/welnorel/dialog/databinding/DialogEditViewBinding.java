/*
 * Wraps the two views of the dialog_edit_view layout, an AppCompatEditText and a TextInputLayout.
 * It declares no bindable values, so callers work with the views directly. The inflate overloads
 * fill in the component from DataBindingUtil and end in ViewDataBinding.inflateInternal with this
 * layout id. The bind overloads wrap a view that already came from the same layout.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogEditViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText edtText;

  @NonNull
  public final TextInputLayout tiLayout;

  /**
   * The views arrive already looked up. Subclasses must pass the edit text first and the
   * text-input layout second.
   */
  public DialogEditViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatEditText edtText, TextInputLayout tiLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edtText = edtText;
    this.tiLayout = tiLayout;
  }

  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot to the LayoutInflater. The single-argument overload uses a null
   * root and does not attach.
   */
  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditViewBinding>inflateInternal(inflater, R.layout.dialog_edit_view, root, attachToRoot, component);
  }

  /**
   * The component argument is forwarded unchanged. The non-deprecated overloads supply
   * DataBindingUtil's default component here.
   */
  @Deprecated
  @NonNull
  public static DialogEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditViewBinding>inflateInternal(inflater, R.layout.dialog_edit_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The view is expected to be the root of
   * dialog_edit_view.
   */
  public static DialogEditViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditViewBinding)bind(component, view, R.layout.dialog_edit_view);
  }
}
