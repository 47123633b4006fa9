/*
 * Each call logs only while enable is true. initLog changes that for every later call on any
 * thread, and the field is volatile so the change is seen at once. A null message is logged as the
 * text "null", and calls without a tag use "weldevo".
 */
package com.selravo.weldevo.utils

import android.util.Log

/**
 * Thin wrapper of android.util.Log; initLog switches the output on and off.
 */
object LogUtils {
    private const val TAG = "weldevo"

    @Volatile
    private var enable = true

    @JvmStatic
    fun initLog(enable: Boolean) {
        this.enable = enable
    }

    @JvmStatic
    fun v(msg: String?) {
        if (enable) Log.v(TAG, msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        if (enable) Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(msg: String?) {
        if (enable) Log.i(TAG, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        if (enable) Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String?) {
        if (enable) Log.e(TAG, msg ?: "null")
    }

    @JvmStatic
    fun e(tag: String, msg: String?) {
        if (enable) Log.e(tag, msg ?: "null")
    }
}
