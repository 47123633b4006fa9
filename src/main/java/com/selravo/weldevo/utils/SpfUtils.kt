/*
 * Opens the private preferences file "weldevo_spf" once per process and hands out that single
 * instance; later getInstance calls ignore their context.
 */
package com.selravo.weldevo.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The IM module's own preferences file.
 */
class SpfUtils private constructor(context: Context) {

    val spf: SharedPreferences = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val SPF_NAME = "weldevo_spf"

        @Volatile
        private var instance: SpfUtils? = null

        @JvmStatic
        fun getInstance(context: Context): SpfUtils =
            instance ?: synchronized(this) {
                // Checked again under the companion lock, so two threads never create two
                // instances.
                instance ?: SpfUtils(context.applicationContext ?: context).also { instance = it }
            }
    }
}
