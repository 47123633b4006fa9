package com.selravo.weldevo.constant

import android.content.Context

/**
 * Server addresses of the IM module, one instance per process.
 *
 * The fields are plain JVM fields, so they can be assigned as properties
 * (`UrlConstant.getInstance(ctx).RD_MSG_URL = url`) and set through the setters
 * (`UrlConstant.getInstance(ctx).setRD_MSG_URL(url)`).
 */
class UrlConstant private constructor() {

    /**
     * Base URL of the http api
     */
    @JvmField
    var RD_MSG_URL: String = ""

    /**
     * URL of the route service that answers with the msgServer address (ServerUrl)
     */
    @JvmField
    var ACCESS_MSG_ADDRESS: String = ""

    /**
     * App id sent with the login request
     */
    @JvmField
    var APPID: String = ""

    fun setRD_MSG_URL(url: String) {
        RD_MSG_URL = url
    }

    fun setACCESS_MSG_ADDRESS(url: String) {
        ACCESS_MSG_ADDRESS = url
    }

    fun setAPPID(appId: String) {
        APPID = appId
    }

    companion object {
        @Volatile
        private var instance: UrlConstant? = null

        @JvmStatic
        fun getInstance(context: Context): UrlConstant =
            instance ?: synchronized(this) {
                instance ?: UrlConstant().also { instance = it }
            }
    }
}
