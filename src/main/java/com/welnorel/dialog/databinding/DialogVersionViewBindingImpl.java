/*
 * Implements the version binding with a five-bit dirty mask: one bit per variable plus a
 * full-refresh bit. Each setter stores its string, sets its bit under the object's lock, notifies
 * property observers and requests a rebind. executeBindings takes and clears the mask in one
 * locked step and builds the version, author and time labels from string resources. It then writes
 * only the TextViews whose variable bit or refresh bit is set. All four views are located by their
 * binding tags, none by id.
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

public class DialogVersionViewBindingImpl extends DialogVersionViewBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // With no lookup by id, mapBindings fills all five slots from the views' binding tags. Slot 0
    // is the root, and slots 1 to 4 are the version, time, author and content TextViews, as the
    // casts below show.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final LinearLayout mboundView0;

  public DialogVersionViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  public DialogVersionViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.txtAuthor.setTag(null);
    this.txtContent.setTag(null);
    this.txtTime.setTag(null);
    this.txtVersion.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the all-bits-set starting value with 0x10. That bit is in every mask checked in
        // executeBindings, so the next pass rewrites all four TextViews.
        mDirtyFlags = 0x10L;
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
    // Each variable id routes to its typed setter, so both paths share one dirty-flag update. A
    // non-String value throws ClassCastException.
    boolean variableSet = true;
    if (BR.version == variableId) {
      setVersion((String) variable);
    }
    else if (BR.content == variableId) {
      setContent((String) variable);
    }
    else if (BR.author == variableId) {
      setAuthor((String) variable);
    }
    else if (BR.time == variableId) {
      setTime((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAuthor(@Nullable String Author) {
    this.mAuthor = Author;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.author);
    super.requestRebind();
  }

  @Override
  public void setContent(@Nullable String Content) {
    this.mContent = Content;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.content);
    super.requestRebind();
  }

  @Override
  public void setTime(@Nullable String Time) {
    this.mTime = Time;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.time);
    super.requestRebind();
  }

  @Override
  public void setVersion(@Nullable String Version) {
    this.mVersion = Version;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.version);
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
      // Copying and zeroing the mask in one locked block means a setter that runs during the pass
      // sets a fresh bit and gets its own rebind, so its change is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String version = mVersion;
    java.lang.String content = mContent;
    java.lang.String author = mAuthor;
    java.lang.String time = mTime;
    java.lang.String txtVersionJavaLangStringVersion = null;
    java.lang.String txtAuthorJavaLangStringAuthor = null;
    java.lang.String txtTimeJavaLangStringTime = null;

    // each label is its string resource with the value appended
    if ((dirtyFlags & 0x11L) != 0) {
        // If version is null, Java string concatenation appends the text null to the label.
        txtVersionJavaLangStringVersion = txtVersion.getResources().getString(R.string.version) + version;
    }
    if ((dirtyFlags & 0x14L) != 0) {
        txtAuthorJavaLangStringAuthor = txtAuthor.getResources().getString(R.string.author) + author;
    }
    if ((dirtyFlags & 0x18L) != 0) {
        txtTimeJavaLangStringTime = txtTime.getResources().getString(R.string.created_time) + time;
    }
    // 0x14 is the author bit (0x4) plus the refresh bit (0x10). For example, after setTime alone
    // the mask is 0x8, so only the 0x18 checks pass and only txtTime is rebuilt and set.
    if ((dirtyFlags & 0x14L) != 0) {
        TextViewBindingAdapter.setText(this.txtAuthor, txtAuthorJavaLangStringAuthor);
    }
    if ((dirtyFlags & 0x12L) != 0) {
        // Content is written exactly as given, with no resource prefix.
        TextViewBindingAdapter.setText(this.txtContent, content);
    }
    if ((dirtyFlags & 0x18L) != 0) {
        TextViewBindingAdapter.setText(this.txtTime, txtTimeJavaLangStringTime);
    }
    if ((dirtyFlags & 0x11L) != 0) {
        TextViewBindingAdapter.setText(this.txtVersion, txtVersionJavaLangStringVersion);
    }
  }
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): version
      flag 1 (0x2L): content
      flag 2 (0x4L): author
      flag 3 (0x8L): time
      flag 4 (0x10L): null
    flag mapping end*/
}
