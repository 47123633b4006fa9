/*
 * Error event carrying a string resource id plus an optional code and message.
 */
package com.selravo.weldevo.server.event

import android.annotation.SuppressLint
import android.content.Context

data class ErrorEvent(val tag: Int, var code: String, var message: String) : BaseLiveEvent() {

  @SuppressLint("ResourceType")
  fun toString(context: Context): String {
    return with(context) {
      // Starts from the resource text and appends each non-empty part. For example, resource text
      // "Failed", code "401" and an empty message give "Failed,code=401".
      val sb = StringBuilder(resources.getString(tag))
      if (code.isNotEmpty()) {
        sb.append(",code=$code")
      }
      if (message.isNotEmpty()) {
        sb.append(",message=$message")
      }
      sb.toString()
    }
  }
}
