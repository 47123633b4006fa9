/*
 * Binds the permission prompt layout, whose only data-driven value is the toolbar title. The
 * constructor maps six slots, clears the tags, and queues a full pass through invalidateAll.
 * executeBindings builds the title from two string resources and sets it whenever the full-rebind
 * bit is present. No setter exists, so the title is written only after construction or an explicit
 * invalidateAll.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.R;

public class FragmentSplashPermissionBindingImpl extends FragmentSplashPermissionBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The toolbar sits in slot 1 and is found by tag; the other four views are found by id, for 6
    // slots including the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txt_policy, 2);
    sViewsWithIds.put(R.id.rcv, 3);
    sViewsWithIds.put(R.id.btn_sure, 4);
    sViewsWithIds.put(R.id.btn_cancel, 5);
  }

  @NonNull
  public final FrameLayout mboundView0;

  public long mDirtyFlags = -1L;

  public FragmentSplashPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  public FragmentSplashPermissionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 5 is the cancel button and slot 4 the confirm button, matching the ids in the static
    // map.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[5]
        , (android.widget.Button) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit, so each pass either writes the title or does nothing.
        mDirtyFlags = 0x1L;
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
      return true;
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
    java.lang.String toolbarTitle = null;

    // Only the full-rebind bit reaches here, so the title is recomputed on every invalidateAll and
    // at no other time.
    if ((dirtyFlags & 0x1L) != 0) {

        // read @string/permission_welcome_to_use + @string/app_name
        toolbarTitle = toolbar.getResources().getString(R.string.permission_welcome_to_use)
                  + toolbar.getResources().getString(R.string.app_name);
    }
    if ((dirtyFlags & 0x1L) != 0) {

        this.toolbar.setTitle(toolbarTitle);
    }
  }
  /* flag mapping
  flag 0 (0x1L): null
flag mapping end*/
}
