/*
 * Returns the arming status reply for DeviceWorker.IMQueryPushArmingShieldReq, or null. null
 * covers send failure, timeout, a null parse and a nonzero resultCode, so the caller cannot tell
 * these apart; only the last posts an ErrorEvent.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.protobuf.IMLogin
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class QueryPushArmingShieldCallback(private val cont: CancellableContinuation<IMLogin.IMQueryPushArmingShieldRsp?>) :
    ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "获取安防状态，通讯失败")
        cont.resume(null)
    }

    override fun onReply(response: Any?) {
        val rsp = IMLogin.IMQueryPushArmingShieldRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "获取安防状态，结果为NULL")
            cont.resume(null)
            return
        }
        // A reply with resultCode 0 is passed through whole. With resultCode 2, the event carries
        // "2" and the caller gets null.
        if (rsp.resultCode != 0) {
            LogUtils.e(TAG, "获取安防状态，错误码=${rsp.resultCode}")
            ErrorEvent(R.string.error_get_safe_mode, rsp.resultCode.toString(), "").post()
            cont.resume(null)
        } else cont.resume(rsp)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "获取安防状态，通讯超时")
        cont.resume(null)
    }

}
