/*
 * Wraps the dialog_def_loading_view layout: it holds seven of its views and six bindable values,
 * which cover a title, a message and the progress bar's visibility, indeterminate mode, progress
 * and max. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload ends in ViewDataBinding.bind, so the object returned is the concrete
 * subclass that data binding finds for the layout. The setters are abstract, so the subclass
 * decides which views to refresh. The getters only return the last value stored in the matching
 * field.
 */
package com.welnorel.dialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.dialog.R;

public abstract class DialogDefLoadingViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ProgressBar pbLoad;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTittle;

  /**
   * These fields are public, so code can assign them directly, but that skips the setters: no
   * dirty bit is set and no rebind is requested, and the views keep showing the old value.
   */
  @Bindable
  public boolean mLoadIndeterminate;

  @Bindable
  public boolean mLoadVisible;

  @Bindable
  public String mMessage;

  @Bindable
  public String mTittle;

  @Bindable
  public int mLoadProgress;

  @Bindable
  public int mLoadMax;

  /**
   * The caller passes in views it has already looked up. Subclasses must pass them in this
   * parameter order, taking each one from its own slot in the bindings array.
   */
  public DialogDefLoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonLayout, LinearLayout contentLayout, ImageView image, ProgressBar pbLoad,
      ScrollView scrollView, TextView txtMessage, TextView txtTittle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonLayout = buttonLayout;
    this.contentLayout = contentLayout;
    this.image = image;
    this.pbLoad = pbLoad;
    this.scrollView = scrollView;
    this.txtMessage = txtMessage;
    this.txtTittle = txtTittle;
  }

  /**
   * Each setter stores its value. The subclass then schedules whatever view update that value
   * needs.
   */
  public abstract void setLoadIndeterminate(boolean loadIndeterminate);

  public abstract void setLoadVisible(boolean loadVisible);

  public abstract void setMessage(@Nullable String message);

  public abstract void setTittle(@Nullable String tittle);

  public abstract void setLoadProgress(int loadProgress);

  public abstract void setLoadMax(int loadMax);

  public boolean getLoadIndeterminate() {
    return mLoadIndeterminate;
  }

  public boolean getLoadVisible() {
    return mLoadVisible;
  }

  @Nullable
  public String getMessage() {
    return mMessage;
  }

  @Nullable
  public String getTittle() {
    return mTittle;
  }

  public int getLoadProgress() {
    return mLoadProgress;
  }

  public int getLoadMax() {
    return mLoadMax;
  }

  /**
   * Uses DataBindingUtil's default component and passes a null root, so the inflated hierarchy is
   * not attached to any parent.
   */
  @NonNull
  public static DialogDefLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogDefLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot to the LayoutInflater. When attachToRoot is true and root is not
   * null, the new hierarchy is added to root.
   */
  @Deprecated
  @NonNull
  public static DialogDefLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogDefLoadingViewBinding>inflateInternal(inflater, R.layout.dialog_def_loading_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogDefLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogDefLoadingViewBinding>inflateInternal(inflater, R.layout.dialog_def_loading_view, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The view is expected to
   * be the root of dialog_def_loading_view.
   */
  public static DialogDefLoadingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogDefLoadingViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogDefLoadingViewBinding)bind(component, view, R.layout.dialog_def_loading_view);
  }
}
