/*
 * Hands the sub-user list reply for DeviceWorker.IMDevicesAdminSonBindListReq back to the
 * suspended caller. Send failure, timeout and a null parse resume with null. Any parsed reply is
 * passed through as is, with no status check and no ErrorEvent, so the caller must inspect its
 * fields itself.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class AdminSonBindListCallback(private val cont: CancellableContinuation<IMDevices.IMDevicesAdminSonBindListRsp?>) :
    ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "获取子用户列表，通讯失败")
        cont.resume(null)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesAdminSonBindListRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "获取子用户列表，结果为NULL")
            cont.resume(null)
            return
        }
        cont.resume(rsp)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "获取子用户列表，通讯超时")
        cont.resume(null)
    }
}
