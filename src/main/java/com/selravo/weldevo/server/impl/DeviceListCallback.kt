/*
 * Returns the main device list reply from DeviceWorker.IMDevicesListMainReq to the suspended
 * caller. It shares DeviceBindListCallback's logic and log text but parses IMDevicesListRsp. null
 * stands for send failure, timeout or a null parse, and any parsed reply is passed on without a
 * status check.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class DeviceListCallback(private val cont: CancellableContinuation<IMDevices.IMDevicesListRsp?>) :
    ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "获取设备列表，通讯失败")
        cont.resume(null)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesListRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "获取设备列表，结果为NULL")
            cont.resume(null)
            return
        }
        cont.resume(rsp)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "获取设备列表，通讯超时")
        cont.resume(null)
    }

}
