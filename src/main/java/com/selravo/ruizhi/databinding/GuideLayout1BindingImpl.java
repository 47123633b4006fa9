/*
 * Shows one nullable string in the content text view of a guide page. The constructor maps five
 * views, clears the tags of the root layout and the content text, and calls invalidateAll.
 * setVariable with BR.tips and setText both lead to dirty bit 0x1. executeBindings copies the
 * string into the text view when that bit or the full-refresh bit is set.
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

/**
 * 生成的java类名为(自定义)+Impl
 */
public class GuideLayout1BindingImpl extends GuideLayout1Binding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 hold views mapped by id, and slots 0 and 1 hold the root layout and content
        // text found by tag, so mapBindings needs 5 slots.
        sViewsWithIds.put(R.id.btn_next, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.img_view, 4);
    }

    /**
     * 最外层布局中的成员变量
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // 标志位用来是否，绑定的数据是否发生了改变
    public long mDirtyFlags = -1L;

    public GuideLayout1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public GuideLayout1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content text comes from slot 1, even though it is the last constructor argument.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[1]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtContent.setTag(null);
        setRootTag(root);
        // 标记全部数据为脏，触发首次绑定
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.tips is accepted. A value that is not a String throws ClassCastException.
        if (BR.tips == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        /**
         * 当有数据变化的时候，都会有一个值来标识，不同值表示不同数据有没有变化
         */
        synchronized (this) {
            // Bit 0x1 marks the text, and bit 0x2 belongs to invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.tips);
        // requestRebind: 方法用于在ui线程下次或者立即更新所有绑定的数据
        super.requestRebind();
    }

    // 绑定 将绑定的数据设置到新的绑定组件中
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // 将mDirtyFlags的值取出来之后之后得值置0
            dirtyFlags = mDirtyFlags;
            // The mask is cleared under the same lock that the setters use. A setText that runs
            // after this point therefore sets a fresh bit for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.mText;
        // For example, the first pass sees 0x2 and writes the current text, which is null if
        // setText was never called. A later setText gives 0x1, and since 0x1 & 0x3 is nonzero, the
        // text is written again.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter
                    .setText(this.txtContent, text);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
