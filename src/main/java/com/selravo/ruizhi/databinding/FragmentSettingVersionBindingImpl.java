/*
 * Implements the version-settings binding by tracking which inputs changed in a bit set and
 * writing only the affected views on each binding pass. The setters store a value, OR in its bit
 * and request a rebind. executeBindings later snapshots and clears the bits under the object lock
 * and pushes readme texts and content visibility into the bound views. invalidateAll sets the
 * full-rebind bit so that every view is written, as happens once from the constructor.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;
import com.selravo.ruizhi.bean.VersionReadMe;

public class FragmentSettingVersionBindingImpl extends FragmentSettingVersionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps view ids to slots in the array that mapBindings fills. Slots 0 to 4 are not listed;
    // they are the bound views the constructor reads and whose tags it clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_title, 5);
    sViewsWithIds.put(R.id.img_back, 6);
    sViewsWithIds.put(R.id.txt_title, 7);
    sViewsWithIds.put(R.id.guideline_left, 8);
    sViewsWithIds.put(R.id.guideline_right, 9);
    sViewsWithIds.put(R.id.ll_content, 10);
    sViewsWithIds.put(R.id.sw_notice, 11);
    sViewsWithIds.put(R.id.btn_check_update, 12);
  }

  @NonNull
  public final FrameLayout mboundView0;

  @NonNull
  public final LinearLayout mboundView1;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final TextView mboundView3;

  @NonNull
  public final TextView mboundView4;

  /**
   * Dirty bits: 0x1 versionReadMe, 0x2 isShowContent, 0x4 full rebind. It starts as all bits set until
   * the constructor's invalidateAll replaces it with 0x4.
   */
  public long mDirtyFlags = -1L;

  public FragmentSettingVersionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 is the slot count, one more than the highest index used (12).
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public FragmentSettingVersionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (androidx.constraintlayout.widget.Guideline) bindings[9]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.appcompat.widget.SwitchCompat) bindings[11]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // mapBindings found this view by its tag, so the tag is cleared once the view is held in a
    // field.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    // Runs last so that every field is assigned before the first rebind is queued with the
    // full-rebind bit.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, which drops the all-bits-set start value and leaves only the
        // full-rebind bit.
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
    // BR.versionInfo and BR.isShowContent are the variable ids. Any other id returns false and the value is dropped. For BR.isShowContent
    // the value must be a non-null Boolean, because unboxing null throws NullPointerException.
    if (BR.versionInfo == variableId) {
      setVersionReadMe((com.selravo.ruizhi.bean.VersionReadMe) variable);
    }
    else if (BR.isShowContent == variableId) {
      setIsShowContent((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVersionReadMe(@Nullable VersionReadMe VersionReadMe) {
    // The field is written before the bit is set, so a pass triggered by this bit reads the new
    // value.
    this.mVersionReadMe = VersionReadMe;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners registered on this binding that the variable changed, independently
    // of the view update.
    notifyPropertyChanged(BR.versionInfo);
    super.requestRebind();
  }
  @Override
  public void setIsShowContent(boolean IsShowContent) {
    this.mIsShowContent = IsShowContent;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.isShowContent);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are bound (the local field count is 0), so no field change ever asks
    // for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen under one lock, so a setter that runs afterwards sets a fresh
      // bit and gets its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.selravo.ruizhi.bean.VersionReadMe versionReadMe = this.mVersionReadMe;
    boolean isShowContent = this.mIsShowContent;
    java.lang.String versionReadMeContent = null;
    int isShowContentViewVISIBLEViewGONE = 0;
    java.lang.String versionReadMeVersion = null;
    java.lang.String versionReadMeShortVersion = null;

    // 0x5 is the readme bit (0x1) or the full-rebind bit (0x4).
    if ((dirtyFlags & 0x5L) != 0) {



        // With a null readme the three strings stay null and are written as null to all three text
        // views.
        if (versionReadMe != null) {
          // read versionReadMe.content
          versionReadMeContent = versionReadMe.getContent();
          // read versionReadMe.version
          versionReadMeVersion = versionReadMe.getVersion();
          // read versionReadMe.shortVersion
          versionReadMeShortVersion = versionReadMe.getShortVersion();
        }
    }
    // 0x6 = isShowContent bit (0x2) or full rebind (0x4).
    if ((dirtyFlags & 0x6L) != 0) {

        if((dirtyFlags & 0x6L) != 0) {
            if(isShowContent) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


        // read isShowContent ? View.VISIBLE : View.GONE
        isShowContentViewVISIBLEViewGONE = ((isShowContent) ? (View.VISIBLE) : (View.GONE));
    }
    // Trace: setIsShowContent(false) alone leaves 0x2; 0x2 & 0x5 is 0, so the texts are untouched,
    // while 0x2 & 0x6 is 2, so mboundView4 becomes GONE.
    if ((dirtyFlags & 0x5L) != 0) {

        // mboundView2 receives the short version, mboundView3 the version and mboundView4 the
        // content text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, versionReadMeShortVersion);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, versionReadMeVersion);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, versionReadMeContent);
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // The content text is GONE when isShowContent is false, so it takes no space in the layout.
        this.mboundView4.setVisibility(isShowContentViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
  flag 0 (0x1L): versionReadMe
  flag 1 (0x2L): isShowContent
  flag 2 (0x4L): null
  flag 3 (0x8L): isShowContent ? View.VISIBLE : View.GONE
  flag 4 (0x10L): isShowContent ? View.VISIBLE : View.GONE
flag mapping end*/
}
