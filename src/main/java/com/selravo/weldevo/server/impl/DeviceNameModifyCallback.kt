/*
 * Resolves the rename request from DeviceWorker.IMDevicesNameModifyReq to a Boolean. Send failure,
 * timeout and a null parse resume false, and a parsed IMDevicesNameModifyRsp resumes true only
 * when status is 0.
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

class DeviceNameModifyCallback(private val cont: CancellableContinuation<Boolean>) : ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "修改设备名称，通讯失败")
        cont.resume(false)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesNameModifyRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "修改设备名称，结果为NULL")
            cont.resume(false)
            return
        }
        // A nonzero status is reported twice before the caller sees false: once in the log, and
        // once as an ErrorEvent with the rename string resource and the status as text.
        if (rsp.status != 0) {
            LogUtils.e(TAG, "修改设备名称，错误码=${rsp.status}")
            ErrorEvent(R.string.error_device_rename, rsp.status.toString(), "").post()
            cont.resume(false)
        } else cont.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "修改设备名称，通讯超时")
        cont.resume(false)
    }

}
