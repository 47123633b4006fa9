package com.selravo.ruizhi.constant

import kotlin.jvm.JvmStatic

object RDServerConstant {
    /**
     * text is what the server picker shows and what is saved; apiUrl is the HTTP base URL
     * (UrlConstant.RD_MSG_URL) and iotUrl the IM route URL (UrlConstant.ACCESS_MSG_ADDRESS).
     * Both point at a server on this machine.
     */
    enum class RDServer(val text: String, val apiUrl: String, val iotUrl: String) {
        OUT_RELEASE("OUT_RELEASE", "http://127.0.0.1:18080/", "http://127.0.0.1:18080/route"),
        OUT_TEST("OUT_TEST", "http://127.0.0.1:18081/", "http://127.0.0.1:18081/route");

        companion object {
            /**
             * An unknown text gives OUT_RELEASE, the default server.
             */
            @JvmStatic
            fun parseText(text: String): RDServer = values().firstOrNull { it.text == text } ?: OUT_RELEASE
        }
    }
}
