/*
 * Declares the binding for a family-member row: root, avatar, name and membership views, plus
 * three bindable values (membership, name and gender). The subclass implements the setters.
 * Getters return the stored field only; they start no rebind and read nothing from the views.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selravo.ruizhi.constant.GenderType;
import com.selravo.ruizhi.constant.Membership;

public abstract class ItemFamilyMemberBinding extends ViewDataBinding {
@Bindable
protected Membership mMembership;
@Bindable
protected String mName;
@Bindable
protected GenderType mGender;
@NonNull
public final ConstraintLayout rootLayout;
@NonNull
public final ImageView avatarView;
@NonNull
public final TextView nameView;
@NonNull
public final TextView membershipView;
	public ItemFamilyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, android.widget.ImageView imgGo
		, android.widget.ImageView avatarView
		, android.widget.LinearLayout llName
		, android.widget.TextView nameView
		, android.widget.TextView membershipView
	) {
		// _localFieldCount is how many observable fields the subclass tracks, and the subclass
		// passes 0.
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.avatarView = avatarView;
		this.nameView = nameView;
		this.membershipView = membershipView;
	}
	public abstract void setName(@Nullable java.lang.String name);

	@Nullable
	public java.lang.String getName() {
		return mName;
	}

	public abstract void setMembership(@Nullable com.selravo.ruizhi.constant.Membership membership);

	@Nullable
	public com.selravo.ruizhi.constant.Membership getMembership() {
		return mMembership;
	}

	/**
	 * Null is allowed here; the subclass then applies a tint color of 0.
	 */
	public abstract void setGender(@Nullable com.selravo.ruizhi.constant.GenderType gender);

	@Nullable
	public com.selravo.ruizhi.constant.GenderType getGender() {
		return mGender;
	}
}
