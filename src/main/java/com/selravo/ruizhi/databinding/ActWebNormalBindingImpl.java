/*
 * Concrete binding for act_web_normal that writes the title string to the toolbar and turns the
 * progress flag into the progress bar's visibility. Setters store the value, set a dirty bit and
 * request a rebind. executeBindings later takes and clears those bits and updates only the
 * affected views. The constructor maps four views, clears their tags, tags the root with this
 * binding and marks everything dirty, so the first pass sets both views.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class ActWebNormalBindingImpl extends ActWebNormalBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The WebView has no binding expression, so it is found by id and placed in slot 3, after
        // the three tagged views.
        sViewsWithIds.put(R.id.web, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActWebNormalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the outer LinearLayout, 1 the toolbar, 2 the progress bar and 3 the
        // WebView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActWebNormalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.webkit.WebView) bindings[3]
            );
        this.toolbar.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so it can be retrieved from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and both masks in executeBindings include it.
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
        // The ids matched are BR.titleStr and BR.isLoad, which route to setTitle and
        // setProgressVisible. Any other id returns false. A null value for isLoad fails when it is
        // unboxed to boolean.
        if (BR.titleStr == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (BR.isLoad == variableId) {
            setProgressVisible((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The change is announced under BR.titleStr, the same id that setVariable matches for the
        // title.
        notifyPropertyChanged(BR.titleStr);
        super.requestRebind();
    }
    public void setProgressVisible(boolean ProgressVisible) {
        this.mProgressVisible = ProgressVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The progress change is announced under BR.isLoad, the id that setVariable routes to this
        // setter.
        notifyPropertyChanged(BR.isLoad);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot of the flags and clears them under the lock. A setter called during
            // the pass marks the flags again and triggers another pass.
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        boolean progressVisible = mProgressVisible;
        int progressVisibleViewVISIBLEViewGONE = 0;

        // Mask 0x6 means progressVisible or invalidate-all. Example: setProgressVisible(true) sets
        // 0x2. 0x2 & 0x6 hits, so the bar becomes View.VISIBLE, while 0x2 & 0x5 is 0, so the
        // toolbar title is not rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                    if(progressVisible) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read progressVisible ? View.VISIBLE : View.GONE
                progressVisibleViewVISIBLEViewGONE = ((progressVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView2.setVisibility(progressVisibleViewVISIBLEViewGONE);
        }
        // Mask 0x5 means title or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.toolbar.setTitle(title);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): progressVisible
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
