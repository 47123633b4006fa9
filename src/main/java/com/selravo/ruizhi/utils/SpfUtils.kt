/*
 * Keeps one lazily created wrapper around a private SharedPreferences file named ruizhi_spf and
 * hands the file out through sharedPreferences().
 */
package com.selravo.ruizhi.utils

import android.content.Context
import android.content.SharedPreferences

import kotlin.jvm.JvmStatic

/**
 * The app's one SharedPreferences file (the DataConstantKt settings and the debug switch).
 */
class SpfUtils private constructor(context: Context) {
    private val spf: SharedPreferences = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE)

    fun sharedPreferences(): SharedPreferences = spf

    companion object {
        private const val SPF_NAME = "ruizhi_spf"

        @Volatile
        private var instance: SpfUtils? = null

        @JvmStatic
        fun getInstance(context: Context): SpfUtils =
            instance ?: synchronized(this) {
                // The second null check inside the lock lets only the first caller create the
                // instance; using the application context keeps the singleton from holding on to
                // an Activity.
                instance ?: SpfUtils(context.applicationContext ?: context).also { instance = it }
            }
    }
}
