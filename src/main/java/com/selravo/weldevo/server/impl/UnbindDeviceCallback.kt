/*
 * Resolves the sub-user unbind from DeviceWorker.IMDevicesUnBindReq to a Boolean. It parses the
 * same IMDevicesUnBindRsp as AdminUnbindCallback; only the log text and the error_unbind_device
 * resource differ.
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

class UnbindDeviceCallback(private val cont: CancellableContinuation<Boolean>) : ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "解绑设备，通讯失败")
        cont.resume(false)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesUnBindRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "解绑设备，结果为NULL")
            cont.resume(false)
            return
        }
        // Status 0 resumes true. Any other status is logged, posted as an ErrorEvent with its
        // number as text, and resumes false.
        if (rsp.status != 0) {
            LogUtils.e(TAG, "解绑设备，错误码=${rsp.status}")
            ErrorEvent(R.string.error_unbind_device, rsp.status.toString(), "").post()
            cont.resume(false)
        } else cont.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "解绑设备，通讯超时")
        cont.resume(false)
    }

}
