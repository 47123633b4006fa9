/*
 * Declares the binding for a compact family-member row: root layout, icon, name and info views,
 * plus four bindable values (name, subtitle, gender and icon id). The subclass implements the
 * setters. Getters return the last stored value only.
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

public abstract class ItemFamilyMemberMiniBinding extends ViewDataBinding {
@Bindable
protected String mName;
@Bindable
protected String mSubtitle;
@Bindable
protected GenderType mGender;
@Bindable
protected int mIconId;
@NonNull
public final ConstraintLayout rootLayout;
@NonNull
public final ImageView iconView;
@NonNull
public final TextView nameView;
@NonNull
public final TextView infoView;
	/**
	 * The image view arrives as avatarView and is stored as iconView; callers pass it as the
	 * second view argument.
	 */
	public ItemFamilyMemberMiniBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, android.widget.ImageView avatarView
		, android.widget.TextView nameView
		, android.widget.TextView infoView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.iconView = avatarView;
		this.nameView = nameView;
		this.infoView = infoView;
	}
	/**
	 * iconId is a plain int with no null state, unlike the other three values, which may be null.
	 */
	public abstract void setIconId(int iconId);

	public int getIconId() {
		return mIconId;
	}

	public abstract void setSubtitle(@Nullable java.lang.String subtitle);

	@Nullable
	public java.lang.String getSubtitle() {
		return mSubtitle;
	}

	public abstract void setGender(@Nullable com.selravo.ruizhi.constant.GenderType gender);

	@Nullable
	public com.selravo.ruizhi.constant.GenderType getGender() {
		return mGender;
	}

	public abstract void setName(@Nullable java.lang.String name);

	@Nullable
	public java.lang.String getName() {
		return mName;
	}
}
