/*
 * Implements the picker binding by tracking in a bit mask which labels changed and writing only
 * those on the next rebind. Each setter stores its string, sets its bit under the object's lock,
 * notifies property observers and requests a rebind. executeBindings later takes and clears the
 * mask in one locked step and updates the matching TextViews. The constructor ends with
 * invalidateAll so that the first pass writes both labels.
 */
package com.welnorel.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnorel.dialog.BR;
import com.welnorel.dialog.R;
import com.welnorel.dialog.view.CustomNumberPicker;

public class DialogPickerViewBindingImpl extends DialogPickerViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Only the picker is located by id, into slot 3 of the bindings array; the root and both
    // TextViews fill the other slots from their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.picker, 3);
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogPickerViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public DialogPickerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (CustomNumberPicker) bindings[3]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtEnd.setTag(null);
    this.txtStart.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-bits-set starting value of the field. 0x4
        // alone passes both masks in executeBindings, so both labels are rewritten.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // A non-String value for a known id throws ClassCastException, and an unknown id returns
    // false.
    boolean variableSet = true;
    if (BR.startText == variableId) {
      setStartText((String) variable);
    }
    else if (BR.endText == variableId) {
      setEndText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEndText(@Nullable String EndText) {
    this.mEndText = EndText;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.endText);
    super.requestRebind();
  }

  @Override
  public void setStartText(@Nullable String StartText) {
    this.mStartText = StartText;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.startText);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
            return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String startText = mStartText;
    java.lang.String endText = mEndText;
    // 0x6 is the endText bit plus the full-refresh bit. For example, after only setStartText the
    // mask is 0x1, so this test fails and only txtStart is written below.
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.txtEnd, endText);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.txtStart, startText);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): startText
      flag 1 (0x2L): endText
      flag 2 (0x4L): null
    flag mapping end*/
}
