/*
 * Declares the binding for a device-sync row: four views plus two bindable values, a device name
 * and a sync count. The subclass implements the setters, so setting a value also marks it for
 * rebinding. Getters return the last value set, not what the views currently show.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemDeviceSyncBinding extends ViewDataBinding {
@Bindable
protected String mDeviceName;
@Bindable
protected int mSyncCount;
@NonNull
public final ImageView imgCancel;
@NonNull
public final TextView countView;
@NonNull
public final TextView deviceView;
@NonNull
public final TextView hintView;
	/**
	 * Views arrive already located and cast by the subclass. This base keeps no field for the root
	 * layout.
	 */
	public ItemDeviceSyncBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.ImageView imgCancel
		, android.widget.TextView countView
		, android.widget.TextView deviceView
		, android.widget.TextView hintView
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.imgCancel = imgCancel;
		this.countView = countView;
		this.deviceView = deviceView;
		this.hintView = hintView;
	}
	public abstract void setDeviceName(@Nullable java.lang.String deviceName);

	@Nullable
	public java.lang.String getDeviceName() {
		return mDeviceName;
	}

	public abstract void setSyncCount(int syncCount);

	public int getSyncCount() {
		return mSyncCount;
	}
}
