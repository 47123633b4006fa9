/*
 * Binds a device-sync row. The device name goes straight into deviceView, and the sync count is
 * formatted with the has_data_to_sync string resource into countView. Each setter records a dirty
 * bit under the lock and schedules a rebind. executeBindings takes and clears the bits and updates
 * only the affected view. The constructor keeps the root layout itself, clears binding tags and
 * forces a first full pass.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

/**
 * Dirty bits: deviceName 0x1, syncCount 0x2, full rebind 0x4.
 */
public class ItemDeviceSyncBindingImpl extends ItemDeviceSyncBinding {
	
	@Nullable	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdIndexes;
	static {
        includedLayouts = null;
		viewIdIndexes = new SparseIntArray();
		// txt_sync and img_cancel carry no binding expression, so they are found by id and placed
		// in slots 3 and 4 of the 5-slot array. Slot 3 becomes hintView.
		viewIdIndexes.put(R.id.txt_sync, 3);
		viewIdIndexes.put(R.id.img_cancel, 4);
	}
	public long mDirtyFlags = -1L;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public ItemDeviceSyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdIndexes));
	}
	public ItemDeviceSyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[3]
			);
		// The root layout is stored here because the base constructor has no parameter for it.
		this.rootLayout =(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]; 
		rootLayout.setTag(null);
		this.countView.setTag(null);
		this.deviceView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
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
		// BR.dataNum is the id that reaches setSyncCount. Passing null for it throws
		// NullPointerException on unboxing.
		if (BR.deviceName == variableId) {
			setDeviceName((java.lang.String) variable);
		}
		else if (BR.dataNum == variableId) {
			setSyncCount((int) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public void setSyncCount(int syncCount) {
        this.mSyncCount = syncCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.dataNum);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(@Nullable java.lang.String deviceName) {
        this.mDeviceName = deviceName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.deviceName);
        super.requestRebind();
    }

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String deviceName = this.mDeviceName;
		int syncCount = this.mSyncCount;
		java.lang.String strFormat = null;

		// Example: setSyncCount(3) leaves bits at 0x2. strFormat becomes "3" and is put into the
		// resource pattern, while the deviceView write is skipped. The count is passed as a
		// String, so the pattern's placeholder must accept a string argument, such as %s; a %d
		// would make String.format throw IllegalFormatConversionException.
		if ((dirtyFlags & 0x6L) != 0) {

			strFormat = "" + syncCount;

			strFormat = java.lang.String.format(countView.getResources().getString(R.string.has_data_to_sync), strFormat);
		}
		if ((dirtyFlags & 0x6L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, strFormat);
		}
		// 0x5 is deviceName or full rebind; a null name goes straight to setText.
		if ((dirtyFlags & 0x5L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceView, deviceName);
		}
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
