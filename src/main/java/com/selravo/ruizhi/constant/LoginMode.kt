/*
 * How the user signs in, stored by index; parseFromIndex maps 1 and 2 and falls back to PHONE for
 * anything else.
 */
package com.selravo.ruizhi.constant

import kotlin.jvm.JvmStatic

/**
 * 1 账户
 * 2 微信
 */
enum class LoginMode(val index: Int) {
    PHONE(1), WX(2);

    companion object {
        @JvmStatic
        fun parseFromIndex(index: Int): LoginMode = when (index) {
            PHONE.index -> PHONE
            WX.index -> WX
            else -> PHONE
        }
    }
}
