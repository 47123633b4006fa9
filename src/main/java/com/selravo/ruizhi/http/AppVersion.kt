package com.selravo.ruizhi.http

import java.io.Serializable

/**
 * Latest released app version and its download page, as answered by HttpCall.await().
 * Read through KotlinJsonAdapterFactory; missing keys keep these defaults.
 */
data class AppVersion(
    var version: String = "",
    var url: String = ""
) : Serializable
