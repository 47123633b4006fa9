/*
 * Binds a circular member chip. The color tints the icon's background, iconRes sets its image,
 * selected shows or hides the check view, and the label fills the text. Each setter sets one bit
 * (color 0x1, label 0x2, selected 0x4, iconRes 0x8; 0x10 is a full rebind) and schedules a rebind.
 * executeBindings clears its snapshot of the bits and updates only the views whose mask matches.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.BR;

public class ItemFamilyMemberCircleBindingImpl extends ItemFamilyMemberCircleBinding {
	
	@Nullable	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdIndexes;
	static {
        includedLayouts = null;
        // This is null because every view carries a binding tag, so mapBindings finds all four by
        // tag.
        viewIdIndexes =null;
	}
	public long mDirtyFlags = -1L;
	@NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public ItemFamilyMemberCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdIndexes));
	}
	public ItemFamilyMemberCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.TextView) bindings[2]
			);
		this.iconView.setTag(null);
		this.checkView.setTag(null);
		// The root layout is stored here because the base constructor has no parameter for it.
		this.rootLayout =(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]; 
		rootLayout.setTag(null);
		this.labelView.setTag(null);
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
		// BR.genderColor feeds setColor and BR.isSelect feeds setSelected. The int and boolean
		// casts unbox, so null for those ids throws NullPointerException.
		if (BR.genderColor == variableId) {
			setColor((int) variable);
		}
		else if (BR.name == variableId) {
			setLabel((java.lang.String) variable);
		}
		else if (BR.isSelect == variableId) {
			setSelected((boolean) variable);
		}
		else if (BR.iconId == variableId) {
			setIconRes((int) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public void setColor(int color) {
        this.mColor = color;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.genderColor);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String label) {
        this.mLabel = label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSelect);
        super.requestRebind();
    }
    @Override
    public void setIconRes(int iconRes) {
        this.mIconRes = iconRes;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.iconId);
        super.requestRebind();
    }

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int color = this.mColor;
		java.lang.String label = this.mLabel;
		boolean selected = this.mSelected;
		int iconRes = this.mIconRes;
		int selectedViewVISIBLEViewGONE = 0;

		// Example: setSelected(false) leaves bits at 0x4. Mask 0x14 matches, so checkView becomes
		// GONE, while the tint, image and label writes are skipped because 0x11, 0x18 and 0x12 all
		// miss.
		if ((dirtyFlags & 0x14L) != 0) {

			if ((dirtyFlags & 0x14L) != 0) {
				if(selected) {
					dirtyFlags |= 0x40L;
				} else {
					dirtyFlags |= 0x20L;
				}
			}


			selectedViewVISIBLEViewGONE = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
		}
		if ((dirtyFlags & 0x11L) != 0) {

			// The background tint needs API 21, so on older builds color has no effect.
			if (getBuildSdkInt() >= 21) {
				iconView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
			}
		}
		// The image and the tint are separate writes, so changing iconRes keeps the current tint.
		if ((dirtyFlags & 0x18L) != 0) {
			com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.iconView, iconRes);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			this.checkView.setVisibility(selectedViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, label);
		}
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Zero observable fields are tracked, so no field can report a change.
		return false;
	}
}
