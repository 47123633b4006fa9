/*
 * Writes a record row's title, status, time and detail into its text views. Each setter stores a
 * value, raises one bit of mDirtyFlags, announces a change and requests a rebind. executeBindings
 * then clears the bits under lock and updates only the views tied to raised bits. Status drives
 * both the text and color of the status view and the color of the time view, while the time text
 * comes from its own bit.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class ItemMainRecordBindingImpl extends ItemMainRecordBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views with ids but no bound values get fixed slots 5 to 7, after the tagged slots 0 to
        // 4.
        sViewsWithIds.put(R.id.img_bg, 5);
        sViewsWithIds.put(com.selravo.ruizhi.R.id.imageView2, 6);
        sViewsWithIds.put(com.selravo.ruizhi.R.id.divider, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemMainRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots cover indexes 0 to 7, including the three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ItemMainRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are matched to the base constructor's parameters. Divider slot 7 becomes bgView,
        // imageView2 slot 6 becomes iconView and img_bg slot 5 becomes imgBg. Slots 3, 2, 4 and 1
        // then become titleText, statusText, timeText and detailText.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // The root layout is slot 0 and is held here rather than in the base class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
        // The ids map as written: BR.tempString sets time, BR.timeString sets detail and
        // BR.modeString sets title. The statusInt value is unboxed, so a null there throws
        // NullPointerException.
        if (BR.tempString == variableId) {
            setTime((String) variable);
        }
        else if (BR.statusInt == variableId) {
            setStatus((Integer) variable);
        }
        else if (BR.timeString == variableId) {
            setDetail((String) variable);
        }
        else if (BR.modeString == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.modeString);
        super.requestRebind();
    }
    @Override
    public void setStatus(int Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusInt);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable String Time) {
        this.mTime = Time;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tempString);
        super.requestRebind();
    }
    @Override
    public void setDetail(@Nullable String Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.timeString);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means setters running during this pass leave their
        // bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String time = mTime;
        int status = mStatus;
        java.lang.String detail = mDetail;
        java.lang.String title = mTitle;

        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Example: after only setStatus the flags are 0x2. This block runs (0x2 & 0x12 is nonzero)
        // but the time text block does not (0x2 & 0x11 is 0), so the time view's color is
        // refreshed while its text stays.
        if ((dirtyFlags & 0x12L) != 0) {
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewTempStatus(this.statusText, status);
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewTempColorStatus(this.statusText, status);
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewTempColorStatus(this.timeText, status);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, detail);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): time
        flag 1 (0x2L): status
        flag 2 (0x4L): detail
        flag 3 (0x8L): title
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
