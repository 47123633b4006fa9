/*
 * Declares the binding for a circular family-member chip: an icon, a check mark and a label view,
 * plus four bindable values (label, color, icon resource and selected). The subclass implements
 * the setters. Getters return the stored fields, and the views change only when the subclass's
 * pending binding runs.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFamilyMemberCircleBinding extends ViewDataBinding {
@Bindable
protected String mLabel;
@Bindable
protected int mColor;
@Bindable
protected int mIconRes;
@Bindable
protected boolean mSelected;
@NonNull
public final ImageView iconView;
@NonNull
public final ImageView checkView;
@NonNull
public final TextView labelView;
	public ItemFamilyMemberCircleBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.ImageView iconView
		, android.widget.ImageView checkView
		, android.widget.TextView labelView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.iconView = iconView;
		this.checkView = checkView;
		this.labelView = labelView;
	}
	public abstract void setLabel(@Nullable java.lang.String label);

	@Nullable
	public java.lang.String getLabel() {
		return mLabel;
	}

	public abstract void setSelected(boolean selected);

	public boolean getSelected() {
		return mSelected;
	}
	public abstract void setColor(int color);

	public int getColor() {
		return mColor;
	}

	/**
	 * iconRes is handed by the subclass to CustomDataBindingAdapter.setImageRes for iconView.
	 */
	public abstract void setIconRes(int iconRes);

	public int getIconRes() {
		return mIconRes;
	}
}
