/*
 * Declares the binding for the dialog_select_view layout, which exposes a single CheckBox and no
 * bindable variables. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads. Those give the layout id to ViewDataBinding,
 * which builds the concrete binding. bind attaches to a view already inflated from this layout
 * instead of creating one.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;

public abstract class DialogSelectViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbItem;

  /**
   * _localFieldCount is the number of observable fields the subclass watches;
   * DialogSelectViewBindingImpl passes 0.
   */
  public DialogSelectViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbItem = cbItem;
  }

  @NonNull
  public static DialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogSelectViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding whose root is the inflated view; when attachToRoot is true, that view is
    // also added to root.
    return ViewDataBinding.<DialogSelectViewBinding>inflateInternal(inflater, R.layout.dialog_select_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSelectViewBinding>inflateInternal(inflater, R.layout.dialog_select_view, null, false, component);
  }

  @Deprecated
  public static DialogSelectViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSelectViewBinding)bind(component, view, R.layout.dialog_select_view);
  }
}
