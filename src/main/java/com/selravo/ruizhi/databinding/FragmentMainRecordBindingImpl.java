/*
 * Binds eleven variables of the main record screen to its views. Each setter stores its value,
 * sets its own bit in mDirtyFlags and requests a rebind. executeBindings later reads and clears
 * those bits and updates only the views whose bits are set. The constructor gets a 29-slot view
 * array from mapBindings, hands most slots to the base class and keeps slots 11, 15 and 16 itself.
 * Bit 0x800 means a full refresh: invalidateAll sets it and every update block tests it, so the
 * first pass after construction writes every bound view. setVariable is the id-based entry that
 * routes to the same setters.
 */
package com.selravo.ruizhi.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selravo.ruizhi.BR;
import com.selravo.ruizhi.R;
import com.selravo.ruizhi.bean.MemberInfo;
import com.selravo.ruizhi.constant.BleScanError;
import com.selravo.ruizhi.constant.BleStatus;
import com.selravo.ruizhi.constant.CustomDataBindingAdapter;
import com.selravo.ruizhi.constant.GenderType;
import com.selravo.ruizhi.constant.Membership;

public class FragmentMainRecordBindingImpl extends FragmentMainRecordBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no expression to fixed slots 17 to 28. Slots 0 to 16 have
     * no id entry and hold the views whose tags the constructor clears.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider_add, 17);
        sViewsWithIds.put(R.id.img_add, 18);
        sViewsWithIds.put(R.id.img_bg_member, 19);
        sViewsWithIds.put(R.id.img_switch, 20);
        sViewsWithIds.put(R.id.img_calendar, 21);
        sViewsWithIds.put(R.id.calendar_layout, 22);
        sViewsWithIds.put(R.id.calendar_view, 23);
        sViewsWithIds.put(R.id.nestedScrollView, 24);
        sViewsWithIds.put(R.id.rcv_device_sync, 25);
        sViewsWithIds.put(R.id.txt_temp_line, 26);
        sViewsWithIds.put(R.id.chart, 27);
        sViewsWithIds.put(R.id.rcv_history, 28);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout boundConstraintLayout;
    @NonNull
    public final android.widget.RelativeLayout boundRelativeLayout;
    @NonNull
    public final android.widget.TextView boundTextView;

    public FragmentMainRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, one more than the highest index, 28, used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    public FragmentMainRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked, which is why
        // onFieldChange can return false. Arguments follow the base constructor's parameter order,
        // not slot order. Each cast must match the view's type in the layout, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0
            , (com.haibin.calendarview.CalendarLayout) bindings[22]
            , (com.haibin.calendarview.CalendarView) bindings[23]
            , (com.github.mikephil.charting.charts.LineChart) bindings[27]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            );
        // The inherited view fields are assigned by the super call, so their tags can only be
        // cleared after it returns.
        this.imgBleStatus.setTag(null);
        this.imgCalendarToggle.setTag(null);
        this.imgDate.setTag(null);
        this.imgScanError.setTag(null);
        this.imgMembership.setTag(null);
        this.llRoot.setTag(null);
        // Slots 11, 15 and 16 are held only here, because isEmptyRecordList drives their visibility.
        this.boundConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.boundConstraintLayout.setTag(null);
        this.boundRelativeLayout = (android.widget.RelativeLayout) bindings[15];
        this.boundRelativeLayout.setTag(null);
        this.boundTextView = (android.widget.TextView) bindings[16];
        this.boundTextView.setTag(null);
        this.progressBar.setTag(null);
        this.txtDate.setTag(null);
        this.txtSubtitle.setTag(null);
        this.txtToday.setTag(null);
        this.txtScanError.setTag(null);
        this.txtUserName.setTag(null);
        this.txtVipText.setTag(null);
        this.txtWeek.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from that view.
        setRootTag(root);
        // Has to run last: it sets bit 0x800 and requests the first pass of executeBindings, which
        // writes to every view field assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone is enough: every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a setter or invalidateAll has run since executeBindings last
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a BR id to its typed setter and returns false only for an id this layout does not
     * bind. Some ids reach differently named setters: BR.isMonthView goes to setCalendarOpen,
     * BR.selectChartTempStr to setDateText and BR.selectChartTimeStr to setSubtitle. A null for an
     * int or boolean variable throws NullPointerException on unboxing, and a value of the wrong
     * type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.selectDay == variableId) {
            setDay((Integer) variable);
        }
        else if (BR.selectMonth == variableId) {
            setMonth((Integer) variable);
        }
        else if (BR.isMonthView == variableId) {
            setCalendarOpen((Boolean) variable);
        }
        else if (BR.isEmptyRecordList == variableId) {
            setIsEmptyRecordList((Boolean) variable);
        }
        else if (BR.selectYear == variableId) {
            setYear((Integer) variable);
        }
        else if (BR.selectChartTempStr == variableId) {
            setDateText((java.lang.String) variable);
        }
        else if (BR.memberInfo == variableId) {
            setMemberInfo((com.selravo.ruizhi.bean.MemberInfo) variable);
        }
        else if (BR.selectChartTimeStr == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (BR.isLoadTemp == variableId) {
            setIsLoadTemp((Boolean) variable);
        }
        else if (BR.bleStatus == variableId) {
            setBleStatus((com.selravo.ruizhi.constant.BleStatus) variable);
        }
        else if (BR.bleScanError == variableId) {
            setScanError((com.selravo.ruizhi.constant.BleScanError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below works the same way: store the field, OR its one bit under the lock,
     * notify its property id, then request a rebind. There is no equality check, so setting the
     * same day again still rebinds txtToday and txtWeek.
     */
    @Override
    public void setDay(int Day) {
        this.mDay = Day;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.selectDay is the same id that setVariable routes to this setter.
        notifyPropertyChanged(BR.selectDay);
        super.requestRebind();
    }
    @Override
    public void setMonth(int Month) {
        this.mMonth = Month;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selectMonth);
        super.requestRebind();
    }
    @Override
    public void setCalendarOpen(boolean CalendarOpen) {
        this.mCalendarOpen = CalendarOpen;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMonthView);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives the visibility of slots 11, 15 and 16 together in one block of
     * executeBindings.
     */
    @Override
    public void setIsEmptyRecordList(boolean IsEmptyRecordList) {
        this.mIsEmptyRecordList = IsEmptyRecordList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isEmptyRecordList);
        super.requestRebind();
    }
    /**
     * If year, month and day are all set before the next pass runs, that pass formats the two date
     * texts only once.
     */
    @Override
    public void setYear(int Year) {
        this.mYear = Year;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.selectYear);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives both the text of txtDate and the visibility of imgDate.
     */
    @Override
    public void setDateText(@Nullable java.lang.String DateText) {
        this.mDateText = DateText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.selectChartTempStr);
        super.requestRebind();
    }
    /**
     * Bit 0x40 refreshes the tint, membership icon, name and membership text together, from
     * memberInfo as it is at bind time. Changes made inside the same MemberInfo object are not
     * observed until a setter or invalidateAll runs.
     */
    @Override
    public void setMemberInfo(@Nullable com.selravo.ruizhi.bean.MemberInfo MemberInfo) {
        this.mMemberInfo = MemberInfo;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.memberInfo);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.selectChartTimeStr);
        super.requestRebind();
    }
    @Override
    public void setIsLoadTemp(boolean IsLoadTemp) {
        this.mIsLoadTemp = IsLoadTemp;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.isLoadTemp);
        super.requestRebind();
    }
    @Override
    public void setBleStatus(@Nullable com.selravo.ruizhi.constant.BleStatus BleStatus) {
        this.mBleStatus = BleStatus;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.bleStatus);
        super.requestRebind();
    }
    /**
     * Bit 0x400 drives both scan error views and the error text.
     */
    @Override
    public void setScanError(@Nullable com.selravo.ruizhi.constant.BleScanError ScanError) {
        this.mScanError = ScanError;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.bleScanError);
        super.requestRebind();
    }

    /**
     * No observable field is registered, so there is never a change to react to here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Each derived value is computed only when its variable's bit or 0x800 is set. The view write
     * that uses it is guarded by the same mask, so the zero or null defaults in the untaken
     * branches never reach a view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit again and is rebound on the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int day = mDay;
        int month = mMonth;
        boolean calendarOpen = mCalendarOpen;
        boolean isEmptyRecordList = mIsEmptyRecordList;
        int year = mYear;
        String dateText = mDateText;
        MemberInfo memberInfo = mMemberInfo;
        String subtitle = mSubtitle;
        boolean isLoadTemp = mIsLoadTemp;
        BleStatus bleStatus = mBleStatus;
        BleScanError scanError = mScanError;

        String calendarIconName;
        // Example: calendarOpen true picks the name icon_main_calendar_open and false picks
        // icon_main_calendar_close. The name is passed to setImageResByString below.
        if ((dirtyFlags & 0x804L) != 0) {
            dirtyFlags |= calendarOpen ? 0x2000L : 0x1000L;
            calendarIconName = calendarOpen ? "icon_main_calendar_open" : "icon_main_calendar_close";
        } else {
            calendarIconName = null;
        }

        int layoutVisibility;
        int layoutHiddenVisibility;
        if ((dirtyFlags & 0x808L) != 0) {
            if (isEmptyRecordList) {
                dirtyFlags |= 0x80000L | 0x200000L;
            } else {
                dirtyFlags |= 0x40000L | 0x100000L;
            }
            // The two visibilities are always opposite. With isEmptyRecordList true, the text is VISIBLE
            // and the two layouts are GONE.
            layoutVisibility = isEmptyRecordList ? View.VISIBLE : View.GONE;
            layoutHiddenVisibility = isEmptyRecordList ? View.GONE : View.VISIBLE;
        } else {
            layoutVisibility = 0;
            layoutHiddenVisibility = 0;
        }

        int dateVisibility;
        if ((dirtyFlags & 0x820L) != 0) {
            // Only an empty string hides the date icon; null counts as not empty. Example: ""
            // gives INVISIBLE, which keeps the icon's space, while null gives VISIBLE and txtDate
            // receives null text.
            boolean dateEmpty = dateText != null && dateText.isEmpty();
            dirtyFlags |= dateEmpty ? 0x20000L : 0x10000L;
            dateVisibility = dateEmpty ? View.INVISIBLE : View.VISIBLE;
        } else {
            dateVisibility = 0;
        }

        String memberName = null;
        int genderColor = 0;
        int membershipIconId = 0;
        int membershipStringId = 0;
        // With memberInfo null, gender and membership index stay 0 and memberName stays null, yet
        // both parseFromIndex calls still run with index 0.
        if ((dirtyFlags & 0x840L) != 0) {
            int gender = 0;
            int membershipIndex = 0;
            if (memberInfo != null) {
                gender = memberInfo.getGender();
                memberName = memberInfo.getName();
                membershipIndex = memberInfo.getMembership();
            }
            GenderType genderType = GenderType.parseFromIndex(gender);
            Membership membership = Membership.parseFromIndex(membershipIndex);
            // When a parse returns null, its color or resource ids stay 0, and those zeros are
            // still passed to the membership views below.
            if (genderType != null) {
                genderColor = genderType.getColorInt();
            }
            if (membership != null) {
                membershipStringId = membership.getStringId();
                membershipIconId = membership.getIconId();
            }
        }

        int progressVisibility = 0;
        if ((dirtyFlags & 0x900L) != 0) {
            dirtyFlags |= isLoadTemp ? 0x8000L : 0x4000L;
            // Not loading gives INVISIBLE, so the progress bar keeps its layout space.
            progressVisibility = isLoadTemp ? View.VISIBLE : View.INVISIBLE;
        }

        // A null bleStatus yields icon id 0, which setImageRes still receives whenever the bit is
        // set.
        int bleStatusIconId = (dirtyFlags & 0xa00L) != 0 && bleStatus != null ? bleStatus.getIconId() : 0;

        int scanErrorVisibility = 0;
        if ((dirtyFlags & 0xc00L) != 0) {
            // NONE is compared by identity, so any other value, null included, makes both error
            // views VISIBLE and passes that value to the error text adapter.
            boolean noScanError = scanError == BleScanError.NONE;
            dirtyFlags |= noScanError ? 0x800000L : 0x400000L;
            scanErrorVisibility = noScanError ? View.INVISIBLE : View.VISIBLE;
        }

        if ((dirtyFlags & 0xa00L) != 0) {
            CustomDataBindingAdapter.setImageRes(this.imgBleStatus, bleStatusIconId);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            CustomDataBindingAdapter.setImageResByString(this.imgCalendarToggle, calendarIconName);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            this.imgDate.setVisibility(dateVisibility);
            TextViewBindingAdapter.setText(this.txtDate, dateText);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            this.imgScanError.setVisibility(scanErrorVisibility);
            this.txtScanError.setVisibility(scanErrorVisibility);
            CustomDataBindingAdapter.setTextViewDeviceBleScanError(this.txtScanError, scanError);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            // setBackgroundTintList exists only from API level 21. On older builds the tint is
            // skipped, while the icon, name and membership text are still set.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.imgMembership.setBackgroundTintList(Converters.convertColorToColorStateList(genderColor));
            }
            CustomDataBindingAdapter.setImageRes(this.imgMembership, membershipIconId);
            TextViewBindingAdapter.setText(this.txtUserName, memberName);
            CustomDataBindingAdapter.setTextViewRes(this.txtVipText, membershipStringId);
        }
        if ((dirtyFlags & 0x808L) != 0) {
            this.boundConstraintLayout.setVisibility(layoutHiddenVisibility);
            this.boundRelativeLayout.setVisibility(layoutHiddenVisibility);
            this.boundTextView.setVisibility(layoutVisibility);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            TextViewBindingAdapter.setText(this.txtSubtitle, subtitle);
        }
        // Mask 0x813 joins day (0x1), month (0x2), year (0x10) and the full refresh bit, so a
        // change to any one of them rebuilds both texts from all three values.
        if ((dirtyFlags & 0x813L) != 0) {
            CustomDataBindingAdapter.setTextViewSelectData(this.txtToday, year, month, day);
            CustomDataBindingAdapter.setTextViewDataWeek(this.txtWeek, year, month, day);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): day
        flag 1 (0x2L): month
        flag 2 (0x4L): calendarOpen
        flag 3 (0x8L): isEmptyRecordList
        flag 4 (0x10L): year
        flag 5 (0x20L): dateText
        flag 6 (0x40L): memberInfo
        flag 7 (0x80L): subtitle
        flag 8 (0x100L): isLoadTemp
        flag 9 (0x200L): bleStatus
        flag 10 (0x400L): scanError
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
