/*
 * Applies the loading dialog's values to its views, tracking changes in a bit mask so that each
 * rebind only touches views whose values changed. Each setter stores its value, ORs its own bit
 * into mDirtyFlags under the object lock, notifies property observers and requests a rebind.
 * executeBindings takes and clears the mask in one locked step, then pushes the affected values
 * into pbLoad, txtMessage and txtTittle. Bit 0x40 means a full refresh. invalidateAll sets it, and
 * the constructor calls invalidateAll so that the first rebind writes every value.
 */
package com.welnorel.dialog.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welnorel.dialog.BR;
import com.welnorel.dialog.R;

public class DialogDefLoadingViewBindingImpl extends DialogDefLoadingViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills, here slots 4 to 7. Slots 0
        // to 3 have no entry in this map; after mapping, the constructor clears their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.scroll_view, 5);
        sViewsWithIds.put(R.id.content_layout, 6);
        sViewsWithIds.put(R.id.button_layout, 7);
    }
    /**
     * Starts at -1, which has every bit set, so hasPendingBindings reports pending work even
     * before invalidateAll runs. The bits are 0x1 loadIndeterminate, 0x2 loadVisible, 0x4 message,
     * 0x8 tittle, 0x10 loadProgress, 0x20 loadMax and 0x40 full refresh.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public DialogDefLoadingViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array: indexes 0 to 7 cover the root plus the seven views
        // that are handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public DialogDefLoadingViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot mapBindings used for that view. Casting a slot that holds
        // a different view type would throw ClassCastException.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[3]
            , (ScrollView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbLoad.setTag(null);
        this.txtMessage.setTag(null);
        this.txtTittle.setTag(null);
        // Records this binding on the root view, so that later binding lookups on that view find
        // this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask instead of ORing into it. Every test in executeBindings
                // includes 0x40, so the next rebind refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // The casts unbox to each variable's declared type. An id that matches none of the six
            // variables returns false, so callers can tell that the variable does not belong to
            // this layout.
            if (BR.loadIndeterminate == variableId) {
                setLoadIndeterminate((boolean) variable);
            }
            else if (BR.loadVisible == variableId) {
                setLoadVisible((boolean) variable);
            }
            else if (BR.message == variableId) {
                setMessage((String) variable);
            }
            else if (BR.tittle == variableId) {
                setTittle((String) variable);
            }
            else if (BR.loadProgress == variableId) {
                setLoadProgress((int) variable);
            }
            else if (BR.loadMax == variableId) {
                setLoadMax((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLoadIndeterminate(boolean LoadIndeterminate) {
        this.mLoadIndeterminate = LoadIndeterminate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loadIndeterminate);
        super.requestRebind();
    }
    @Override
    public void setLoadVisible(boolean LoadVisible) {
        this.mLoadVisible = LoadVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.loadVisible);
        super.requestRebind();
    }
    @Override
    public void setMessage(@Nullable String Message) {
        this.mMessage = Message;
        synchronized(this) {
            // Example: calling setMessage and then setTittle before a rebind leaves the mask at
            // 0x4 | 0x8 = 0xC. One executeBindings then updates both text views and leaves the
            // progress bar alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }
    @Override
    public void setTittle(@Nullable String Tittle) {
        this.mTittle = Tittle;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.tittle);
        super.requestRebind();
    }
    @Override
    public void setLoadProgress(int LoadProgress) {
        this.mLoadProgress = LoadProgress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.loadProgress);
        super.requestRebind();
    }
    @Override
    public void setLoadMax(int LoadMax) {
        this.mLoadMax = LoadMax;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.loadMax);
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
            // The mask is copied and zeroed under the lock. A setter that runs during the rest of
            // this method therefore sets a fresh bit and triggers its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean loadIndeterminate = mLoadIndeterminate;
        // The default of 0 is never applied, because the visibility is only written under the same
        // 0x42 test that computes it.
        int pbLoadVisibility = 0;
        boolean loadVisible = mLoadVisible;
        java.lang.String message = mMessage;
        java.lang.String tittle = mTittle;
        int loadProgress = mLoadProgress;
        int loadMax = mLoadMax;

        // 0x42 combines the loadVisible bit 0x2 with the full-refresh bit 0x40. Example: after
        // setLoadVisible(false) the mask is 0x2, so the bar gets View.INVISIBLE, which hides it
        // but keeps its space in the layout.
        if ((dirtyFlags & 0x42L) != 0) {
            if (loadVisible) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // View.VISIBLE when shown, View.INVISIBLE otherwise
            pbLoadVisibility = ((loadVisible) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        if ((dirtyFlags & 0x41L) != 0) {
            this.pbLoad.setIndeterminate(loadIndeterminate);
        }
        // Max is written before progress, and ProgressBar clamps progress to max. Example: with an
        // old max of 100, a full refresh to max 200 and progress 150 keeps 150; writing progress
        // first would clamp it to 100.
        if ((dirtyFlags & 0x60L) != 0) {
            this.pbLoad.setMax(loadMax);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.pbLoad.setProgress(loadProgress);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.pbLoad.setVisibility(pbLoadVisibility);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            // Goes through TextViewBindingAdapter, which only sets the text when it differs from
            // the text already shown.
            TextViewBindingAdapter.setText(this.txtMessage, message);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            TextViewBindingAdapter.setText(this.txtTittle, tittle);
        }
    }
}
