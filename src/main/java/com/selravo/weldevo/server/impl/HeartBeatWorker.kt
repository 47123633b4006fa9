package com.selravo.weldevo.server.impl

import android.app.Application
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMOther
import com.selravo.weldevo.server.IMServer
import kotlinx.coroutines.suspendCancellableCoroutine

class HeartBeatWorker(private val application: Application) : IHeartBeatWorker {

    override suspend fun sendHeartBeatPacket(): Boolean {

        val imHeartBeat = IMOther.IMHeartBeat.newBuilder().build()
        val socketWorker = IMServer.getInstance(application).socketWorker

        // Suspends until HeartBeatCallback resumes it: true when a reply arrives, false from
        // onSendFailed or onTimeout. The request itself is not withdrawn on cancellation.
        return suspendCancellableCoroutine { continuation ->
            // 服务ID 7, 心跳命令ID 1793
            socketWorker.sendRequest(
                imHeartBeat,
                IMBaseDefine.ServiceID.SID_OTHER_VALUE,
                IMBaseDefine.OtherCmdID.CID_OTHER_HEARTBEAT_VALUE,
                HeartBeatCallback(continuation)
            )
        }
    }

    companion object {
        const val TAG = "HeartBeatWorker"
    }
}
