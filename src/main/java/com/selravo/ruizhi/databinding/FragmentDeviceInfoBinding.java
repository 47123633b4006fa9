/*
 * Abstract binding for the device information screen. It stores eight of the layout's views as
 * public fields and holds ten bindable values: eight strings plus the connected and debug flags.
 * FragmentDeviceInfoBindingImpl supplies the setters, which store each value and schedule a
 * rebind, and the getters here return the stored field unchanged. String values stay null until
 * set.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class FragmentDeviceInfoBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.Button btnDelete;
    @NonNull
    public final android.widget.ImageView imgBack;
    @NonNull
    public final android.widget.LinearLayout llAction;
    /**
     * Receives the llInfo parameter; the implementation shows or hides it from isDebug.
     */
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.LinearLayout llName;
    @NonNull
    public final android.widget.LinearLayout llRecordList;
    /**
     * Receives sbLight, and vibrateSwitch below receives swVibrate, so these field names differ
     * from the layout ids sb_light and sw_vibrate.
     */
    @NonNull
    public final android.widget.SeekBar lightSeekBar;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat vibrateSwitch;
    /**
     * Null until setDeviceName runs; the implementation puts it into a text view as is.
     */
    @Bindable
    public String mDeviceName;
    /**
     * mConnected and mIsDebug are primitives, so they default to false until set.
     */
    @Bindable
    public boolean mConnected;
    @Bindable
    public boolean mIsDebug;
    /**
     * The implementation shows valueK1 and valueK2 joined by a comma in a single text view.
     */
    @Bindable
    public String mValueK1;
    @Bindable
    public String mValueK2;
    /**
     * mDeviceMode has no getter and no abstract setter, so it is set only through the
     * implementation or setVariable.
     */
    @Bindable
    public String mPowerValue;
    @Bindable
    public String mRecordNumber;
    @Bindable
    public String mDeviceMode;
    @Bindable
    public String mMacAddress;
    @Bindable
    public String mFirmware;

    public FragmentDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnDelete
        , androidx.constraintlayout.widget.ConstraintLayout clTitle
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , android.widget.ImageView imgBack
        , android.widget.ImageView imgIcon
        , android.widget.LinearLayout llAction
        , android.widget.LinearLayout llInfo
        , android.widget.LinearLayout llName
        , android.widget.LinearLayout llRecordList
        , android.widget.SeekBar sbLight
        , androidx.appcompat.widget.SwitchCompat swVibrate
        , android.widget.TextView txtTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the thirteen views passed in, clTitle, both guidelines, imgIcon and txtTitle are not
        // kept.
        this.btnDelete = btnDelete;
        this.imgBack = imgBack;
        this.llAction = llAction;
        this.infoLayout = llInfo;
        this.llName = llName;
        this.llRecordList = llRecordList;
        this.lightSeekBar = sbLight;
        this.vibrateSwitch = swVibrate;
    }
    public abstract void setDeviceName(@Nullable String deviceName);

    @Nullable
    public String getDeviceName() {
        return mDeviceName;
    }
    public abstract void setConnected(boolean connected);

    /**
     * Named isConnected, unlike getIsDebug, though both return a plain stored flag.
     */
    public boolean isConnected() {
        return mConnected;
    }
    public abstract void setIsDebug(boolean isDebug);

    public boolean getIsDebug() {
        return mIsDebug;
    }
    public abstract void setValueK1(@Nullable String valueK1);

    @Nullable
    public String getValueK1() {
        return mValueK1;
    }
    public abstract void setValueK2(@Nullable String valueK2);

    @Nullable
    public String getValueK2() {
        return mValueK2;
    }
    public abstract void setPowerValue(@Nullable String powerValue);
    @Nullable
    public String getPowerValue() {
        return mPowerValue;
    }

    public abstract void setRecordNumber(@Nullable String recordNumber);
    @Nullable
    public String getRecordNumber() {
        return mRecordNumber;
    }

    /**
     * The implementation notifies BR.deviceMac for this value, and BR.deviceVersion for
     * setFirmware.
     */
    public abstract void setMacAddress(@Nullable String macAddress);
    @Nullable
    public String getMacAddress() {
        return mMacAddress;
    }

    public abstract void setFirmware(@Nullable String firmware);
    @Nullable
    public String getFirmware() {
        return mFirmware;
    }
}
