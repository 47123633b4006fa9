/*
 * Resolves the push token registration from DeviceWorker.IMPushTokenReq to a Boolean for the
 * suspended caller. Each handler resumes cont once: false on send failure, timeout or a null
 * parse, and otherwise true exactly when resultCode is 0.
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

class PushTokenCallback(private val cont: CancellableContinuation<Boolean>) : ReplyListener() {
    override fun onSendFailed() {
        LogUtils.e(TAG, "推送TOKEN，通讯失败")
        cont.resume(false)
    }

    override fun onReply(response: Any?) {
        val rsp = IMLogin.IMPushTokenRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "推送TOKEN，结果为NULL")
            cont.resume(false)
            return
        }
        // A nonzero resultCode is posted as an ErrorEvent. The caller still receives false.
        if (rsp.resultCode != 0) {
            LogUtils.e(TAG, "推送TOKEN，错误码=${rsp.resultCode}")
            // The string resource here is error_push_bind, the same one AdminBindAppCallback
            // posts, so the two failures share a message and differ only in the code text.
            ErrorEvent(R.string.error_push_bind, rsp.resultCode.toString(), "").post()
            cont.resume(false)
        } else cont.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "推送TOKEN，通讯超时")
        cont.resume(false)
    }

}
