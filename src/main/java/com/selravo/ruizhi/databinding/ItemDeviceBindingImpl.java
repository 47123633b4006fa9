/*
 * Renders one device row: the name text comes from a nullable string, and the icon, status text
 * and status color come from the online flag. Setters store a value, set its dirty bit under the
 * object lock and request a rebind. executeBindings takes a snapshot of the mask and clears it. It
 * computes the three online-dependent values only when bit 0x1 or the full-refresh bit 0x4 is set,
 * then writes each group of views whose mask matches. The constructor ends with invalidateAll, so
 * the first pass fills every bound view.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;
import com.selravo.ruizhi.constant.CustomDataBindingAdapter;

/**
 * 生成的java类名为(自定义)+Impl
 */
public class ItemDeviceBindingImpl extends ItemDeviceBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the name row and the arrow image are found by id, in slots 4 and 5. Slots 0 to 3
        // are the root layout, icon, name text and status text, which are found by tag.
        sViewsWithIds.put(R.id.ll_name, 4);
        sViewsWithIds.put(R.id.img_go, 5);
    }

    // 标志位用来是否，绑定的数据是否发生了改变
    public long mDirtyFlags = -1L;

    public ItemDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public ItemDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: the status text comes from slot 3 and
        // the name text from slot 2, the reverse of their slot order.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.rootLayout.setTag(null);
        this.imgIcon.setTag(null);
        this.txtStatus.setTag(null);
        this.txtName.setTag(null);
        setRootTag(root);
        // 标记全部数据为脏，触发首次绑定
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.isConnected == variableId) {
            // The cast to primitive boolean unboxes the value, so null throws NullPointerException
            // and a non-Boolean throws ClassCastException.
            setOnline((boolean) variable);
        } else if (BR.deviceName == variableId) {
            setName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnline(boolean Online) {
        this.mOnline = Online;
        /**
         * 当有数据变化的时候，都会有一个值来标识，不同值表示不同数据有没有变化
         */
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isConnected);
        // requestRebind: 方法用于在ui线程下次或者立即更新所有绑定的数据
        super.requestRebind();
    }

    @Override
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceName);
        super.requestRebind();
    }

    // 绑定 将绑定的数据设置到新的绑定组件中
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // 将mDirtyFlags的值取出来之后并且置0
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean bindingOnline = this.mOnline;
        java.lang.String name = this.mName;
        java.lang.String bindingOnlineImgNameString = null;
        java.lang.String bindingOnlineTxtStatusResourcesGetStringTxtStatusGetContextBindingOnlineIntIntRTrueIntRHasConnectedBindingOnlineIntIntRNotConnectedString = null;
        int bindingOnlineTxtStatusAndroidColorColorTextThemeBindingOnlineTxtStatusAndroidColorColorTextHint = 0;
        // Mask 0x5 is the online bit plus the full-refresh bit. A name-only change gives 0x2,
        // which skips this block and leaves the three derived values at their null or 0 defaults,
        // and they are not written.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (bindingOnline) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }
            // The icon is chosen as a drawable name string that is handed to
            // CustomDataBindingAdapter.setImageResByString.
            bindingOnlineImgNameString = bindingOnline ? "icon_bt_device_online" : "icon_bt_device_offline";
            bindingOnlineTxtStatusResourcesGetStringTxtStatusGetContextBindingOnlineIntIntRTrueIntRHasConnectedBindingOnlineIntIntRNotConnectedString = bindingOnline ? txtStatus.getResources().getString(R.string.has_connected) : txtStatus.getResources().getString(R.string.not_connected);
            // getColorFromResource reads the color through the status text's resources. For
            // example, setOnline(false) gives mask 0x1, so the icon gets the offline name and the
            // status shows not_connected in colorTextHint. Meanwhile 0x1 & 0x6 is 0, so the name
            // text is left unchanged.
            bindingOnlineTxtStatusAndroidColorColorTextThemeBindingOnlineTxtStatusAndroidColorColorTextHint = bindingOnline ? getColorFromResource(txtStatus, R.color.colorTextTheme) : getColorFromResource(txtStatus, R.color.colorTextHint);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter
                    .setText(this.txtName, name);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CustomDataBindingAdapter.setImageResByString(this.imgIcon, bindingOnlineImgNameString);
            TextViewBindingAdapter
                    .setText(this.txtStatus, bindingOnlineTxtStatusResourcesGetStringTxtStatusGetContextBindingOnlineIntIntRTrueIntRHasConnectedBindingOnlineIntIntRNotConnectedString);
            this.txtStatus.setTextColor(bindingOnlineTxtStatusAndroidColorColorTextThemeBindingOnlineTxtStatusAndroidColorColorTextHint);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * invalidateAll方法的调用会触发上层UI的数据更新，间接的会触发该方法executeBindings()。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is in both masks, 0x5 and 0x6, so this single bit rewrites the name and all the
            // online-dependent views. Since mOnline starts false, the first pass shows the offline
            // state until setOnline(true) is called.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
