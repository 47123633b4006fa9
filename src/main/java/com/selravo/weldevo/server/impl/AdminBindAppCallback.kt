/*
 * Turns the reply to the admin bind request sent by DeviceWorker.IMDevicesBindReq into a Boolean
 * for the suspended caller. Each handler resumes cont once: false on send failure, timeout or a
 * null parse, and for a parsed reply true only when status is 0.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class AdminBindAppCallback(private val cont: CancellableContinuation<Boolean>) : ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "推送到服务器，通讯失败")
        cont.resume(false)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesAdminBindAppRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "推送到服务器，结果为NULL")
            cont.resume(false)
            return
        }
        // A nonzero status such as 7 is posted as an ErrorEvent carrying the text "7" before cont
        // resumes with false.
        if (rsp.status != 0) {
            LogUtils.e(TAG, "推送到服务器，错误码=${rsp.status}")
            ErrorEvent(R.string.error_push_bind, rsp.status.toString(), "").post()
            cont.resume(false)
        } else cont.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "推送到服务器，通讯超时")
        cont.resume(false)
    }


}
