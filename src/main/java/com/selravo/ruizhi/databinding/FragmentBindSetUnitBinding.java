/*
 * Holds the three Buttons of the fragment_bind_set_unit layout and a boolean unitSelected
 * variable, and offers static factories that inflate that layout or bind an existing view of it.
 * Overloads without a component pass DataBindingUtil's default component on to the deprecated
 * ones, which give ViewDataBinding the layout id. setUnitSelected is abstract, so a subclass
 * decides how the value reaches the buttons, while getUnitSelected returns the stored field.
 */
package com.selravo.ruizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.R;

/**
 * Set-unit step of device binding. unitSelected styles the two unit buttons.
 */
public abstract class FragmentBindSetUnitBinding extends ViewDataBinding {
  @NonNull
  public final Button firstUnitButton;

  @NonNull
  public final Button secondUnitButton;

  @NonNull
  public final Button btnNext;

  /**
   * A primitive, so it starts false and can never be null.
   */
  @Bindable
  protected boolean mUnitSelected;

  /**
   * The views arrive already found. _localFieldCount is passed unchanged to ViewDataBinding.
   */
  protected FragmentBindSetUnitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstUnitButton, Button secondUnitButton, Button btnNext, Guideline guidelineLeft,
      Guideline guidelineRight, TextView txtTips, TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstUnitButton = firstUnitButton;
    this.secondUnitButton = secondUnitButton;
    this.btnNext = btnNext;
  }

  public abstract void setUnitSelected(boolean unitSelected);

  public boolean getUnitSelected() {
    return mUnitSelected;
  }

  @NonNull
  public static FragmentBindSetUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindSetUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBindSetUnitBinding>inflateInternal(inflater, R.layout.fragment_bind_set_unit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBindSetUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBindSetUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller adds the root view itself.
    return ViewDataBinding.<FragmentBindSetUnitBinding>inflateInternal(inflater, R.layout.fragment_bind_set_unit, null, false, component);
  }

  public static FragmentBindSetUnitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBindSetUnitBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view inflated from fragment_bind_set_unit.
    return (FragmentBindSetUnitBinding)bind(component, view, R.layout.fragment_bind_set_unit);
  }
}
