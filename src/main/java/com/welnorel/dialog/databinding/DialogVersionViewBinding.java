/*
 * Declares the binding for the dialog_version_view layout, holding four TextViews and four
 * bindable strings for author, content, time and version. Each getter returns its backing field.
 * The setters are abstract so the subclass can flag the change and schedule a rebind that writes
 * the text views. The inflate and bind overloads that take no component pass DataBindingUtil's
 * default component to the deprecated overloads, which give the layout id to ViewDataBinding to
 * build a binding or bind an existing view.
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

public abstract class DialogVersionViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView txtAuthor;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtVersion;

  /**
   * These are backing fields for the getters. Assigning them directly sets no dirty flag and
   * triggers no rebind, so callers use the setters.
   */
  @Bindable
  public String mAuthor;

  @Bindable
  public String mContent;

  @Bindable
  public String mTime;

  @Bindable
  public String mVersion;

  /**
   * The four TextViews arrive already located in the layout, in the order author, content, time,
   * version.
   */
  public DialogVersionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtAuthor, TextView txtContent, TextView txtTime, TextView txtVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtAuthor = txtAuthor;
    this.txtContent = txtContent;
    this.txtTime = txtTime;
    this.txtVersion = txtVersion;
  }

  public abstract void setAuthor(@Nullable String author);

  @Nullable
  public String getAuthor() {
    return mAuthor;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setTime(@Nullable String time);

  @Nullable
  public String getTime() {
    return mTime;
  }

  /**
   * The stored text becomes the suffix of the version label in the subclass, not the whole label.
   */
  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  @NonNull
  public static DialogVersionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogVersionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogVersionViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogVersionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogVersionViewBinding>inflateInternal(inflater, R.layout.dialog_version_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogVersionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogVersionViewBinding>inflateInternal(inflater, R.layout.dialog_version_view, null, false, component);
  }

  /**
   * Casts the binding that ViewDataBinding.bind creates for this view and this layout id.
   */
  @Deprecated
  public static DialogVersionViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogVersionViewBinding)bind(component, view, R.layout.dialog_version_view);
  }
}
