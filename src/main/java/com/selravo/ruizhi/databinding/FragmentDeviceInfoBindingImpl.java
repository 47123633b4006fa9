/*
 * Binds ten values to the device information screen. Eight strings go straight to text views,
 * connected picks a string resource for one text view, and isDebug shows or hides infoLayout. Each
 * setter stores its value, sets its own bit in mDirtyFlags, notifies its BR id and requests a
 * rebind. executeBindings takes and clears the bits under the lock, recomputes only the derived
 * values whose inputs changed and updates only the views whose mask matches, while bit 0x400
 * forces every view. The constructor sets 0x400, so the first pass writes all views.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentDeviceInfoBindingImpl extends FragmentDeviceInfoBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 12 to 22 come from view ids; slots 0 to 11 have no entry here and are found by layout
     * tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_title, 12);
        sViewsWithIds.put(R.id.img_back, 13);
        sViewsWithIds.put(R.id.txt_title, 14);
        sViewsWithIds.put(R.id.guideline_left, 15);
        sViewsWithIds.put(R.id.guideline_right, 16);
        sViewsWithIds.put(R.id.ll_name, 17);
        sViewsWithIds.put(R.id.img_icon, 18);
        sViewsWithIds.put(R.id.sw_vibrate, 19);
        sViewsWithIds.put(R.id.sb_light, 20);
        sViewsWithIds.put(R.id.ll_record_list, 21);
        sViewsWithIds.put(R.id.btn_delete, 22);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView mboundView10;
    /**
     * Shows recordNumber, while mboundView10 shows deviceMode.
     */
    @NonNull
    public final android.widget.TextView mboundView11;
    /**
     * Shows deviceName.
     */
    @NonNull
    public final android.widget.TextView mboundView2;
    /**
     * Shows the connection text chosen from has_connected or not_connected.
     */
    @NonNull
    public final android.widget.TextView mboundView3;
    /**
     * Shows powerValue; mboundView5 below shows macAddress and mboundView6 shows firmware.
     */
    @NonNull
    public final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView mboundView5;
    @NonNull
    public final android.widget.TextView mboundView6;
    /**
     * Shows valueK1 and valueK2 joined by a comma.
     */
    @NonNull
    public final android.widget.TextView mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;

    public FragmentDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 23 covers slots 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes llAction, and slot 7 becomes infoLayout through the llInfo parameter; the
        // other slots in this call match ids in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.SeekBar) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (android.widget.TextView) bindings[14]
            );
        this.infoLayout.setTag(null);
        this.llAction.setTag(null);
        // Each bound view is stored from its slot and its tag cleared, and the field names follow
        // the slot numbers, so mboundView10 is slot 10.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets only 0x400, replacing the all-ones initial value, so the first pass writes every
        // view regardless of per-variable bits.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x400 means full rebind. The per-variable bits are: valueK1 0x1, firmware
                // 0x2, isDebug 0x4, macAddress 0x8, deviceMode 0x10, valueK2 0x20,
                // powerValue 0x40, connected 0x80, deviceName 0x100 and recordNumber 0x200.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, per-variable or 0x400, means a pass is due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // String variables accept null. BR.isConnected and BR.isDebug unbox their value, so null fails there.
        boolean variableSet = true;
        // Ids are checked in turn until one matches; an unmatched id returns false and changes no
        // value.
        if (BR.deviceName == variableId) {
            setDeviceName((java.lang.String) variable);
        }
        else if (BR.isConnected == variableId) {
            setConnected((boolean) variable);
        }
        else if (BR.isDebug == variableId) {
            setIsDebug((boolean) variable);
        }
        else if (BR.valueK1 == variableId) {
            setValueK1((java.lang.String) variable);
        }
        else if (BR.valueK2 == variableId) {
            setValueK2((java.lang.String) variable);
        }
        else if (BR.powerValue == variableId) {
            setPowerValue((java.lang.String) variable);
        }
        else if (BR.recordNumber == variableId) {
            setRecordNumber((java.lang.String) variable);
        }
        else if (BR.deviceMode == variableId) {
            setDeviceMode((java.lang.String) variable);
        }
        else if (BR.deviceMac == variableId) {
            // BR.deviceMac maps to setMacAddress and BR.deviceVersion to setFirmware, so these ids
            // do not follow the setter names.
            setMacAddress((java.lang.String) variable);
        }
        else if (BR.deviceVersion == variableId) {
            setFirmware((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceName(@Nullable String DeviceName) {
        // Every setter follows this order: store the field, OR its bit under the lock, notify,
        // request a rebind. Storing first means the pass that sees the bit also sees the value.
        this.mDeviceName = DeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.deviceName);
        super.requestRebind();
    }
    @Override
    public void setConnected(boolean Connected) {
        this.mConnected = Connected;
        synchronized(this) {
            // Bit 0x80 reselects the connection string and updates mboundView3 only.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.isConnected);
        super.requestRebind();
    }
    @Override
    public void setIsDebug(boolean IsDebug) {
        this.mIsDebug = IsDebug;
        synchronized(this) {
            // Bit 0x4 drives only the infoLayout visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isDebug);
        super.requestRebind();
    }
    @Override
    public void setValueK1(@Nullable String ValueK1) {
        this.mValueK1 = ValueK1;
        synchronized(this) {
            // Bit 0x1 shares the comma-joined text with valueK2's bit 0x20, so either one rebuilds
            // it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.valueK1);
        super.requestRebind();
    }
    @Override
    public void setValueK2(@Nullable String ValueK2) {
        this.mValueK2 = ValueK2;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.valueK2);
        super.requestRebind();
    }
    @Override
    public void setPowerValue(@Nullable String PowerValue) {
        this.mPowerValue = PowerValue;
        synchronized(this) {
            // Bit 0x40 updates mboundView4 only.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.powerValue);
        super.requestRebind();
    }
    @Override
    public void setRecordNumber(@Nullable String RecordNumber) {
        this.mRecordNumber = RecordNumber;
        synchronized(this) {
            // Bit 0x200 updates mboundView11 only.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.recordNumber);
        super.requestRebind();
    }
    /**
     * Not an override, because the base declares no setDeviceMode. Code holding the base type
     * reaches it only through setVariable with BR.deviceMode.
     */
    public void setDeviceMode(@Nullable String DeviceMode) {
        this.mDeviceMode = DeviceMode;
        synchronized(this) {
            // Bit 0x10 updates mboundView10 only.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.deviceMode);
        super.requestRebind();
    }
    @Override
    public void setMacAddress(@Nullable String MacAddress) {
        this.mMacAddress = MacAddress;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies BR.deviceMac rather than an id named after macAddress; bit 0x8 updates
        // mboundView5.
        notifyPropertyChanged(BR.deviceMac);
        super.requestRebind();
    }
    @Override
    public void setFirmware(@Nullable String Firmware) {
        this.mFirmware = Firmware;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies BR.deviceVersion; bit 0x2 updates mboundView6.
        notifyPropertyChanged(BR.deviceVersion);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base is zero, so no observed field exists and there
        // is nothing to handle.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed in one locked step; a setter running during this pass
        // sets a new bit and requests another pass, so no change is lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read into a local once, so each view written in this pass uses that
        // single read.
        java.lang.String valueK1 = mValueK1;
        java.lang.String firmware = mFirmware;
        boolean isDebug = mIsDebug;
        java.lang.String macAddress = mMacAddress;
        java.lang.String deviceMode = mDeviceMode;
        java.lang.String valueK2 = mValueK2;
        java.lang.String powerValue = mPowerValue;
        boolean connected = mConnected;
        java.lang.String deviceName = mDeviceName;
        java.lang.String recordNumber = mRecordNumber;
        java.lang.String valueK1JavaLangStringValueK2 = null;
        // Defaults to 0 but is applied only when mask 0x404 matches, which is the same test that
        // computes it.
        int showSectionVisibility = 0;
        java.lang.String mboundView3AndroidStringConnectionConnectionNot = null;

                // Mask 0x421 covers the full-rebind bit, valueK2 and valueK1. Java string
                // concatenation prints null as "null": valueK1 "Lamp" with a null valueK2
                // gives "Lamp,null".
                if ((dirtyFlags & 0x421L) != 0) {

                        // read (valueK1) + (",")
                        valueK1JavaLangStringValueK2 = (valueK1) + (",");

                        // read ((valueK1) + (",")) + (valueK2)
                        valueK1JavaLangStringValueK2 = (valueK1JavaLangStringValueK2) + (valueK2);
                }
                // Mask 0x404 covers the full-rebind bit and isDebug. GONE also removes
                // infoLayout from the layout. Bits 0x800 and 0x1000 stay on the local copy.
                if ((dirtyFlags & 0x404L) != 0) {
                    if(isDebug) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }

                    // read isDebug ? View.VISIBLE : View.GONE
                    showSectionVisibility = ((isDebug) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x480 covers the full-rebind bit and connected. Trace: connected true loads
                // R.string.has_connected and false loads R.string.not_connected, both through
                // mboundView3's resources.
                if((dirtyFlags & 0x480L) != 0) {
                    if(connected) {
                            dirtyFlags |= 0x4000L;
                            // read mboundView3.getResources().getString(R.string.has_connected)
                            mboundView3AndroidStringConnectionConnectionNot = mboundView3.getResources().getString(R.string.has_connected);
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            // read mboundView3.getResources().getString(R.string.not_connected)
                            mboundView3AndroidStringConnectionConnectionNot = mboundView3.getResources().getString(R.string.not_connected);
                    }
                }
        // Each view is updated only when its own bit or 0x400 is set. Example: setDeviceName sets
        // 0x100, and only the mask 0x500 matches, so only mboundView2 changes.
        if ((dirtyFlags & 0x404L) != 0) {

            this.infoLayout.setVisibility(showSectionVisibility);
        }
        // Mask 0x410 is the full-rebind bit or deviceMode.
        if ((dirtyFlags & 0x410L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, deviceMode);
        }
        // Mask 0x600 covers the full-rebind bit and recordNumber, which is shown in mboundView11.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, recordNumber);
        }
        if ((dirtyFlags & 0x500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, deviceName);
        }
        // Uses the string picked under the same 0x480 test above, so it is always one of the two
        // resources here.
        if ((dirtyFlags & 0x480L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringConnectionConnectionNot);
        }
        // Mask 0x440 is the full-rebind bit or powerValue.
        if ((dirtyFlags & 0x440L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, powerValue);
        }
        // Mask 0x408 is the full-rebind bit or macAddress.
        if ((dirtyFlags & 0x408L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, macAddress);
        }
        // Mask 0x402 is the full-rebind bit or firmware.
        if ((dirtyFlags & 0x402L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, firmware);
        }
        // Uses the comma-joined text built under the same 0x421 test, so setting either valueK1 or
        // valueK2 rewrites the whole text.
        if ((dirtyFlags & 0x421L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, valueK1JavaLangStringValueK2);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
