/*
 * Holds the views of the Me tab layout that code reaches by id, plus the bindable user name, and
 * offers factories that inflate or bind that layout. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which do the work with
 * R.layout.fragment_main_me. The concrete subclass implements setUserName and the text update;
 * this class only keeps the field that getUserName reads.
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
 * Me tab: avatar, user name and the entry rows.
 */
public abstract class FragmentMainMeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout acqLayout;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView avatarView;

  @NonNull
  public final android.widget.LinearLayout deviceManagerLayout;

  @NonNull
  public final android.widget.LinearLayout familyManagerLayout;

  @NonNull
  public final android.widget.LinearLayout settingLayout;

  @Bindable
  protected java.lang.String mUserName;

  /**
   * _localFieldCount is the number of observable fields the subclass listens to; each view arrives
   * already found in the inflated layout.
   */
  protected FragmentMainMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout acqLayout,
      com.facebook.drawee.view.SimpleDraweeView avatarView,
      android.widget.LinearLayout deviceManagerLayout,
      android.widget.LinearLayout familyManagerLayout,
      android.widget.LinearLayout settingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acqLayout = acqLayout;
    this.avatarView = avatarView;
    this.deviceManagerLayout = deviceManagerLayout;
    this.familyManagerLayout = familyManagerLayout;
    this.settingLayout = settingLayout;
  }

  public abstract void setUserName(@Nullable java.lang.String userName);

  @Nullable
  public java.lang.String getUserName() {
    return mUserName;
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentMainMeBinding>inflateInternal(inflater, R.layout.fragment_main_me, null, false, component);
  }

  public static FragmentMainMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_main_me and casts the returned binding to this
    // type.
    return (FragmentMainMeBinding)bind(component, view, R.layout.fragment_main_me);
  }
}
