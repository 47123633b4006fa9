/*
 * Gender options, each with a stored index, a display string and an ARGB colour, and parsed back
 * from either form; unmatched input becomes UNKNOWN.
 */
package com.selravo.ruizhi.constant

import android.content.Context

import com.selravo.ruizhi.R

import kotlin.jvm.JvmStatic

enum class GenderType(val index: Int, val stringId: Int, val colorInt: Int) {
    UNKNOWN(0, R.string.unknown, 0xFF999999.toInt()),
    MAN(1, R.string.man, 0xFF3D99E1.toInt()),
    FEMALE(2, R.string.female, 0xFFF58282.toInt());

    companion object {
        @JvmStatic
        fun parseFromIndex(index: Int): GenderType = when (index) {
            MAN.index -> MAN
            FEMALE.index -> FEMALE
            else -> UNKNOWN
        }

        @JvmStatic
        fun parseFromString(context: Context, name: String): GenderType = when (name) {
            context.resources.getString(MAN.stringId) -> MAN
            context.resources.getString(FEMALE.stringId) -> FEMALE
            else -> UNKNOWN
        }
    }
}
