/*
 * Binds two nullable strings, a phone number and a nickname, onto two text views of a user info
 * screen, and tracks which values changed with a long bit mask. The constructor resolves all
 * seventeen views from the inflated tree, clears the tags used to find them, and marks everything
 * dirty so that the first pass writes both texts. Each setter stores its value, sets its own bit
 * under the object lock and asks for a rebind. executeBindings later takes a snapshot of the mask,
 * clears it, and writes only the texts whose bits are set.
 */
package com.selravo.ruizhi.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentUserInfoBindingImpl extends FragmentUserInfoBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id go into slots 5 to 16 of the bindings array. Slots 0 to 4 hold
        // views found through their layout tags, which the constructor reads as the root frame,
        // top row, nickname text, phone text and bottom row.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.txt_title, 7);
        sViewsWithIds.put(R.id.guideline_left, 8);
        sViewsWithIds.put(R.id.guideline_right, 9);
        sViewsWithIds.put(R.id.ll_icon, 10);
        sViewsWithIds.put(R.id.img_icon, 11);
        sViewsWithIds.put(R.id.ll_name, 12);
        sViewsWithIds.put(R.id.ll_phone, 13);
        sViewsWithIds.put(R.id.ll_change_password, 14);
        sViewsWithIds.put(R.id.ll_bind_acount, 15);
        sViewsWithIds.put(R.id.btn_logout, 16);
    }

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final LinearLayout llBottom;
    // 标志位用来是否，绑定的数据是否发生了改变
    public long mDirtyFlags = -1L;

    public FragmentUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 must cover the highest slot used by the id table, which is 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public FragmentUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.Button) bindings[16],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[5],
                (androidx.constraintlayout.widget.Guideline) bindings[8],
                (androidx.constraintlayout.widget.Guideline) bindings[9],
                (android.widget.ImageView) bindings[6],
                (com.facebook.drawee.view.SimpleDraweeView) bindings[11],
                (android.widget.LinearLayout) bindings[10],
                (android.widget.LinearLayout) bindings[12],
                (android.widget.LinearLayout) bindings[13],
                (android.widget.LinearLayout) bindings[14],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[7]);
        this.rootFrame =
                (android.widget.FrameLayout) bindings[0];
        // The tag is needed only to find the view during mapBindings, so it is cleared once the
        // field holds the view.
        this.rootFrame.setTag(null);
        this.llTop =
                (android.widget.LinearLayout) bindings[1];
        this.llTop.setTag(null);
        this.llBottom =
                (android.widget.LinearLayout) bindings[4];
        this.llBottom.setTag(null);
        this.nicknameText.setTag(null);
        this.phoneText.setTag(null);
        setRootTag(root);
        // invalidate后会触发获取binding中的新的数据
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An id that matches neither variable returns false, so the caller can tell the variable
        // does not belong to this layout. A value that is not a String throws ClassCastException
        // at the cast.
        if (BR.userPhone == variableId) {
            setPhone((String) variable);
        } else if (BR.userName == variableId) {
            setNickname((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        /**
         * 当有数据变化的时候，都会有一个值来标识，不同值表示不同数据有没有变化
         */
        synchronized (this) {
            // Bit 0x1 marks the phone. OR keeps any other pending bit, such as 0x2 from a nickname
            // set before the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.userPhone);
        // requestRebind: 方法用于在ui线程下次或者立即更新所有绑定的数据
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable String Nickname) {
        this.mNickname = Nickname;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userName);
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
        java.lang.String phone = this.mPhone;
        java.lang.String nickname = this.mNickname;
        // Mask 0x6 is the nickname bit 0x2 plus the full-refresh bit 0x4. For example, after only
        // setPhone the snapshot is 0x1. Since 0x1 & 0x6 is 0, the nickname text is left as is, and
        // since 0x1 & 0x5 is 1, the phone text is rewritten.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter
                    .setText(this.nicknameText, nickname);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter
                    .setText(this.phoneText, phone);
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
            // Assigning instead of OR-ing is enough here, because 0x4 is in both masks that
            // executeBindings tests, so both texts are rewritten on the next pass.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field is watched, so only the setters and
        // invalidateAll mark data dirty.
        return false;
    }
}
