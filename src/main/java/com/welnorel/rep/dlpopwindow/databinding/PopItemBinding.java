/*
 * Declares the typed view fields of the pop_item layout and its one variable, a DLPopItem, which
 * fills them. The static inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.pop_item. bind goes through ViewDataBinding.bind, so the concrete class is picked by
 * the mapper from the root view's tag. setPopItem is left abstract for PopItemBindingImpl.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welnorel.rep.dlpopwindow.DLPopItem;
import com.welnorel.rep.dlpopwindow.R;

public abstract class PopItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final TextView txtMsg;

  @NonNull
  public final TextView txtTitle;

  /**
   * Holds the last item passed to setPopItem, and getPopItem reads it back as is. It stays null
   * until the first set.
   */
  @Bindable
  public DLPopItem mPopItem;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; PopItemBindingImpl
   * passes 0.
   */
  public PopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clItem, View divider, ImageView imgIcon, LinearLayout llText,
      TextView txtMsg, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clItem = clItem;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.llText = llText;
    this.txtMsg = txtMsg;
    this.txtTitle = txtTitle;
  }

  @Nullable
  public DLPopItem getPopItem() {
    return mPopItem;
  }

  /**
   * The subclass stores the item, marks it dirty and requests a rebind. The views change on the
   * next executeBindings, not inside this call.
   */
  public abstract void setPopItem(@Nullable DLPopItem popItem);

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: when true, the inflated layout is added to root.
    return ViewDataBinding.<PopItemBinding>inflateInternal(inflater, R.layout.pop_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is left detached for the caller to
    // place.
    return ViewDataBinding.<PopItemBinding>inflateInternal(inflater, R.layout.pop_item, null, false, component);
  }

  public static PopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // A pop_item root whose tag is not "layout/pop_item_0" makes the mapper throw before this cast
    // is reached.
    return (PopItemBinding)bind(component, view, R.layout.pop_item);
  }
}
