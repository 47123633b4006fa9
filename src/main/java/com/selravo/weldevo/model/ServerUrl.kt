/*
 * Mutable holder of ten server address and status values, all defaulted so a ServerUrl needs no
 * constructor arguments.
 */
package com.selravo.weldevo.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerUrl(
    var backupIP: String = "",
    var code: Int = -1,
    var discovery: String = "",
    var http: String = "",
    var msfsBackup: String = "",
    var msfsPrior: String = "",
    var msg: String = "",
    var port: Int = 0,
    var priorIP: String = "",
    var youIP: String = ""
)
