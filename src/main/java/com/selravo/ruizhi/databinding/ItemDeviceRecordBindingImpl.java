/*
 * Binds a device-record list row to eight bindable values held in the ItemDeviceRecordBinding base
 * fields. Each setter stores its value, sets its dirty bit under the object lock, notifies
 * observers and schedules a rebind. executeBindings later takes and clears the bits, then writes
 * only the views whose mask meets them. setVariable lets generic adapters route values by BR id
 * into the same setters. The constructor clears the views' binding tags and calls invalidateAll,
 * so the first executeBindings pass writes every view.
 */
package com.selravo.ruizhi.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;
import com.selravo.ruizhi.constant.CustomDataBindingAdapter;

/**
 * Binds the device record row: a check-box icon, content and divider visibility, and five text
 * views. Dirty bits: selected 0x1, deviceName 0x2, address 0x4, statusInt 0x8, time 0x10, title 0x20,
 * editable 0x40, checked 0x80.
 */
public class ItemDeviceRecordBindingImpl extends ItemDeviceRecordBinding {
	
	@Nullable	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	/**
	 * Views found by id rather than by binding tag get their slot from this table. divider_top has
	 * no bound expression but is still passed to the base constructor, so it is placed at slot 9
	 * of the 10-slot array.
	 */
	@Nullable
	public static final SparseIntArray viewIdIndexes;
	static {
        includedLayouts = null;
		viewIdIndexes = new SparseIntArray();
		viewIdIndexes.put(R.id.divider_top, 9);
	}

