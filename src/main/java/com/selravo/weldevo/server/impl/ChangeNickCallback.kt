/*
 * Resolves the nickname change sent by DeviceWorker.IMChangeUserNickInfoReq to a Boolean for the
 * suspended caller. Unlike the device callbacks, it reads resultCode rather than status, from an
 * IMBuddy reply. Each of its three handlers resumes cont exactly once.
 */
package com.selravo.weldevo.server.impl

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.protobuf.IMBuddy
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.impl.DeviceWorker.Companion.TAG
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

import weldevo.callback.ReplyListener

class ChangeNickCallback(private val cont: CancellableContinuation<Boolean>) : ReplyListener() {

    /**
     * Handled as a failed send, so the caller gets false.
     */
    override fun onSendFailed() {
        LogUtils.e(TAG, "修改用户昵称，通讯失败")
        cont.resume(false)
    }

    override fun onReply(response: Any?) {
        // The cast throws if response is not a CodedInputStream, null included.
        val rsp = IMBuddy.IMChangeUserNickInfoRsp.parseFrom(response as CodedInputStream)
        if (rsp == null) {
            LogUtils.e(TAG, "修改用户昵称，结果为NULL")
            cont.resume(false)
            return
        }
        // A resultCode of 0 resumes true. For any other value, say 3, the ErrorEvent carries "3"
        // and the caller gets false.
        if (rsp.resultCode != 0) {
            LogUtils.e(TAG, "修改用户昵称，错误码=${rsp.resultCode}")
            ErrorEvent(R.string.error_user_nick_change, rsp.resultCode.toString(), "").post()
            cont.resume(false)
        } else cont.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(TAG, "修改用户昵称，通讯超时")
        cont.resume(false)
    }

}
