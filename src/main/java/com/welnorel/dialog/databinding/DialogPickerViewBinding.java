/*
 * Declares the binding for the dialog_picker_view layout: it keeps final references to a
 * CustomNumberPicker and two TextViews, plus two bindable strings for the start and end labels.
 * The static inflate and bind overloads that take no component pass DataBindingUtil's default
 * component to the deprecated overloads. Those overloads hand the layout id to ViewDataBinding,
 * which builds the concrete binding. Labels are changed through the abstract setters, which a
 * subclass implements to mark the value dirty and schedule a rebind.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;
import com.welnorel.dialog.view.CustomNumberPicker;

public abstract class DialogPickerViewBinding extends ViewDataBinding {
  @NonNull
  public final CustomNumberPicker picker;

  @NonNull
  public final TextView txtEnd;

  @NonNull
  public final TextView txtStart;

  /**
   * Backing field for getEndText. Write it through setEndText so the change is flagged, because
   * assigning it directly schedules no rebind.
   */
  @Bindable
  public String mEndText;

  @Bindable
  public String mStartText;

  public DialogPickerViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomNumberPicker picker, TextView txtEnd, TextView txtStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picker = picker;
    this.txtEnd = txtEnd;
    this.txtStart = txtStart;
  }

  public abstract void setEndText(@Nullable String endText);

  @Nullable
  public String getEndText() {
    return mEndText;
  }

  public abstract void setStartText(@Nullable String startText);

  @Nullable
  public String getStartText() {
    return mStartText;
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout rather than inflating a new one.
   */
  public static DialogPickerViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogPickerViewBinding>inflateInternal(inflater, R.layout.dialog_picker_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogPickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPickerViewBinding>inflateInternal(inflater, R.layout.dialog_picker_view, null, false, component);
  }

  @Deprecated
  public static DialogPickerViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogPickerViewBinding)bind(component, view, R.layout.dialog_picker_view);
  }
}
