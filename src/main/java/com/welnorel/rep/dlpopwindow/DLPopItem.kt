package com.welnorel.rep.dlpopwindow

import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter

/**
 * One row of DLPopupWindow (layout pop_item). Resource ids of 0 and an icon colour of 0 mean
 * "not set". The colour values are ARGB ints; iconPadding is in pixels.
 */
class DLPopItem(
    val iconResId: Int = 0,
    val iconColorValue: Int = 0,
    val iconPadding: Int = 0,
    val iconBgResId: Int = 0,
    val iconBgColorValue: Int = 0,
    val itemBgResId: Int = 0,
    val itemBgColorValue: Int = 0xFFFFFFFF.toInt(),
    val dividerColorValue: Int = 0xFFEEEEEE.toInt(),
    val dividerAlpha: Float = 1f,
    val textTitle: String? = "",
    val textMsg: String? = ""
) {
    companion object {
        @JvmStatic
        @BindingAdapter("itemBgRes")
        fun setConstraintLayoutBgRes(layout: ConstraintLayout, resId: Int) {
            if (resId != 0) {
                layout.setBackgroundResource(resId)
            }
        }

        @JvmStatic
        @BindingAdapter("iconBgRes")
        fun setImageBgRes(imageView: ImageView, resId: Int) {
            if (resId != 0) {
                imageView.setBackgroundResource(resId)
            }
        }

        @JvmStatic
        @BindingAdapter("iconColor")
        fun setImageColor(imageView: ImageView, color: Int) {
            if (color != 0) {
                imageView.setColorFilter(color)
            } else {
                imageView.clearColorFilter()
            }
        }

        @JvmStatic
        @BindingAdapter("iconRes")
        fun setImageRes(imageView: ImageView, resId: Int) {
            if (resId != 0) {
                imageView.setImageResource(resId)
            } else {
                imageView.setImageDrawable(null)
            }
        }
    }
}
