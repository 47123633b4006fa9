/*
 * Declares the view handles and two bindable variables for a version-settings layout: a version
 * readme object and a flag that shows or hides its content. A subclass supplies the two setters,
 * which write the protected fields and schedule a rebind. The getters here only read those fields
 * back, so they return whatever the last setter call stored.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.bean.VersionReadMe;

public abstract class FragmentSettingVersionBinding extends ViewDataBinding {
  @NonNull
  public final Button checkUpdateButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SwitchCompat noticeSwitch;

  /**
   * Written only through setVersionReadMe; null is allowed and leaves the bound texts without
   * values on the next binding pass.
   */
  @Bindable
  protected VersionReadMe mVersionReadMe;

  @Bindable
  protected boolean mIsShowContent;

  public FragmentSettingVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button checkUpdateButton, ConstraintLayout titleLayout, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView backButton, LinearLayout contentLayout,
      SwitchCompat noticeSwitch, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkUpdateButton = checkUpdateButton;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.noticeSwitch = noticeSwitch;
  }

  /**
   * The concrete binding stores the value, marks the readme bit dirty and requests a rebind, so
   * callers need no separate refresh call.
   */
  public abstract void setVersionReadMe(@Nullable VersionReadMe versionReadMe);

  @Nullable
  public VersionReadMe getVersionReadMe() {
    return mVersionReadMe;
  }

  public abstract void setIsShowContent(boolean isShowContent);

  /**
   * Returns the last value given to setIsShowContent, false before any call.
   */
  public boolean getIsShowContent() {
    return mIsShowContent;
  }
}
