/*
 * Reads the bundled readme.json asset and returns the release notes stored under the given version
 * key; if that key holds no object, an empty VersionReadMe with blank fields comes back.
 */
@file:JvmName("VersionReadMeKt")

package com.selravo.ruizhi.bean

import android.content.Context

import org.json.JSONObject

import unnamed.AssetUtils

fun Context.getLocalVersionReadMe(version: String): VersionReadMe {
    val readMeText = AssetUtils.readText(this, "readme.json")
    val jsonObject = JSONObject(readMeText)
    val versionObject = jsonObject.optJSONObject(version)
    return if (versionObject != null) {
        val versionReadMe = VersionReadMe()
        versionReadMe.parseFromJson(versionObject, version)
        versionReadMe
    } else {
        VersionReadMe()
    }
}
