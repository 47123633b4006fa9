/*
 * Shows one of two images in one ImageView, chosen by a nullable BLE flag. setBleEnabled stores
 * the flag, sets bit 0x1 in mDirtyFlags and requests a rebind. executeBindings takes and clears
 * the bits, turns the flag into one of two names, and passes that name with mboundView1 to
 * CustomDataBindingAdapter.setImageResByString. The constructor's invalidateAll sets bit 0x2,
 * which the single 0x3 mask also covers, so the image is set once even if the flag is never
 * supplied.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentBindScanBindingImpl extends FragmentBindScanBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 hold the id-mapped views handed to the parent. Slots 0 and 1 are the root
        // FrameLayout and the ImageView updated here.
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.ring_icon, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentBindScanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: indexes 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentBindScanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: back button (slot 2), close button (5),
        // ring icon (4), title (3).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Assigning it replaces the initial all-ones value.
                mDirtyFlags = 0x2L;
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
        // The id is isShowBleOn, but the value lands in mBleEnabled. A non-Boolean throws
        // ClassCastException, while null is accepted.
        if (BR.isShowBleOn == variableId) {
            setBleEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBleEnabled(@Nullable java.lang.Boolean BleEnabled) {
        this.mBleEnabled = BleEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under BR.isShowBleOn, the same id setVariable accepts.
        notifyPropertyChanged(BR.isShowBleOn);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this always reports no change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock makes a setter that runs during this pass set a fresh bit for
            // a later pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean bleEnabled = mBleEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxBleEnabled = false;
        // Holds one of two fixed names, passed as a string rather than a resource id.
        java.lang.String bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff = null;

        // 0x3 is the bleEnabled bit or the full-refresh bit. safeUnbox turns null into false.
        // Example: setBleEnabled(true) leaves 0x1, 0x1 & 0x3 is nonzero, and the on name is
        // chosen; setBleEnabled(null) picks the off name.
        if ((dirtyFlags & 0x3L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(bleEnabled)
                androidxDatabindingViewDataBindingSafeUnboxBleEnabled = androidx.databinding.ViewDataBinding.safeUnbox(bleEnabled);
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxBleEnabled) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(bleEnabled) ? "icon_bind_device_ble_on" : "icon_bind_device_ble_off"
                bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff = ((androidxDatabindingViewDataBindingSafeUnboxBleEnabled) ? ("icon_bind_device_ble_on") : ("icon_bind_device_ble_off"));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageResByString(this.mboundView1, bleEnabledIconBindDeviceBleOnIconBindDeviceBleOff);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bleEnabled
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
