/*
 * Binds the nullable bleEnabled flag to the image shown in bleIcon inside a frame layout.
 * setVariable or setBleEnabled stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits, unboxes the flag, picks one of two resource-name
 * strings and passes it with bleIcon to CustomDataBindingAdapter.setImageResByString. The
 * constructor marks the full-rebind bit 0x2, so the first pass sets the image even if bleEnabled
 * was never set.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentBindTipsBindingImpl extends FragmentBindTipsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 10 come from view ids. Slot 1, the icon, and slot 0, the root, have no id entry
     * and are found by layout tag.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_title, 2);
        sViewsWithIds.put(R.id.img_back, 3);
        sViewsWithIds.put(R.id.txt_title, 4);
        sViewsWithIds.put(R.id.img_bg, 5);
        sViewsWithIds.put(R.id.card, 6);
        sViewsWithIds.put(R.id.ll_img, 7);
        sViewsWithIds.put(R.id.img_tips, 8);
        sViewsWithIds.put(R.id.txt_tips_1, 9);
        sViewsWithIds.put(R.id.btn_next, 10);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentBindTipsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 11 covers slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentBindTipsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to the imgBle parameter and so becomes bleIcon; slot 10, btn_next, becomes
        // nextButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        // Only bleIcon and the root frame are updated by this binding, so only their tags are
        // cleared.
        this.bleIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit with 0x2; the single mask 0x3 in executeBindings
                // treats the two the same.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit means a pass is still due.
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
        // Only BR.isShowBleOn is accepted. The cast is to Boolean, so null passes through and later reads
        // as false.
        if (BR.isShowBleOn == variableId) {
            setBleEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBleEnabled(@Nullable Boolean BleEnabled) {
        // Stored before the locked bit update, so the pass that sees bit 0x1 reads this value.
        this.mBleEnabled = BleEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The property id is BR.isShowBleOn, not one named after bleEnabled, and it matches the id
        // setVariable accepts.
        notifyPropertyChanged(BR.isShowBleOn);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local observed fields were registered, so there is never a field change to act on.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed in one locked step; a setter call during this pass leaves a
        // new bit and requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean bleEnabled = mBleEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxBleEnabled = false;
        java.lang.String bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff = null;

        // Mask 0x3 is bit 0x1 from setBleEnabled or full-rebind bit 0x2; with neither set, the
        // image is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read safeUnbox(bleEnabled)
                    androidxDatabindingViewDataBindingSafeUnboxBleEnabled = safeUnbox(bleEnabled);
                if((dirtyFlags & 0x3L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxBleEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                    // read bleEnabled ? "icon_bind_device_ble_on" : "icon_bind_device_ble_off"
                    bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff = ((androidxDatabindingViewDataBindingSafeUnboxBleEnabled) ? ("icon_bind_device_ble_on") : ("icon_bind_device_ble_off"));
        }
        // Trace: TRUE gives "icon_bind_device_ble_on", while FALSE and null both give
        // "icon_bind_device_ble_off".
        if ((dirtyFlags & 0x3L) != 0) {

            // The value passed is a resource name, not an id, and turning it into an image is left
            // to setImageResByString.
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageResByString(this.bleIcon, bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
