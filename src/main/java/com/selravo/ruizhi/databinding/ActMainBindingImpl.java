/*
 * Concrete binding for act_main that turns isShowTab into the visibility of the tab bar and
 * isShowMe into the selected state of the history and me containers. Setters store a value, set a
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * touches only the views whose inputs changed. The constructor maps the layout's views into an
 * array, clears their binding tags and calls invalidateAll, so the first pass sets every bound
 * view.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class ActMainBindingImpl extends ActMainBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views without binding expressions are found by id and placed in slots 4 and 5 of the
        // mapped array, after the four tagged views in slots 0 to 3.
        sViewsWithIds.put(R.id.history_animation, 4);
        sViewsWithIds.put(R.id.me_animation, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 the outer layout, 1 the tab bar, 2 the history container, 3 the me
        // container, and 4 and 5 the animations.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clearing the tags removes the markers used to find the bound views.
        this.historyContainer.setTag(null);
        this.meContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Both masks in executeBindings include it, so the
                // next pass rewrites every bound view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the setters use, so a flag set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the two layout variables returns false. A null value fails when it is
        // unboxed to boolean.
        if (BR.isShowTab == variableId) {
            setIsShowTab((boolean) variable);
        }
        else if (BR.isShowMe == variableId) {
            setIsShowMe((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsShowTab(boolean IsShowTab) {
        // The field is written before the flag is set, so a pass started by that flag reads the
        // new value.
        this.mIsShowTab = IsShowTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners on this binding are told of the change before the view update is
        // scheduled.
        notifyPropertyChanged(BR.isShowTab);
        super.requestRebind();
    }
    public void setIsShowMe(boolean IsShowMe) {
        this.mIsShowMe = IsShowMe;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isShowMe);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable objects are tracked, so this always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A setter running during the pass sets
            // them again and causes another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isShowTab = mIsShowTab;
        boolean isShowMe = mIsShowMe;
        int isShowTabViewVISIBLEViewGONE = 0;
        boolean isShowMeNot = false;

        // Mask 0x5 means isShowTab or invalidate-all. Example: after setIsShowTab(false) only 0x1
        // is set. 0x1 & 0x5 hits, so the tab bar gets View.GONE, while 0x1 & 0x6 is 0 and the
        // selected states are left alone.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                    if(isShowTab) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read isShowTab ? View.VISIBLE : View.GONE
                isShowTabViewVISIBLEViewGONE = ((isShowTab) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x6 means isShowMe or invalidate-all.
        if ((dirtyFlags & 0x6L) != 0) {

                // read !isShowMe
                isShowMeNot = !isShowMe;
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.historyContainer.setSelected(isShowMeNot);
            // The two containers always get opposite selected states, so exactly one tab shows as
            // selected.
            this.meContainer.setSelected(isShowMe);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView1.setVisibility(isShowTabViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isShowTab
        flag 1 (0x2L): isShowMe
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
