/*
 * Returns the QR code reply from DeviceWorker.IMDevicesSonBindAddQRCodeReq to the suspended
 * caller, or null. Success is judged by the QR string, not by status; status is read only for the
 * log and the ErrorEvent.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume
import kotlin.text.equals

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class QrCodeCallback(private val cont: CancellableContinuation<IMDevices.IMDevicesSonBindAddQRCodeRsp?>) :
    ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(TAG, "获取二维码，通讯失败")
        cont.resume(null)
    }

    override fun onReply(response: Any?) {
        val rsp = IMDevices.IMDevicesSonBindAddQRCodeRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "获取二维码，结果为NULL")
            cont.resume(null)
            return
        }
        // Rejects a reply that has no qrcodeString field or whose string equals "NoBind" ignoring
        // case, so "nobind" also fails. Any other string, even "x", is returned with the reply.
        if (!rsp.hasQrcodeString() || rsp.qrcodeString.equals(
                "NoBind",
                true
            )
        ) {
            LogUtils.e(TAG, "获取二维码，错误码=${rsp.status}")
            ErrorEvent(R.string.error_req_qr_code, rsp.status.toString(), "").post()
            cont.resume(null)
        } else cont.resume(rsp)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "获取二维码，通讯超时")
        cont.resume(null)
    }

}
