/*
 * Holds the device-record list screen's views and two bindable booleans, isEmptyList and
 * isSelectEmpty, which a subclass turns into view visibility. The getters read the protected
 * fields directly. The abstract setters are where a subclass records the change and schedules a
 * rebind.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout;

public abstract class FragmentDeviceRecordListBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnDelete;

  @NonNull
  public final ImageView imgAllSelect;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutEdit;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final RecyclerView rcvMember;

  @NonNull
  public final SluggishnessSwipeRefreshLayout swipeRefresh;

  /**
   * Write these through setIsEmptyList and setIsSelectEmpty. A direct field write schedules no rebind.
   */
  @Bindable
  protected boolean mIsEmptyList;

  /**
   * Written by setIsSelectEmpty in FragmentDeviceRecordListBindingImpl, where true hides
   * layoutEdit.
   */
  @Bindable
  protected boolean mIsSelectEmpty;

  /**
   * Receives every view of the layout but keeps only seven. clTitle, the two guidelines and
   * txtTitle are dropped, and srLayout is stored as swipeRefresh.
   */
  public FragmentDeviceRecordListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnDelete, ConstraintLayout clTitle, Guideline guidelineLeft,
      Guideline guidelineRight, ImageView imgAllSelect, ImageView imgBack, LinearLayout layoutEdit,
      RecyclerView recyclerList, RecyclerView rcvMember, SluggishnessSwipeRefreshLayout srLayout,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDelete = btnDelete;
    this.imgAllSelect = imgAllSelect;
    this.imgBack = imgBack;
    this.layoutEdit = layoutEdit;
    this.recyclerList = recyclerList;
    this.rcvMember = rcvMember;
    this.swipeRefresh = srLayout;
  }

  public abstract void setIsEmptyList(boolean isEmptyList);

  public boolean getIsEmptyList() {
    return mIsEmptyList;
  }

  public boolean getIsSelectEmpty() {
    return mIsSelectEmpty;
  }

  public abstract void setIsSelectEmpty(boolean isSelectEmpty);
}
