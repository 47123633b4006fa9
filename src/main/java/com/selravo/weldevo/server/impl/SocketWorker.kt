/*
 * Keeps one long-lived connection to the message server. It fetches the server address over HTTP,
 * opens a SocketClient and suspends the caller until ConnectionCallback reports success or
 * failure. The callback posts the connection state to connectStatus and routes each incoming
 * packet. A packet goes to the reply listener waiting under its sequence number, or to
 * PacketDispatcher as a server push. sendRequest queues its listener in the shared ListenerQueue
 * before sending. msgServerThread holds the current client, and each new connect closes the
 * previous one first.
 */
package com.selravo.weldevo.server.impl

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.protobuf.CodedInputStream
import com.google.protobuf.GeneratedMessageV3
import com.selravo.weldevo.R
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.weldevo.http.DataBuffer
import com.selravo.weldevo.http.Header
import com.selravo.weldevo.http.HttpManager
import com.selravo.weldevo.model.ServerUrl
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.helper.PacketDispatcher
import com.selravo.weldevo.utils.LogUtils

import io.netty.buffer.ByteBuf
import io.netty.buffer.ByteBufInputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import weldevo.callback.ListenerQueue
import weldevo.callback.ReplyListener
import weldevo.net.HeartBeatHandler
import weldevo.net.MsgServerListener
import weldevo.net.SocketClient

internal class SocketWorker(
    val application: Application,
    override val connectStatus: MutableLiveData<Boolean> = MutableLiveData(false)
) : ISocketWorker {
    private val httpReq: HttpManager = HttpManager(application)


    private var msgServerThread: SocketClient? = null

    override suspend fun connectMsgServer(): Boolean {
        // Any exception from the address request is turned into a ServerUrl holding only its
        // message, so it is handled by the check below instead of being thrown to the caller.
        val serverAddressResponse = try {
            reqMsgServerAddress()
        } catch (e: Exception) {
            ServerUrl(msg = e.localizedMessage ?: "")
        }

        // A code of 0 means the address was obtained. Any other code is logged, posted as an
        // ErrorEvent and reported as a down connection.
        if (serverAddressResponse.code != 0) {
            LogUtils.e(
                TAG,
                "获取长连接服务器地址失败，错误码[${serverAddressResponse.code}]，提示信息：${serverAddressResponse.msg}"
            )
            ErrorEvent(
                R.string.error_req_msg_server_address,
                serverAddressResponse.code.toString(),
                serverAddressResponse.msg
            ).post()
            // 获取服务器地址失败，更新服务器连接状态
            connectStatus.postValue(false)
            return false
        }

        return connectMsgServer(serverAddressResponse.priorIP, serverAddressResponse.port)
    }

    override suspend fun connectMsgServer(ipAddress: String, port: Int): Boolean {
        // The previous client is closed first, so msgServerThread never refers to more than one
        // open client from this worker.
        disconnectMsgServer()
        // The coroutine stays suspended until ConnectionCallback resumes it, with true from
        // onConnected or false from onConnectFailed.
        return suspendCancellableCoroutine { continuation ->
            msgServerThread =
                SocketClient(ipAddress, port, HeartBeatHandler(application,ConnectionCallback(continuation, this@SocketWorker, ipAddress, port)))
            msgServerThread!!.start()
        }
    }

    /**
     * When there is no client this does nothing, so it can be called again after a disconnect.
     */
    override fun disconnectMsgServer() {
        msgServerThread?.let {
            it.close()
            msgServerThread = null
        }
    }

    override suspend fun reqMsgServerAddress(): ServerUrl {
        return httpReq.rdApi.getServiceUrl(UrlConstant.getInstance(application).ACCESS_MSG_ADDRESS)
    }

    private class ConnectionCallback(
        private val continuation: Continuation<Boolean>,
        private val worker: SocketWorker,
        private val ipAddress: String,
        private val port: Int
    ) : MsgServerListener {
        override fun onConnected() {
            // The listener queue is started before the caller is resumed, so it is running by the
            // time the caller can send requests.
            ListenerQueue.getInstance().start()
            LogUtils.i(TAG, "服务器连接成功")
            worker.connectStatus.postValue(true)
            continuation.resume(true)
        }

        override fun onConnectFailed(cause: String) {
            worker.disconnectMsgServer()
            LogUtils.e(TAG, "服务器连接失败，提示信息：${cause}")
            ErrorEvent(
                R.string.error_connect_msg_server,
                "",
                cause
            ).post()
            // 服务器连接失败，更新服务器连接状态
            worker.connectStatus.postValue(false)
            continuation.resume(false)
        }

        override fun onDisconnected() {
            // A client already replaced by a newer connect reports its close late: the new one stays.
            if (worker.msgServerThread.let { it != null && it.handler.listener !== this }) return
            LogUtils.i(TAG, "服务器断开连接")
            // Queued listeners are dropped and the client is cleared before logout, so logout runs
            // with the connection already marked down.
            ListenerQueue.getInstance().destroy()
            worker.connectStatus.postValue(false)
            worker.disconnectMsgServer()
            IMServer.getInstance(worker.application).loginWorker.onLogout()
        }


        override fun onRead(msg: Any?) {
            val byteBuf = msg as ByteBuf
            val buffer = DataBuffer(byteBuf)
            val header = Header()
            header.decode(buffer)
            val commandId =  header.commandId
            val serviceId =  header.serviceId
            LogUtils.e("onRead sid=" + serviceId + ", cid=" + commandId)
            val codedInputStream = CodedInputStream.newInstance(
                ByteBufInputStream(
                    buffer.buffer
                )
            )
            // 有等待中的监听器则为请求的回复，否则为服务器主动上报
            val listener = ListenerQueue.getInstance().removeListener(header.seqNum)
            if (listener != null) {
                LogUtils.i("接收到回复信息")
                listener.onReply(codedInputStream)
            } else {
                LogUtils.i("接收到上报信息")
                PacketDispatcher.handle(worker.application,serviceId, commandId, codedInputStream)
            }
        }
    }

    companion object {
        const val TAG = "SocketWorker"
    }

    override fun sendRequest(
        request: GeneratedMessageV3,
        serviceId: Int,
        commandId: Int,
        listener: ReplyListener?
    ) {
        val header = Header()
        header.createDefaultHeader(serviceId, commandId)
        // The length counts the header plus the serialized body. For example, a 20-byte message
        // gives 20 + HEADER_LENGTH.
        header.length = request.serializedSize + Header.HEADER_LENGTH
        // The listener is queued before the send, so a reply that arrives quickly still finds it
        // in onRead.
        ListenerQueue.getInstance().push(header.seqNum, listener)
        LogUtils.v("请求头参数：$header")
        LogUtils.v("请求数据参数：$request")

        // A missing client counts as a failed send, the same as send returning false.
        val sendFlag = (msgServerThread?.send(request, header) ?: false)
        if (!sendFlag) {
            // A failed send is reported to the listener through onSendFailed before the listener is
            // removed from the queue.
            listener?.onSendFailed()
            ListenerQueue.getInstance().removeListener(header.seqNum)
            LogUtils.e(TAG, "channel is close!")
        }
    }
}
