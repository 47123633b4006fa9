package com.selravo.weldevo.server.impl

import androidx.lifecycle.MutableLiveData
import com.google.protobuf.GeneratedMessageV3
import com.selravo.weldevo.model.ServerUrl
import weldevo.callback.ReplyListener

/**
 * In sendRequest, serviceId and commandId select the server handler. For example, the heartbeat
 * sends service 7, command 1793. Results arrive only through the ReplyListener.
 */
interface ISocketWorker : IBaseWorker {

    /**
     * SDK目前是否和云端连通
     */
    val connectStatus: MutableLiveData<Boolean>

    /**
     * 访问路由服务,请求地址
     *
     * @return ServerUrl 服务器地址
     */
    suspend fun reqMsgServerAddress(): ServerUrl

    /**
     * 连接msgServer
     *
     * @return Boolean 是否成功
     */
    suspend fun connectMsgServer(): Boolean

    /**
     * Overload that takes the msgServer address from its caller.
     */
    suspend fun connectMsgServer(ip: String, port: Int): Boolean

    /**
     * 断开msgServer
     */
    fun disconnectMsgServer()

    /**
     * 发送一个请求
     *
     * @param request GeneratedMessageV3
     * @param serviceId Int
     * @param commandId Int
     * @param listener ReplyListener
     */
    fun sendRequest(request: GeneratedMessageV3, serviceId: Int, commandId: Int, listener: ReplyListener?)
}
