/*
 * Binds a family-member row. The name fills nameView and hides it when empty, the gender's color
 * tints the avatar background, and the membership supplies both the avatar image and the label
 * text through CustomDataBindingAdapter. Each setter records one dirty bit (name 0x1, gender 0x2,
 * membership 0x4; 0x8 is a full rebind) and schedules a rebind. executeBindings takes and clears
 * the bits and writes only the views whose mask they meet. avatarView is written by two inputs:
 * gender sets its tint and membership sets its image.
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

public class ItemFamilyMemberBindingImpl extends ItemFamilyMemberBinding {
	
	@Nullable	
	public static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	public static final SparseIntArray viewIdIndexes;
	static {
        includedLayouts = null;
		viewIdIndexes = new SparseIntArray();
		// ll_name and img_go have no expression, so mapBindings places them by id in slots 4 and 5
		// of the 6-slot array.
		viewIdIndexes.put(R.id.ll_name, 4);
		viewIdIndexes.put(R.id.img_go, 5);
	}
	public long mDirtyFlags = -1L;
	public ItemFamilyMemberBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndexes));
	}
	public ItemFamilyMemberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.LinearLayout) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[2]
			);
		this.rootLayout.setTag(null);
		this.avatarView.setTag(null);
		this.nameView.setTag(null);
		this.membershipView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x8L;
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
		// BR.memberShip is the id that reaches setMembership. A value of another type throws
		// ClassCastException.
		if (BR.memberName == variableId) {
			setName((java.lang.String) variable);
		}
		else if (BR.memberGender == variableId) {
			setGender((com.selravo.ruizhi.constant.GenderType) variable);
		}
		else if (BR.memberShip == variableId) {
			setMembership((com.selravo.ruizhi.constant.Membership) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

    @Override
    public void setGender(@Nullable com.selravo.ruizhi.constant.GenderType gender) {
        this.mGender = gender;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.memberGender);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.memberName);
        super.requestRebind();
    }
    @Override
    public void setMembership(@Nullable com.selravo.ruizhi.constant.Membership membership) {
        this.mMembership = membership;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.memberShip);
        super.requestRebind();
    }

	@Override
	public void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String name = this.mName;
		com.selravo.ruizhi.constant.GenderType gender = this.mGender;
		int genderTypeColorInt = 0;
		com.selravo.ruizhi.constant.Membership membership = this.mMembership;
		int membershipIconId = 0;
		boolean isEmpty = false;
		// This is computed on every pass, outside the dirty checks. A null name counts as not
		// empty: null gives false, so nameView stays VISIBLE, while "" gives true and hides it.
		isEmpty = ((name) != null) ? (name.isEmpty()) : false;

		int isEmptyViewVISIBLEViewGONE = 0;
		int membershipStringId = 0;

		if ((dirtyFlags & 0x9L) != 0) {

			if ((dirtyFlags & 0x9L) != 0) {
				if(isEmpty) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
			}


			isEmptyViewVISIBLEViewGONE = ((isEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
		}
		// 0xa is gender or full rebind. A null gender yields color 0, which converts to a fully
		// transparent tint.
		if ((dirtyFlags & 0xaL) != 0) {

			if (gender != null) {
				genderTypeColorInt = gender.getColorInt();
			} else {
				genderTypeColorInt = 0;
			}
		}
		if ((dirtyFlags & 0xcL) != 0) {

				// With a null membership, both resource ids stay 0 and are still passed to the
				// adapters below.
				if (membership != null) {
		
            membershipIconId = membership.getIconId();
        
			membershipStringId = membership.getStringId();
		}
		}
		if ((dirtyFlags & 0xaL) != 0) {

			// setBackgroundTintList exists only from API 21, so on older builds the gender tint is
			// not applied.
			if (getBuildSdkInt() >= 21) {
				avatarView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(genderTypeColorInt));
			}
		}
		if ((dirtyFlags & 0xcL) != 0) {
			com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.avatarView, membershipIconId);
		}
		// Text and visibility share mask 0x9, so an empty name is hidden in the same pass that
		// writes it.
		if ((dirtyFlags & 0x9L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
			this.nameView.setVisibility(isEmptyViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xcL) != 0) {
			com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewRes(this.membershipView, membershipStringId);
		}
	}
	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
