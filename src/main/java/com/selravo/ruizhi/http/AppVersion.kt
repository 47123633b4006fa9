package com.selravo.ruizhi.http

import java.io.Serializable

/**
 * Latest released app version and its download page, as answered by AppApi.getLatestVersion().
 * Read through KotlinJsonAdapterFactory; missing keys keep these defaults.
 */
data class AppVersion(
    var version: String = "",
    var url: String = ""
) : Serializable
