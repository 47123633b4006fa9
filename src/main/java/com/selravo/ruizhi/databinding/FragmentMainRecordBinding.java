/*
 * Base binding for the main record screen. It holds the calendar, chart, list, image and text
 * views that code reaches directly, and the bindable state that drives them: year, month and day,
 * whether the calendar is open, whether the record list is empty, member info, subtitle, the
 * temperature loading flag, device status and scan error. A subclass constructor passes every view
 * in, the concrete binding implements the abstract setters, and each getter returns the value last
 * stored in its field. The inflate and bind factories forward to ViewDataBinding with
 * R.layout.fragment_main_record, using DataBindingUtil's default component when none is given.
 */
package com.selravo.ruizhi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.selravo.ruizhi.R;
import com.selravo.ruizhi.bean.MemberInfo;
import com.selravo.ruizhi.constant.BleScanError;
import com.selravo.ruizhi.constant.BleStatus;

/**
 * Main record screen. Field names of views reached only by id follow the fragment: btnAdd holds
 * img_add, layoutContent holds nestedScrollView and txtTemp holds txt_temp_line.
 */
public abstract class FragmentMainRecordBinding extends ViewDataBinding {
  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final ImageView imgBleStatus;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final ImageView imgCalendarToggle;

  @NonNull
  public final ImageView imgDate;

  @NonNull
  public final ImageView imgMembership;

  @NonNull
  public final ImageView imgScanError;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final NestedScrollView layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rcvDeviceSync;

  @NonNull
  public final RecyclerView rcvHistory;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtScanError;

  @NonNull
  public final TextView txtSubtitle;

  @NonNull
  public final TextView txtToday;

  @NonNull
  public final TextView txtUserName;

  @NonNull
  public final TextView txtVipText;

  @NonNull
  public final TextView txtTemp;

  @NonNull
  public final TextView txtWeek;

  @Bindable
  protected int mDay;

  @Bindable
  protected int mMonth;

  /**
   * Booleans start as false and cannot be null, unlike the reference properties below.
   */
  @Bindable
  protected boolean mCalendarOpen;

  @Bindable
  protected boolean mIsEmptyRecordList;

  @Bindable
  protected int mYear;

  @Bindable
  protected String mDateText;

  /**
   * This stays null until setMemberInfo runs.
   */
  @Bindable
  protected MemberInfo mMemberInfo;

  @Bindable
  protected String mSubtitle;

  @Bindable
  protected boolean mIsLoadTemp;

  /**
   * The status and scan error are kept as given, null included.
   */
  @Bindable
  protected BleStatus mBleStatus;

  @Bindable
  protected BleScanError mScanError;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass listens to, and
   * _bindingComponent supplies the binding adapters.
   */
  protected FragmentMainRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CalendarLayout calendarLayout, CalendarView calendarView, LineChart chart, View dividerAdd,
      ImageView imgAdd, ImageView imgBgMember, ImageView imgBleStatus, ImageView imgCalendar,
      ImageView imgCalendarToggle, ImageView imgDate, ImageView imgMembership,
      ImageView imgScanError, ImageView imgSwitch, LinearLayout llRoot,
      NestedScrollView nestedScrollView, ProgressBar progressBar, RecyclerView rcvDeviceSync,
      RecyclerView rcvHistory, TextView txtDate, TextView txtScanError, TextView txtSubtitle,
      TextView txtToday, TextView txtUserName, TextView txtVipText, TextView txtTempLine,
      TextView txtWeek) {
    // The base class is set up before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.chart = chart;
    this.btnAdd = imgAdd;
    this.imgBleStatus = imgBleStatus;
    this.imgCalendar = imgCalendar;
    this.imgCalendarToggle = imgCalendarToggle;
    this.imgDate = imgDate;
    this.imgMembership = imgMembership;
    this.imgScanError = imgScanError;
    this.imgSwitch = imgSwitch;
    this.llRoot = llRoot;
    this.layoutContent = nestedScrollView;
    this.progressBar = progressBar;
    this.rcvDeviceSync = rcvDeviceSync;
    this.rcvHistory = rcvHistory;
    this.txtDate = txtDate;
    this.txtScanError = txtScanError;
    this.txtSubtitle = txtSubtitle;
    this.txtToday = txtToday;
    this.txtUserName = txtUserName;
    this.txtVipText = txtVipText;
    this.txtTemp = txtTempLine;
    this.txtWeek = txtWeek;
  }

  /**
   * The concrete binding implements this; getDay only reads the stored field and never triggers a
   * rebind.
   */
  public abstract void setDay(int day);

  public int getDay() {
    return mDay;
  }

  public abstract void setMonth(int month);

  public int getMonth() {
    return mMonth;
  }

  public abstract void setCalendarOpen(boolean calendarOpen);

  /**
   * Returns false if setCalendarOpen was never called.
   */
  public boolean getCalendarOpen() {
    return mCalendarOpen;
  }

  public abstract void setIsEmptyRecordList(boolean isEmptyRecordList);

  public boolean getIsEmptyRecordList() {
    return mIsEmptyRecordList;
  }

  public abstract void setYear(int year);

  public int getYear() {
    return mYear;
  }

  /**
   * A null is accepted and stored as it is.
   */
  public abstract void setDateText(@Nullable String dateText);

  @Nullable
  public String getDateText() {
    return mDateText;
  }

  public abstract void setMemberInfo(@Nullable MemberInfo memberInfo);

  @Nullable
  public MemberInfo getMemberInfo() {
    return mMemberInfo;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }

  public abstract void setIsLoadTemp(boolean isLoadTemp);

  /**
   * Like the other getters, this reflects the latest setter call even before the views are
   * rebound.
   */
  public boolean getIsLoadTemp() {
    return mIsLoadTemp;
  }

  public abstract void setBleStatus(@Nullable BleStatus bleStatus);

  @Nullable
  public BleStatus getBleStatus() {
    return mBleStatus;
  }

  public abstract void setScanError(@Nullable BleScanError scanError);

  @Nullable
  public BleScanError getScanError() {
    return mScanError;
  }

  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainRecordBinding>inflateInternal(inflater, R.layout.fragment_main_record, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMainRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent layout params.
    return ViewDataBinding.<FragmentMainRecordBinding>inflateInternal(inflater, R.layout.fragment_main_record, null, false, component);
  }

  public static FragmentMainRecordBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_main_record, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMainRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type.
    return (FragmentMainRecordBinding)bind(component, view, R.layout.fragment_main_record);
  }
}
