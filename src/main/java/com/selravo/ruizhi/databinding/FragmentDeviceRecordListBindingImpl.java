/*
 * Turns the two booleans of FragmentDeviceRecordListBinding into view visibility: isSelectEmpty
 * hides layoutEdit when true, and isEmptyList switches between emptyText and recyclerList. Each
 * setter stores its value, ORs a change bit into mDirtyFlags, notifies property listeners and
 * requests a rebind. executeBindings takes and clears the bits under one lock and updates only the
 * matching views. invalidateAll, called from the constructor, sets bit 0x4, which counts as a
 * change for both view groups.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentDeviceRecordListBindingImpl extends FragmentDeviceRecordListBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids fill slots 4 to 12 of the 13-slot array from mapBindings. Slots 0 to 3 hold the
     * root, recyclerList, emptyText and layoutEdit, which the constructor reads even though they
     * have no entry here.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 4);
        sViewsWithIds.put(R.id.img_back, 5);
        sViewsWithIds.put(R.id.txt_title, 6);
        sViewsWithIds.put(R.id.img_all_select, 7);
        sViewsWithIds.put(R.id.guideline_left, 8);
        sViewsWithIds.put(R.id.guideline_right, 9);
        sViewsWithIds.put(R.id.sr_layout, 10);
        sViewsWithIds.put(R.id.rcv_member, 11);
        sViewsWithIds.put(R.id.btn_delete, 12);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootFrame;
    @NonNull
    public final android.widget.TextView emptyText;

    public FragmentDeviceRecordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentDeviceRecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers read here must match sViewsWithIds and the superclass parameter order.
        // clTitle, the guidelines and txtTitle are passed in but not kept by
        // FragmentDeviceRecordListBinding.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.selravo.ruizhi.widget.SluggishnessSwipeRefreshLayout) bindings[10]
            , (android.widget.TextView) bindings[6]
            );
        // The tags on the four views taken from slots 0 to 3 are reset to null after lookup, and
        // setRootTag ties the root view to this binding.
        this.layoutEdit.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.emptyText = (android.widget.TextView) bindings[2];
        this.emptyText.setTag(null);
        this.recyclerList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this replaces it with 0x4. That bit
                // matches both masks, 0x5 and 0x6, so hasPendingBindings stays true until the next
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
        // BR.isSelectEmpty selects setIsSelectEmpty and BR.isEmptyList selects setIsEmptyList. Other ids return false. A null value
        // throws NullPointerException when it is unboxed to boolean.
        if (BR.isSelectEmpty == variableId) {
            setIsSelectEmpty((Boolean) variable);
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
    public void setIsEmptyList(boolean isEmptyList) {
        this.mIsEmptyList = isEmptyList;
        synchronized(this) {
            // Bit 0x2 marks isEmptyList as changed. Bit 0x1, set in setIsSelectEmpty, marks isSelectEmpty.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isEmptyList);
        super.requestRebind();
    }
    @Override
    public void setIsSelectEmpty(boolean isSelectEmpty) {
        this.mIsSelectEmpty = isSelectEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners for BR.isSelectEmpty are notified on every call, even when the value is
        // unchanged, since nothing compares the old and new values.
        notifyPropertyChanged(BR.isSelectEmpty);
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
            // Taking and clearing the flags together keeps a later setter's bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelectEmpty = this.mIsSelectEmpty;
        boolean isEmptyList = this.mIsEmptyList;
        int layoutEditVisibility = 0;
        int emptyTextVisibility = 0;
        int recyclerListVisibility = 0;


        // Mask 0x5 covers isSelectEmpty's bit 0x1 and the invalidateAll bit 0x4. For example,
        // setIsSelectEmpty(true) alone leaves the flags at 0x1. Then 0x1 & 0x5 is nonzero, so
        // layoutEdit becomes GONE, and 0x1 & 0x6 is 0, so emptyText and recyclerList are not
        // touched.
        if ((dirtyFlags & 0x5L) != 0) {
                if((dirtyFlags & 0x5L) != 0) {
                        if(isSelectEmpty) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                }
                // layoutEdit is visible only while isSelectEmpty is false.
                layoutEditVisibility = isSelectEmpty ? View.GONE : View.VISIBLE;
        }
        // Mask 0x6 covers isEmptyList's bit 0x2 and bit 0x4. After setIsEmptyList(false) the flags
        // are 0x2, which gives emptyText GONE and recyclerList VISIBLE.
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
                // emptyText and recyclerList always take opposite visibilities: emptyText shows
                // when isEmptyList is true.
                emptyTextVisibility = isEmptyList ? View.VISIBLE : View.GONE;
                recyclerListVisibility = isEmptyList ? View.GONE : View.VISIBLE;
        }
        // The zero defaults above, which equal VISIBLE, never reach a view, because each
        // setVisibility call uses the same mask as the assignment it depends on.
        if ((dirtyFlags & 0x5L) != 0) {
            this.layoutEdit.setVisibility(layoutEditVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.emptyText.setVisibility(emptyTextVisibility);
            this.recyclerList.setVisibility(recyclerListVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
