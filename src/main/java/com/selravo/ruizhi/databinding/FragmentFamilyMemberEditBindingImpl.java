/*
 * Binds the family-member edit screen to three inputs: an edit-mode flag, a MemberInfo and an
 * administrator flag. Each setter stores its value, sets its own bit in mDirtyFlags and schedules
 * a rebind. executeBindings later takes and clears those bits under the object lock. It then
 * derives display values only for the groups whose bits are set, and writes them to the title, the
 * delete button, the membership icon and the name, gender, birthday, height and weight texts. Bit
 * 0x8 stands for a full invalidation and is part of every group's mask, so the first pass after
 * construction fills every view.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;

public class FragmentFamilyMemberEditBindingImpl extends FragmentFamilyMemberEditBinding  {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each layout id whose view is looked up by id to its slot in the bindings array. These
     * views take slots 12 to 22, while slots 0 to 11 hold the root and the views tied to
     * expressions.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_title, 12);
        sViewsWithIds.put(R.id.img_back, 13);
        sViewsWithIds.put(R.id.btn_save, 14);
        sViewsWithIds.put(R.id.guideline_left, 15);
        sViewsWithIds.put(R.id.guideline_right, 16);
        sViewsWithIds.put(R.id.ll_membership, 17);
        sViewsWithIds.put(R.id.ll_name, 18);
        sViewsWithIds.put(R.id.ll_gender, 19);
        sViewsWithIds.put(R.id.ll_birthday, 20);
        sViewsWithIds.put(R.id.ll_height, 21);
        sViewsWithIds.put(R.id.ll_weight, 22);
    }
    /**
     * Pending-change bits: 0x1 edit mode, 0x2 member, 0x4 admin, 0x8 everything. The field starts
     * with every bit set, but the constructor's invalidateAll replaces that with 0x8. Every access
     * in this class happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final android.widget.TextView weightText;
    @NonNull
    public final android.widget.LinearLayout llContainer;
    @NonNull
    public final android.widget.TextView genderText;
    @NonNull
    public final android.widget.TextView birthdayText;
    @NonNull
    public final android.widget.LinearLayout llExtraRow;
    @NonNull
    public final android.widget.TextView heightText;

    /**
     * Collects the layout's views into a 23-slot array, one past the highest slot 22, and passes
     * it to the array constructor.
     */
    public FragmentFamilyMemberEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public FragmentFamilyMemberEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type found at that slot. If a layout change moves a view
        // to another slot or changes its type, this cast fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // These views were located through their binding tags, and each tag is cleared now that a
        // field holds the view.
        this.btnDelete.setTag(null);
        this.membershipIcon.setTag(null);
        // Slot 0 is the root FrameLayout. The other slots kept here, 2 and 6 to 10, are the
        // container rows and value texts that this class writes itself.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.weightText = (android.widget.TextView) bindings[10];
        this.weightText.setTag(null);
        this.llContainer = (android.widget.LinearLayout) bindings[2];
        this.llContainer.setTag(null);
        this.genderText = (android.widget.TextView) bindings[6];
        this.genderText.setTag(null);
        this.birthdayText = (android.widget.TextView) bindings[7];
        this.birthdayText.setTag(null);
        this.llExtraRow = (android.widget.LinearLayout) bindings[8];
        this.llExtraRow.setTag(null);
        this.heightText = (android.widget.TextView) bindings[9];
        this.heightText.setTag(null);
        this.nameText.setTag(null);
        this.membershipText.setTag(null);
        this.titleText.setTag(null);
        // Links the root view back to this binding so the binding can be fetched from the view.
        // invalidateAll comes last so the first pass sees every view field assigned.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x8 instead of OR-ing the single bits, because 0x8 already lies in every group mask
     * (0x9, 0xa, 0xc).
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit remains set, which means a setter or invalidateAll has run since
     * executeBindings last cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for any id this layout does not
     * declare. Values for isEditMode and isAdministrator are unboxed, so a null there throws
     * NullPointerException. A null memberInfo is accepted.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isEditMode == variableId) {
            setEditMode((Boolean) variable);
        }
        else if (BR.memberInfo == variableId) {
            setMember((com.selravo.ruizhi.bean.MemberInfo) variable);
        }
        else if (BR.isAdministrator == variableId) {
            setAdmin((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditMode(boolean EditMode) {
        this.editMode = EditMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isEditMode);
        super.requestRebind();
    }
    @Override
    public void setMember(@Nullable com.selravo.ruizhi.bean.MemberInfo Member) {
        this.member = Member;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.memberInfo);
        super.requestRebind();
    }
    @Override
    public void setAdmin(boolean Admin) {
        this.admin = Admin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isAdministrator);
        super.requestRebind();
    }

    /**
     * The local field count passed to the base is 0, so no observed fields exist and this never
     * asks for a rebind. An edited MemberInfo is redrawn only after setMember runs again.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags together under the lock. A setter that runs during this pass
        // therefore sets fresh bits and schedules another pass instead of losing its change.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean editMode = this.editMode;
        java.lang.String memberName = null;
        int member_gender = 0;
        int member_membership = 0;
        java.lang.String heightDimen = null;
        int member_height = 0;
        java.lang.String weightDimen = null;
        double member_weight = 0.0;
        java.lang.String btnDeleteText = null;
        int textViewMemberTypeBackgroundTint = 0;
        boolean member_name_isEmpty = false;
        int textViewMemberGenderText = 0;
        com.selravo.ruizhi.bean.MemberInfo member = this.member;
        int member_birthMonth = 0;
        int member_birthDay = 0;
        int textViewMemberWeightTextColor = 0;
        boolean btnDeleteEnabled = false;
        boolean admin = this.admin;
        int member_birthYear = 0;
        boolean member_heightIsShowBlank = false;
        boolean member_weightDimensionIsShowBlank = false;
        java.lang.String textViewMemberWeightText = null;
        int textViewMemberBirthdayTextColor = 0;
        int memberTypeIconId = 0;
        java.lang.String textViewMemberHeightText = null;
        boolean member_birthYearIsShowBlank = false;
        com.selravo.ruizhi.constant.GenderType ofGender = null;
        java.lang.String textViewMemberNameText = null;
        java.lang.String tvTitle = null;
        int textViewMemberHeightTextColor = 0;
        int textViewMemberNameTextColor = 0;
        int textViewMemberTypeText = 0;
        int btnDeleteVisibility = 0;
        com.selravo.ruizhi.constant.Membership ofMemberType = null;

        // Edit-mode group (mask 0x9): the title reads edit_member or add_member. The delete button
        // is VISIBLE only in edit mode and otherwise GONE, taking no space.
        if ((dirtyFlags & 0x9L) != 0) {



                // The high bits set in these branches record which side of a condition was taken.
                // They live only in this pass's local copy and never reach mDirtyFlags.
                if (editMode) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }


                // read editMode ? @string/edit_member : @string/add_member
                tvTitle = titleText.getResources().getString(editMode ? R.string.edit_member : R.string.add_member);
            // read editMode ? View.VISIBLE : View.GONE
            btnDeleteVisibility = editMode ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Member group (mask 0xa): with a null member every number reads 0 and the name reads
        // null. Height, weight and birthday therefore count as blank.
        if ((dirtyFlags & 0xaL) != 0) {



                // read member.gender
                member_gender = (member != null) ? member.getGender() : 0;
                // read member.name
                memberName = (member != null) ? member.getName() : null;
                // read member.height
                member_height = (member != null) ? member.getHeight() : 0;
                // read member.birthDay
                member_birthDay = (member != null) ? member.getBirthDay() : 0;
                // read member.birthYear
                member_birthYear = (member != null) ? member.getBirthYear() : 0;
                // read member.membership
                member_membership = (member != null) ? member.getMembership() : 0;
                // read member.weight
                member_weight = (member != null) ? member.getWeight() : 0.0;
                // read member.birthMonth
                member_birthMonth = (member != null) ? member.getBirthMonth() : 0;


                // read GenderType.parseFromIndex(member.gender)
                ofGender = com.selravo.ruizhi.constant.GenderType.parseFromIndex(member_gender);
            // read member.height <= 0
            member_heightIsShowBlank = (member_height) <= (0);
            // read member.birthYear <= 0
            member_birthYearIsShowBlank = (member_birthYear) <= (0);
            // read Membership.parseFromIndex(member.membership)
            ofMemberType = com.selravo.ruizhi.constant.Membership.parseFromIndex(member_membership);
            // read member.weight <= 0
            member_weightDimensionIsShowBlank = (member_weight) <= (0.0);
            if((dirtyFlags & 0xaL) != 0) {
                // Bit 0x4000 marks a height above 0. It is checked further down so the "cm" text
                // is built only when the height will be shown.
                if(member_heightIsShowBlank) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(member_birthYearIsShowBlank) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            // Weight is a double, so 0.0 or any negative weight shows the input prompt in the hint
            // color.
            if((dirtyFlags & 0xaL) != 0) {
                if(member_weightDimensionIsShowBlank) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000000L;
                }
            }


            // read member.name.isEmpty()
            member_name_isEmpty = (memberName != null) ? memberName.isEmpty() : false;
            // An empty name shows please_input in the hint color. A null name counts as not empty,
            // so it is set as null text in the normal color.
            if((dirtyFlags & 0xaL) != 0) {
                if(member_name_isEmpty) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x10000L;
                }
            }


            // If parseFromIndex yields null, the string id, tint and icon id stay 0 and are passed
            // to the adapters as 0.
            if (ofGender != null) {
                // read GenderType.getStringId()
                textViewMemberGenderText = ofGender.getStringId();
                // read GenderType.getColorInt()
                textViewMemberTypeBackgroundTint = ofGender.getColorInt();
            }
            // read member.height <= 0 ? @color/colorTextHint : @color/colorTextNormal
            textViewMemberHeightTextColor = member_heightIsShowBlank ? getColorFromResource(heightText, R.color.colorTextHint) : getColorFromResource(heightText, R.color.colorTextNormal);
            // read member.birthYear <= 0 ? @color/colorTextHint : @color/colorTextNormal
            textViewMemberBirthdayTextColor = member_birthYearIsShowBlank ? getColorFromResource(birthdayText, R.color.colorTextHint) : getColorFromResource(birthdayText, R.color.colorTextNormal);
            // read member.weight <= 0 ? @color/colorTextHint : @color/colorTextNormal
            textViewMemberWeightTextColor = member_weightDimensionIsShowBlank ? getColorFromResource(weightText, R.color.colorTextHint) : getColorFromResource(weightText, R.color.colorTextNormal);
            // read member.name.isEmpty() ? @color/colorTextHint : @color/colorTextNormal
            textViewMemberNameTextColor = member_name_isEmpty ? getColorFromResource(nameText, R.color.colorTextHint) : getColorFromResource(nameText, R.color.colorTextNormal);
            if (ofMemberType != null) {
                // read Membership.getStringId()
                textViewMemberTypeText = ofMemberType.getStringId();
                // read Membership.getIconId()
                memberTypeIconId = ofMemberType.getIconId();
            }
        }
        // Admin group (mask 0xc): an administrator gets a disabled button labeled
        // cant_delete_admin. Anyone else gets an enabled button labeled delete.
        if ((dirtyFlags & 0xcL) != 0) {



                if (admin) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100000L;
                }


                // read admin ? @string/cant_delete_admin : @string/delete
                btnDeleteText = btnDelete.getResources().getString(admin ? R.string.cant_delete_admin : R.string.delete);
            // read !admin
            btnDeleteEnabled = !admin;
        }
        // Example: a height of 170 set bit 0x4000 above and gives "170 cm". A height of 0 leaves
        // heightDimen null, which is harmless because the prompt is chosen instead.
        if((dirtyFlags & 0x4000L) != 0) {
                // read member.height + " cm"
                heightDimen = member_height + " cm";
        }
        // Java string concatenation prints the double as is, so a weight of 65 becomes "65.0 kg"
        // and 65.5 becomes "65.5 kg".
        if((dirtyFlags & 0x40L) != 0) {
                // read member.weight + " kg"
                weightDimen = member_weight + " kg";
        }
        // This step runs after the unit strings exist, because the choice between prompt and value
        // reads weightDimen and heightDimen.
        if((dirtyFlags & 0xaL) != 0) {
            // read member.name.isEmpty() ? @string/please_input : member.name
            textViewMemberNameText = member_name_isEmpty ? nameText.getResources().getString(R.string.please_input) : memberName;
            // read member.weight <= 0 ? @string/please_input : member.weight + " kg"
            textViewMemberWeightText = member_weightDimensionIsShowBlank ? weightText.getResources().getString(R.string.please_input) : weightDimen;
            // read member.height <= 0 ? @string/please_input : member.height + " cm"
            textViewMemberHeightText = member_heightIsShowBlank ? heightText.getResources().getString(R.string.please_input) : heightDimen;
        }
        // Views are written only for groups whose bits were set, so a setAdmin call alone touches
        // just the delete button's text and enabled state.
        if ((dirtyFlags & 0xcL) != 0) {
            this.btnDelete.setEnabled(btnDeleteEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDelete, btnDeleteText);
        }
        // btnDelete takes its visibility from edit mode but its text and enabled state from admin.
        // Its properties can therefore be updated in different passes.
        if ((dirtyFlags & 0x9L) != 0) {
            this.btnDelete.setVisibility(btnDeleteVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, tvTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // api target 21
                if (getBuildSdkInt() >= 21) {
                    // setBackgroundTintList exists from API level 21. On older devices the icon's
                    // tint is left unchanged while its image is still set below.
                    this.membershipIcon.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(textViewMemberTypeBackgroundTint));
                }
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setImageRes(this.membershipIcon, memberTypeIconId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, textViewMemberWeightText);
            this.weightText.setTextColor(textViewMemberWeightTextColor);
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewRes(this.genderText, textViewMemberGenderText);
            this.birthdayText.setTextColor(textViewMemberBirthdayTextColor);
            // The custom adapter formats the birthday text from year, month and day. Only its
            // color is decided here, and a year of 0 or below counts as unset.
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewMemberBirthday(this.birthdayText, member_birthYear, member_birthMonth, member_birthDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, textViewMemberHeightText);
            this.heightText.setTextColor(textViewMemberHeightTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, textViewMemberNameText);
            this.nameText.setTextColor(textViewMemberNameTextColor);
            com.selravo.ruizhi.constant.CustomDataBindingAdapter.setTextViewRes(this.membershipText, textViewMemberTypeText);
        }
    }

}
