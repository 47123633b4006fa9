/*
 * Turns a ReplyListener's callbacks into a coroutine result: a reply resumes the suspended caller
 * with true, and a send failure or a timeout resumes it with false, each after logging under
 * HeartBeatWorker's tag.
 */
package com.selravo.weldevo.server.impl

import com.selravo.weldevo.utils.LogUtils
import kotlinx.coroutines.CancellableContinuation
import weldevo.callback.ReplyListener
import kotlin.coroutines.resume

class HeartBeatCallback(
    private val continuation: CancellableContinuation<Boolean>
) : ReplyListener() {

    override fun onSendFailed() {
        LogUtils.e(
            HeartBeatWorker.TAG,
            "心跳失败"
        )
        // A continuation can be resumed only once per request.
        continuation.resume(false)
    }

    override fun onReply(response: Any?) {
        LogUtils.e(
            HeartBeatWorker.TAG,
            "心跳成功"
        )
        continuation.resume(true)
    }

    override fun onTimeout() {
        LogUtils.e(
            HeartBeatWorker.TAG,
            "心跳超时"
        )
        continuation.resume(false)
    }
}
