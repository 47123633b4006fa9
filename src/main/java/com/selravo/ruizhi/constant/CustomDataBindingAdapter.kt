/*
 * Data-binding adapters that turn plain ints, strings and enums from layout expressions into view
 * text, colours and images. Dates are built from separate year, month and day ints. Temperature
 * status codes from TempConstant pick both a label and a text colour through parallel branches, so
 * both adapters must handle the same set of codes. Resource ids are either applied directly or
 * looked up by name.
 */
package com.selravo.ruizhi.constant

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter

import com.selravo.ruizhi.R

import kotlin.jvm.JvmStatic

import unnamed.ResourceUtils
import unnamed.StringPadUtils
import unnamed.TimeUtils

object CustomDataBindingAdapter {

    @JvmStatic
    @BindingAdapter("dataYear", "dataMonth", "dataDay")
    @SuppressLint("SetTextI18n")
    fun setTextViewSelectData(view: TextView, dataYear: Int, dataMonth: Int, dataDay: Int) {
        // Month and day are each padded to width 2 through StringPadUtils and joined with hyphens;
        // the year is written as given.
        view.text = "${dataYear}-${StringPadUtils.padStart(dataMonth.toString(), 2)}-${StringPadUtils.padStart(dataDay.toString(), 2)}"
    }

    @JvmStatic
    @BindingAdapter("dataYearOnWeek", "dataMonthOnWeek", "dataDayOnWeek")
    fun setTextViewDataWeek(view: TextView, dataYearOnWeek: Int, dataMonthOnWeek: Int, dataDayOnWeek: Int) {
        val ctx = view.context
        // The result is read as 1 for Sunday up to 6 for Friday; any other value, 7 included,
        // shows Saturday.
        val str = when (TimeUtils.getDayOfWeek(TimeUtils.toCalendar(dataYearOnWeek, dataMonthOnWeek, dataDayOnWeek))) {
            1 -> ResourceUtils.getString(ctx, R.string.sunday)
            2 -> ResourceUtils.getString(ctx, R.string.monday)
            3 -> ResourceUtils.getString(ctx, R.string.tuesday)
            4 -> ResourceUtils.getString(ctx, R.string.wednesday)
            5 -> ResourceUtils.getString(ctx, R.string.thursday)
            6 -> ResourceUtils.getString(ctx, R.string.friday)
            else -> ResourceUtils.getString(ctx, R.string.saturday)
        }
        view.text = str
    }

    @JvmStatic
    @BindingAdapter("textInt")
    fun setTextViewRes(view: TextView, textInt: Int) {
        // textInt must be a valid string resource id.
        view.setText(textInt)
    }

    @JvmStatic
    @BindingAdapter("srcInt")
    fun setImageRes(img: ImageView, srcInt: Int) {
        img.setImageResource(srcInt)
    }

    @JvmStatic
    @BindingAdapter("srcString")
    fun setImageResByString(img: ImageView, srcStr: String) {
        // getIdentifier returns 0 when no mipmap has that name, so an unknown name leaves the
        // current image in place.
        val id = img.context.resources.getIdentifier(srcStr, "mipmap", img.context.packageName)
        if (id > 0) {
            img.setImageResource(id)
        }
    }

    @JvmStatic
    @BindingAdapter("memberBirthdayYear", "memberBirthdayMonth", "memberBirthdayDay")
    fun setTextViewMemberBirthday(view: TextView, year: Int, month: Int, day: Int) {
        // A year of 0 or below marks an unset birthday and shows the input prompt instead of a
        // date.
        if (year <= 0) {
            view.text = ResourceUtils.getString(view.context, R.string.please_input)
        } else {
            view.text = "$year-${StringPadUtils.padStart(month.toString(), 2)}-${StringPadUtils.padStart(day.toString(), 2)}"
        }
    }

    @JvmStatic
    @BindingAdapter("tempStatusInt")
    fun setTextViewTempStatus(view: TextView, statusInt: Int) {
        // A status outside the five handled codes leaves the previous text unchanged.
        if (statusInt == TempConstant.STATUS_HIGH || statusInt == TempConstant.STATUS_OVER_HIGH) {
            view.text = view.context.resources.getString(R.string.a_little_high)
        } else if (statusInt == TempConstant.STATUS_LOW || statusInt == TempConstant.STATUS_OVER_LOW) {
            view.text = view.context.resources.getString(R.string.a_little_low)
        } else if (statusInt == TempConstant.STATUS_NORMAL) {
            view.text = view.context.resources.getString(R.string.normal)
        }
    }

    @JvmStatic
    @BindingAdapter("tempColorStatusInt")
    fun setTextViewTempColorStatus(view: TextView, statusInt: Int) {
        // High codes use the error colour and low codes the hint colour; unmatched codes keep the
        // current colour.
        if (statusInt == TempConstant.STATUS_HIGH || statusInt == TempConstant.STATUS_OVER_HIGH) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextError))
        } else if (statusInt == TempConstant.STATUS_LOW || statusInt == TempConstant.STATUS_OVER_LOW) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextHint))
        } else if (statusInt == TempConstant.STATUS_NORMAL) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.colorTextNormal))
        }
    }

    @JvmStatic
    @BindingAdapter("bleScanError")
    fun setTextViewDeviceBleScanError(view: TextView, error: BleScanError) {
        // NONE has textId 0, which is not a resource id, so it clears the text rather than calling
        // setText(0).
        if (error.textId == 0) view.text = "" else view.setText(error.textId)
    }
}
