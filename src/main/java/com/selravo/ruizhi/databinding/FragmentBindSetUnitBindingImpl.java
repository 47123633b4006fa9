/*
 * Binds one boolean, the unit selection, to the look of two buttons inside a frame layout. The
 * constructor fills the view fields from the array that mapBindings builds, then marks everything
 * dirty. setVariable or setUnitSelected stores the flag, sets dirty bit 0x1 and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and applies the result, with bit
 * 0x2 meaning a full rebind. When the flag is true, firstUnitButton gets the theme background and
 * button text color and secondUnitButton gets the normal ones; when it is false, the two swap.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentBindSetUnitBindingImpl extends FragmentBindSetUnitBinding  {

    /**
     * No layouts are included, so mapBindings has no child bindings to create.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0, the root frame, and slots 1 and
     * 2, the two unit buttons, have no entry here, so mapBindings finds them by their layout tags
     * instead.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.txt_tips, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    public FragmentBindSetUnitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 8 covers slots 0 to 7, one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentBindSetUnitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3 to 7 line up with the ids in sViewsWithIds: the next button comes from btn_next
        // at slot 7, the guidelines from slots 4 and 5, and the tips and title texts from slots 6
        // and 3. A slot holding a different view type fails the cast.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.firstUnitButton.setTag(null);
        this.secondUnitButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag attaches this binding to the root view after the bound views' own tags have
        // been cleared.
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to all ones and replaces it with
        // the full-rebind bit 0x2, so the first pass applies every binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, which drops any pending 0x1 bit; that is harmless because 0x2
        // alone already triggers every update in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use; any set bit, 0x1 or 0x2, means
        // executeBindings has not run since the last change.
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
        // Only BR.isUnitC is accepted. Any other id returns false. The value must be a
        // non-null Boolean, because the cast unboxes it.
        if (BR.isUnitC == variableId) {
            setUnitSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUnitSelected(boolean UnitSelected) {
        // The field is written before the locked bit update, so the pass that sees bit 0x1 also
        // reads this value.
        this.mUnitSelected = UnitSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers under BR.isUnitC, the same id setVariable accepts, before scheduling
        // the rebind.
        notifyPropertyChanged(BR.isUnitC);
        super.requestRebind();
    }

    /**
     * Returns false because the binding was created with zero local observed fields, so no field
     * change can require a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step, so a setter call during this pass sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean unitSelected = mUnitSelected;
        int firstUnitButtonColor = 0;
        int secondUnitButtonColor = 0;
        android.graphics.drawable.Drawable firstUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = null;
        android.graphics.drawable.Drawable secondUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = null;

        // Mask 0x3 is the unitSelected bit or the full-rebind bit. With neither set, the locals
        // keep their defaults and the apply block below is skipped as well.
        if ((dirtyFlags & 0x3L) != 0) {



                if (unitSelected) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
                    // read UnitSelected ? @color/colorTextButton : @color/colorTextNormal
                    firstUnitButtonColor = unitSelected ? getColorFromResource(firstUnitButton, R.color.colorTextButton) : getColorFromResource(firstUnitButton, R.color.colorTextNormal);
                // Despite its name, this local ends up on secondUnitButton: true gives it
                // bg_btn_normal_80 and false gives it bg_btn_theme_ttb_80.
                if(unitSelected) {
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(secondUnitButton.getContext(), R.drawable.bg_btn_normal_80)
                    firstUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(secondUnitButton.getContext(), R.drawable.bg_btn_normal_80);
                } else {
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(secondUnitButton.getContext(), R.drawable.bg_btn_theme_ttb_80)
                    firstUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(secondUnitButton.getContext(), R.drawable.bg_btn_theme_ttb_80);
                }
                // This local ends up on firstUnitButton: true gives it bg_btn_theme_ttb_80 and
                // false gives it bg_btn_normal_80, the opposite of the other button.
                if(unitSelected) {
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(firstUnitButton.getContext(), R.drawable.bg_btn_theme_ttb_80)
                    secondUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(firstUnitButton.getContext(), R.drawable.bg_btn_theme_ttb_80);
                } else {
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(firstUnitButton.getContext(), R.drawable.bg_btn_normal_80)
                    secondUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(firstUnitButton.getContext(), R.drawable.bg_btn_normal_80);
                }
                    // read UnitSelected ? @color/colorTextNormal : @color/colorTextButton
                    secondUnitButtonColor = unitSelected ? getColorFromResource(secondUnitButton, R.color.colorTextNormal) : getColorFromResource(secondUnitButton, R.color.colorTextButton);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Trace for unitSelected true: firstUnitButton gets bg_btn_theme_ttb_80 with
            // colorTextButton, and secondUnitButton gets bg_btn_normal_80 with colorTextNormal.
            // False swaps the pairs, so exactly one button shows the theme look.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.firstUnitButton, secondUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg);
            this.firstUnitButton.setTextColor(firstUnitButtonColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.secondUnitButton, firstUnitButtonAndroidDrawableIdNormalBgCornerAndroidDrawableIdThemeTtbBg);
            this.secondUnitButton.setTextColor(secondUnitButtonColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