	// One bit per bound variable; 0x100 forces a full rebind.
	public long mDirtyFlags = -1L;
	public ItemDeviceRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdIndexes));
	}
	public ItemDeviceRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each slot index comes from mapBindings, and each cast assumes the view type the layout
		// puts at that slot. The 0 is the count of observable fields tracked, and no field is
		// observed.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.view.View) bindings[4]
			, (android.view.View) bindings[9]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.LinearLayout) bindings[1]
			, (android.widget.TextView) bindings[2]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[5]
			);
		// Clearing the binding tags the layout carries keeps them from being read as ordinary view
		// tags. setRootTag then links the root view to this binding.
		this.rootLayout.setTag(null);
		this.viewDivider.setTag(null);
		this.imgIcon.setTag(null);
		this.llContent.setTag(null);
		this.txtFirst.setTag(null);
		this.txtSecond.setTag(null);
		this.txtThird.setTag(null);
		this.txtFourth.setTag(null);
		this.txtFifth.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Plain assignment is enough because 0x100 is part of every mask in
				// executeBindings, so this bit alone makes every view update.
				mDirtyFlags = 0x100L;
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
		// BR ids do not share names with the setters they reach: tempString feeds deviceName,
		// modeString feeds address, dateString feeds title, isShowTop feeds editable and
		// isShowBottom feeds checked. The boolean and int casts unbox, so null for those ids
		// throws NullPointerException.
		if (BR.isSelected == variableId) {
			setSelected((boolean) variable);
		}
		else if (BR.tempString == variableId) {
			setDeviceName((java.lang.String) variable);
		}
		else if (BR.modeString == variableId) {
			setAddress((java.lang.String) variable);
		}
		else if (BR.statusInt == variableId) {
			setStatusInt((int) variable);
		}
		else if (BR.timeString == variableId) {
			setTime((java.lang.String) variable);
		}
		else if (BR.dateString == variableId) {
			setTitle((java.lang.String) variable);
		}
		else if (BR.isShowTop == variableId) {
			setEditable((boolean) variable);
		}
		else if (BR.isShowBottom == variableId) {
			setChecked((boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public void setSelected(boolean selected) {
        // The field is written before the bit is set under the lock, so a pass that sees the bit
        // also sees this value. Every setter below follows the same pattern.
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setDeviceName(@Nullable java.lang.String deviceName) {
        this.mDeviceName = deviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tempString);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable java.lang.String address) {
        this.mAddress = address;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.modeString);
        super.requestRebind();
    }
    @Override
    public void setStatusInt(int statusInt) {
        this.mStatusInt = statusInt;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.statusInt);
        super.requestRebind();
    }
    @Override
    public void setTime(@Nullable java.lang.String time) {
        this.mTime = time;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.timeString);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dateString);
        super.requestRebind();
    }
    @Override
    public void setEditable(boolean editable) {
        this.mEditable = editable;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isShowTop);
        super.requestRebind();
    }
    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isShowBottom);
        super.requestRebind();
    }

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		// Bits are copied and cleared inside the lock. A setter running during the view writes
		// below sets a fresh bit and schedules another pass, so its change is not lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean selected = this.mSelected;
		java.lang.String deviceName = this.mDeviceName;
		java.lang.String address = this.mAddress;
		int statusInt = this.mStatusInt;
		java.lang.String time = this.mTime;
		java.lang.String title = this.mTitle;
		boolean editable = this.mEditable;
		Drawable checkBoxDrawable = null;
		boolean checked = this.mChecked;
		int llContentVisibility = 0;
		int viewDividerVisibility = 0;

		// 0x101 is selected or full rebind. Example: setSelected(true) alone leaves dirtyFlags at
		// 0x1. This block loads icon_check_box_checked and the imgIcon write runs, while the
		// 0x140, 0x180 and text blocks are all skipped.
		if ((dirtyFlags & 0x101L) != 0) {
			if ((dirtyFlags & 0x101L) != 0) {
				if (selected) {
					dirtyFlags |= 0x4000L;
				} else {
					dirtyFlags |= 0x2000L;
				}
			}
			checkBoxDrawable = AppCompatResources.getDrawable(imgIcon.getContext(),
					selected ? R.drawable.icon_check_box_checked : R.drawable.icon_check_box_normal);
		}
		// When editable is false, llContent is set to GONE, which also removes its space from the
		// layout. viewDivider, in the next block, follows checked instead.
		if ((dirtyFlags & 0x140L) != 0) {
			if ((dirtyFlags & 0x140L) != 0) {
				if (editable) {
					dirtyFlags |= 0x1000L;
				} else {
					dirtyFlags |= 0x800L;
				}
			}
			llContentVisibility = editable ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x180L) != 0) {
			if ((dirtyFlags & 0x180L) != 0) {
				if (checked) {
					dirtyFlags |= 0x400L;
				} else {
					dirtyFlags |= 0x200L;
				}
			}
			viewDividerVisibility = checked ? View.VISIBLE : View.GONE;
		}
		// A local keeps its default when its block is skipped. Each view write here uses the same
		// mask as the computation that fills it, so a default is never written.
		if ((dirtyFlags & 0x180L) != 0) {
			viewDivider.setVisibility(viewDividerVisibility);
		}
		if ((dirtyFlags & 0x101L) != 0) {
			ImageViewBindingAdapter.setImageDrawable(imgIcon, checkBoxDrawable);
		}
		if ((dirtyFlags & 0x140L) != 0) {
			llContent.setVisibility(llContentVisibility);
		}
		// Each text mask pairs one variable with 0x100: 0x120 writes title to txtFirst, 0x104
		// writes address to txtSecond and 0x110 writes time to txtFifth.
		if ((dirtyFlags & 0x120L) != 0) {
			TextViewBindingAdapter.setText(txtFirst, title);
		}
		if ((dirtyFlags & 0x104L) != 0) {
			TextViewBindingAdapter.setText(txtSecond, address);
		}
		// A statusInt change restyles both txtThird and txtFourth; txtFourth's text still comes from
		// deviceName under 0x102.
		if ((dirtyFlags & 0x108L) != 0) {
			CustomDataBindingAdapter.setTextViewTempColorStatus(txtThird, statusInt);
			CustomDataBindingAdapter.setTextViewTempStatus(txtThird, statusInt);
			CustomDataBindingAdapter.setTextViewTempColorStatus(txtFourth, statusInt);
		}
		if ((dirtyFlags & 0x102L) != 0) {
			TextViewBindingAdapter.setText(txtFourth, deviceName);
		}
		if ((dirtyFlags & 0x110L) != 0) {
			TextViewBindingAdapter.setText(txtFifth, time);
		}
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are tracked, so there is never a field change to handle.
		return false;
	}
}
