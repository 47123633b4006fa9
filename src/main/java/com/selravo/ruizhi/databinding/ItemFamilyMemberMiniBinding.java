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
public String name;
@Bindable
public String subtitle;
@Bindable
public GenderType gender;
@Bindable
public int age;
@NonNull
public final ConstraintLayout rootLayout;
@NonNull
public final ImageView avatarView;
@NonNull
public final TextView nameView;
@NonNull
public final TextView infoView;
	/**
	 * Argument order fixes which bindings slot each view comes from, so it must match the casts in
	 * the subclass constructor.
	 */
	public ItemFamilyMemberMiniBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.constraintlayout.widget.ConstraintLayout rootLayout
		, android.widget.ImageView avatarView
		, android.widget.TextView nameView
		, android.widget.TextView infoView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.rootLayout = rootLayout;
		this.avatarView = avatarView;
		this.nameView = nameView;
		this.infoView = infoView;
	}
	public abstract void setAge(int age);

	public abstract void setSubtitle(@Nullable java.lang.String subtitle);

	public abstract void setGender(@Nullable com.selravo.ruizhi.constant.GenderType gender);

	public abstract void setName(@Nullable java.lang.String name);
}
