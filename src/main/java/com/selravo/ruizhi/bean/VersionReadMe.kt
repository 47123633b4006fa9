/*
 * Release notes for one app version, filled from a JSON object. The full version string is kept,
 * its first dot-separated part becomes a short label, and the content array becomes numbered
 * lines.
 */
package com.selravo.ruizhi.bean

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

data class VersionReadMe(var shortVersion: String = "",
                         var version: String = "",
                         var author: String = "",
                         var time: String = "",
                         var content: String = "") : Serializable {
    fun parseFromJson(jsonObject: JSONObject, version: String) {
        this.version = version
        val versionSplits = version.split(".")
        // For "2.3.1" this gives "V2"; a version with no dot yields "V" plus the whole string.
        shortVersion = "V" + versionSplits[0]
        author = jsonObject.optString("author")
        time = jsonObject.optString("time")
        val arr = jsonObject.optJSONArray("content") ?: JSONArray()
        val builder = StringBuilder()

        0.until(arr.length()).forEach {
            builder.append("${it + 1}、")
            builder.append(arr.getString(it))
            builder.append("\n")
        }
        content = builder.toString()
    }
}
