/*
 * Binds the account-binding layout from a bound flag and an account name, updating only the views
 * whose inputs changed. Each setter stores its value, sets its bit (0x1 bound, 0x2 account) and
 * requests a rebind. invalidateAll sets 0x4 to force a full pass. executeBindings snapshots and
 * clears the bits under the object lock, then writes the account text, and the action text and
 * color.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentUserBindBindingImpl extends FragmentUserBindBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 3 to 8 are found by id, while slots 1 and 2 are the two bound text views found by tag,
    // for 9 slots in all.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 3);
    sViewsWithIds.put(R.id.img_back, 4);
    sViewsWithIds.put(R.id.txt_title, 5);
    sViewsWithIds.put(R.id.guideline_left, 6);
    sViewsWithIds.put(R.id.guideline_right, 7);
    sViewsWithIds.put(R.id.ll_weixin, 8);
  }

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final TextView mboundView2;

  public long mDirtyFlags = -1L;

  public FragmentUserBindBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public FragmentUserBindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 makes the first pass write both the account text and the action text and color.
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
    boolean variableSet = true;
    // BR.isBindWx is bound and BR.wxName is account; any other id returns false. For BR.isBindWx the value must be a
    // non-null Boolean, because unboxing null throws NullPointerException.
    if (BR.isBindWx == variableId) {
      setBound((boolean) variable);
    }
    else if (BR.wxName == variableId) {
      setAccount((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setBound(boolean Bound) {
    // Stored before the bit is set, so the triggered pass reads the new flag.
    this.mBound = Bound;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isBindWx);
    super.requestRebind();
  }
  @Override
  public void setAccount(@Nullable String Account) {
    this.mAccount = Account;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.wxName);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean bound = this.mBound;
    int boundColorTextErrorColorTextNormal = 0;
    java.lang.String account = this.mAccount;
    java.lang.String boundViewStringBoundMboundViewResourcesGetStringUnbindMboundViewResourcesGetStringBind = null;

    // 0x5 is the bound bit (0x1) or the full-rebind bit (0x4).
    if ((dirtyFlags & 0x5L) != 0) {



        if((dirtyFlags & 0x5L) != 0) {
            if(bound) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
        }


        // read bound ? @color/colorTextError : @color/colorTextNormal
        boundColorTextErrorColorTextNormal = ((bound) ? (getColorFromResource(mboundView2, R.color.colorTextError)) : (getColorFromResource(mboundView2, R.color.colorTextNormal)));
        // read bound ? @string/unbind : @string/bind
        boundViewStringBoundMboundViewResourcesGetStringUnbindMboundViewResourcesGetStringBind = ((bound) ? (mboundView2.getResources().getString(R.string.unbind)) : (mboundView2.getResources().getString(R.string.bind)));
    }
    // 0x6 is the account bit (0x2) or the full-rebind bit (0x4), so a change to the bound flag
    // alone leaves the account text as it is.
    if ((dirtyFlags & 0x6L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, account);
    }
    // Trace: setBound(true) leaves 0x1, 0x1 & 0x5 is nonzero, so mboundView2 shows the unbind
    // string in the error color; 0x1 & 0x6 is 0, so mboundView1 is left untouched.
    if ((dirtyFlags & 0x5L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, boundViewStringBoundMboundViewResourcesGetStringUnbindMboundViewResourcesGetStringBind);
        this.mboundView2.setTextColor(boundColorTextErrorColorTextNormal);
    }
  }
  /* flag mapping
  flag 0 (0x1L): bound
  flag 1 (0x2L): account
  flag 2 (0x4L): null
  flag 3 (0x8L): bound ? @color/colorTextError : @color/colorTextNormal
  flag 4 (0x10L): bound ? @color/colorTextError : @color/colorTextNormal
  flag 5 (0x20L): bound ? @string/unbind : @string/bind
  flag 6 (0x40L): bound ? @string/unbind : @string/bind
flag mapping end*/
}
