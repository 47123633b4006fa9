/*
 * Drives the visibility of the device-list screen's views from two booleans: isDebug shows or
 * hides statusImage, and isEmptyList switches between emptyTextView and deviceList. Each setter
 * stores its value, ORs its own bit into mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the same lock and updates only the views whose bits were set.
 * The constructor calls invalidateAll, and its bit 0x4 counts as a change for every view, so the
 * first bind sets all three.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentDeviceListBindingImpl extends FragmentDeviceListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots of the array that mapBindings fills. The constructor reads the same
     * slot numbers back, so the two must change together. Slots 0 to 3 have no entry here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.guideline_left, 7);
        sViewsWithIds.put(R.id.guideline_right, 8);
        sViewsWithIds.put(R.id.sr_layout, 9);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.TextView emptyTextView;

    public FragmentDeviceListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    public FragmentDeviceListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must read the slot its id was mapped to in sViewsWithIds. For example, reading
        // a Guideline slot as an ImageView throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            );
        // The tags of the views found in slots 0 to 3 are reset to null after lookup.
        this.statusImage.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.emptyTextView = (android.widget.TextView) bindings[3];
        this.emptyTextView.setTag(null);
        this.deviceList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this replaces that value and any
                // pending bits with 0x4. That bit alone matches both masks, 0x5 and 0x6, in
                // executeBindings.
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
        // BR.isDebug selects setIsDebug and BR.isEmptyList selects setIsEmptyList. Other ids return false. A null value
        // throws NullPointerException when it is unboxed to boolean.
        if (BR.isDebug == variableId) {
            setIsDebug((Boolean) variable);
        }
        else if (BR.isEmptyList == variableId) {
            setIsEmptyList((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDebug(boolean isDebug) {
        this.mIsDebug = isDebug;
        synchronized(this) {
            // Bit 0x1 marks isDebug as changed and bit 0x2 marks isEmptyList. Each setter only ORs
            // its own bit, so pending changes add up until the next bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isDebug);
        super.requestRebind();
    }
    @Override
    public void setIsEmptyList(boolean isEmptyList) {
        this.mIsEmptyList = isEmptyList;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmptyList);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so nothing is observed and this always reports
        // no change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Every access to mDirtyFlags in this class is inside synchronized(this). Copying and
        // clearing it in one locked step means a setter that runs afterwards keeps its bit for the
        // next pass instead of losing it here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isDebug = this.mIsDebug;
        boolean isEmptyList = this.mIsEmptyList;
        int statusImageVisibility = 0;
        int emptyTextViewVisibility = 0;
        int deviceListVisibility = 0;


        // Mask 0x5 is isDebug's bit 0x1 plus the invalidateAll bit 0x4. For example, after only
        // setIsDebug(true) the flags are 0x1. Then 0x1 & 0x5 is nonzero, so statusImage turns
        // VISIBLE, while 0x1 & 0x6 is 0, so the two list views keep their state.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                        if(isDebug) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                // statusImage is shown only while isDebug is true.
                statusImageVisibility = isDebug ? View.VISIBLE : View.GONE;
        }
        // Mask 0x6 is isEmptyList's bit 0x2 plus the invalidateAll bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {
                if((dirtyFlags & 0x6L) != 0) {
                        if(isEmptyList) {
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x80L;
                        }
                }
                emptyTextViewVisibility = isEmptyList ? View.VISIBLE : View.GONE;
                deviceListVisibility = isEmptyList ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.statusImage.setVisibility(statusImageVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyTextView.setVisibility(emptyTextViewVisibility);
            this.deviceList.setVisibility(deviceListVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
