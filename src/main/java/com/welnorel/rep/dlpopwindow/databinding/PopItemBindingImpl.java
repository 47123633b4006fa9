/*
 * Copies the fields of a DLPopItem onto the pop_item views: texts, icon resource, background
 * resources and tints, icon padding and divider alpha. setPopItem and invalidateAll set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits in one locked step. If bit 0x1 or 0x2 was set, it reads every getter once and
 * rewrites every view. Each text view is hidden with View.GONE when its text is an empty string,
 * and the icon when its resource id is 0.
 */
package com.welnorel.rep.dlpopwindow.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.welnorel.rep.dlpopwindow.BR;
import com.welnorel.rep.dlpopwindow.R;

public class PopItemBindingImpl extends PopItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ll_text is found by its id and placed in slot 5 of the bindings array; slots 0 to 4 come
        // from the tagged views.
        sViewsWithIds.put(R.id.ll_text, 5);
    }

    public PopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: five tagged views plus ll_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public PopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the layout's tag numbers, not the parameter order. For example,
        // bindings[3] is txtMsg and bindings[2] is txtTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags once the views are mapped. llText was found by id and is left as
        // is.
        this.clItem.setTag(null);
        this.divider.setTag(null);
        this.imgIcon.setTag(null);
        this.txtMsg.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Forces one full pass on the first executeBindings even when no item has been set. With
        // popItem null, the icon is hidden and both text views stay visible with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so it replaces the all-ones start value. 0x2 alone is
                // enough to pass the 0x3 test in executeBindings.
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
        // Any other id, for example BR.author, is ignored and reported with false.
        if (BR.popItem == variableId) {
            setPopItem((com.welnorel.rep.dlpopwindow.DLPopItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPopItem(@Nullable com.welnorel.rep.dlpopwindow.DLPopItem PopItem) {
        // The field is written before the lock is taken; only the dirty bit is set under the lock.
        this.mPopItem = PopItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear about BR.popItem first, then the rebind that applies the new item is
        // requested.
        notifyPropertyChanged(BR.popItem);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen in one locked step. A setPopItem racing with this pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String popItemTextMsg = null;
        int popItemIconBgColorValue = 0;
        int popItemIconColorValue = 0;
        int popItemItemBgColorValue = 0;
        java.lang.String popItemTextTitle = null;
        com.welnorel.rep.dlpopwindow.DLPopItem popItem = mPopItem;
        int popItemIconResId = 0;
        float popItemDividerAlpha = 0;
        int popItemItemBgResId = 0;
        int popItemIconPadding = 0;
        int popItemDividerColorValue = 0;
        int popItemIconBgResId = 0;
        boolean popItemIconResIdEmptyBoolean = false;
        int popItemIconResIdEmptyViewGONEViewVISIBLE = 0;
        boolean popItemTextTitleEmptyBoolean = false;
        boolean popItemTextMsgEmptyBoolean = false;
        int popItemTextTitleEmptyViewGONEViewVISIBLE = 0;
        int popItemTextMsgEmptyViewGONEViewVISIBLE = 0;

        // 0x3 covers both triggers, a new item (0x1) and invalidateAll (0x2). The higher bits are
        // only ever set later in this local copy.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default: texts null, ids and colors 0,
                // alpha 0.
                if (popItem != null) {
                    // read popItem.textMsg
                    popItemTextMsg = popItem.getTextMsg();
                    // read popItem.iconBgColorValue
                    popItemIconBgColorValue = popItem.getIconBgColorValue();
                    // read popItem.iconColorValue
                    popItemIconColorValue = popItem.getIconColorValue();
                    // read popItem.itemBgColorValue
                    popItemItemBgColorValue = popItem.getItemBgColorValue();
                    // read popItem.textTitle
                    popItemTextTitle = popItem.getTextTitle();
                    // read popItem.iconResId
                    popItemIconResId = popItem.getIconResId();
                    // read popItem.dividerAlpha
                    popItemDividerAlpha = popItem.getDividerAlpha();
                    // read popItem.itemBgResId
                    popItemItemBgResId = popItem.getItemBgResId();
                    // read popItem.iconPadding
                    popItemIconPadding = popItem.getIconPadding();
                    // read popItem.dividerColorValue
                    popItemDividerColorValue = popItem.getDividerColorValue();
                    // read popItem.iconBgResId
                    popItemIconBgResId = popItem.getIconBgResId();
                }


                // A null message leaves the empty flag false, so the view stays VISIBLE; only an
                // empty string hides it. For example, "" gives GONE and null gives VISIBLE.
                if (popItemTextMsg != null) {
                    // read popItem.textMsg.isEmpty()
                    popItemTextMsgEmptyBoolean = popItemTextMsg.isEmpty();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(popItemTextMsgEmptyBoolean) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read popItem.iconResId == 0
                popItemIconResIdEmptyBoolean = (popItemIconResId) == (0);


                if (popItemTextTitle != null) {
                    // read popItem.textTitle.isEmpty()
                    popItemTextTitleEmptyBoolean = popItemTextTitle.isEmpty();
                }
            // These branches record the chosen case in bits 0x40 to 0x80 and 0x10 to 0x20 of the
            // local copy. The visibilities actually applied come from the ternaries below.
            if((dirtyFlags & 0x3L) != 0) {
                if(popItemIconResIdEmptyBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(popItemTextTitleEmptyBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // Example: textTitle "OK", textMsg "" and iconResId 0 leave only txtTitle VISIBLE,
                // with txtMsg and imgIcon GONE.
                popItemTextMsgEmptyViewGONEViewVISIBLE = ((popItemTextMsgEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                popItemIconResIdEmptyViewGONEViewVISIBLE = ((popItemIconResIdEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                popItemTextTitleEmptyViewGONEViewVISIBLE = ((popItemTextTitleEmptyBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // setBackgroundTintList exists from API 21. On older builds the three tints are
                // skipped while the rest of the pass still applies.
                if(getBuildSdkInt() >= 21) {

                    this.clItem.setBackgroundTintList(Converters.convertColorToColorStateList(popItemItemBgColorValue));
                    this.divider.setBackgroundTintList(Converters.convertColorToColorStateList(popItemDividerColorValue));
                    this.imgIcon.setBackgroundTintList(Converters.convertColorToColorStateList(popItemIconBgColorValue));
                }

                // Resource ids and the icon color go through DLPopItem's static adapters with the
                // raw values, including 0 when the item is null.
                com.welnorel.rep.dlpopwindow.DLPopItem.setConstraintLayoutBgRes(clItem, popItemItemBgResId);
                androidx.databinding.adapters.ViewBindingAdapter.setPadding(imgIcon, popItemIconPadding);
                this.imgIcon.setVisibility(popItemIconResIdEmptyViewGONEViewVISIBLE);
                com.welnorel.rep.dlpopwindow.DLPopItem.setImageBgRes(imgIcon, popItemIconBgResId);
                com.welnorel.rep.dlpopwindow.DLPopItem.setImageColor(imgIcon, popItemIconColorValue);
                com.welnorel.rep.dlpopwindow.DLPopItem.setImageRes(imgIcon, popItemIconResId);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtMsg, popItemTextMsg);
                this.txtMsg.setVisibility(popItemTextMsgEmptyViewGONEViewVISIBLE);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, popItemTextTitle);
                this.txtTitle.setVisibility(popItemTextTitleEmptyViewGONEViewVISIBLE);
            // View.setAlpha exists from API 11. The alpha comes from getDividerAlpha, or is 0 when
            // there is no item.
            if(getBuildSdkInt() >= 11) {

                    divider.setAlpha(popItemDividerAlpha);
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): popItem
        flag 1 (0x2L): null
        flag 2 (0x4L): popItem.textMsg.isEmpty() ? View.GONE : View.VISIBLE
        flag 3 (0x8L): popItem.textMsg.isEmpty() ? View.GONE : View.VISIBLE
        flag 4 (0x10L): popItem.textTitle.isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): popItem.textTitle.isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): popItem.iconResId == 0 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): popItem.iconResId == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
