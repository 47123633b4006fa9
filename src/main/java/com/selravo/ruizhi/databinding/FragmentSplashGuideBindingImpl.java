/*
 * Binds the splash guide layout by toggling the enter button and the indicator from a single
 * last-page flag. The setter stores the flag, sets bit 0x1 and requests a rebind. invalidateAll
 * sets bit 0x2 to force a full pass. executeBindings snapshots and clears the bits under the
 * object lock, then gives the two views opposite visibilities.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentSplashGuideBindingImpl extends FragmentSplashGuideBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the pager is found by id, in slot 3; slots 1 and 2 are the indicator and the button,
    // found by tag, and the array has 4 slots.
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentSplashGuideBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public FragmentSplashGuideBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (com.zhpan.indicator.IndicatorView) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // These two views were found by tag, which is cleared now that the fields hold them.
    this.enterButton.setTag(null);
    this.indicatorView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind bit, so the first pass always sets both visibilities.
        mDirtyFlags = 0x2L;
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
    // BR.isEnd is the lastPage id. Any other id returns false and the value is dropped.
    if (BR.isEnd == variableId) {
      setLastPage((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLastPage(@Nullable Boolean LastPage) {
    // Stored before the dirty bit is set, so the pass that the bit triggers sees this value.
    this.mLastPage = LastPage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.isEnd);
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
    Boolean lastPage = this.mLastPage;
    int indicatorViewVisibilityINVISIBLEIndicatorViewVISIBLE = 0;
    int enterButtonVisibilityVISIBLEEnterButtonINVISIBLE = 0;
    boolean lastPageBoolean = false;

    // 0x3 is the last-page bit (0x1) or the full-rebind bit (0x2).
    if ((dirtyFlags & 0x3L) != 0) {


      // A null lastPage keeps the default false, giving a visible indicator and an invisible
      // button.
      if (lastPage != null) {
        // read lastPage.booleanValue()
        lastPageBoolean = lastPage.booleanValue();
      }
      if((dirtyFlags & 0x3L) != 0) {
        if(lastPageBoolean) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x10L;
        }
      }


      // read lastPage.booleanValue() ? View.INVISIBLE : View.VISIBLE
      indicatorViewVisibilityINVISIBLEIndicatorViewVISIBLE = ((lastPageBoolean) ? (View.INVISIBLE) : (View.VISIBLE));
      // read lastPage.booleanValue() ? View.VISIBLE : View.INVISIBLE
      enterButtonVisibilityVISIBLEEnterButtonINVISIBLE = ((lastPageBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Trace: setLastPage(true) leaves 0x1, 0x1 & 0x3 is nonzero, so the button becomes VISIBLE
        // and the indicator INVISIBLE.
        this.enterButton.setVisibility(enterButtonVisibilityVISIBLEEnterButtonINVISIBLE);
        this.indicatorView.setVisibility(indicatorViewVisibilityINVISIBLEIndicatorViewVISIBLE);
    }
  }
  /* flag mapping
  flag 0 (0x1L): lastPage
  flag 1 (0x2L): null
  flag 2 (0x4L): lastPage.booleanValue() ? View.INVISIBLE : View.VISIBLE
  flag 3 (0x8L): lastPage.booleanValue() ? View.INVISIBLE : View.VISIBLE
  flag 4 (0x10L): lastPage.booleanValue() ? View.VISIBLE : View.INVISIBLE
  flag 5 (0x20L): lastPage.booleanValue() ? View.VISIBLE : View.INVISIBLE
flag mapping end*/
}
