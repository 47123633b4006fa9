/*
 * Declares suspending message sending, as an entity or as text, each returning a Boolean, plus a
 * handler for protobuf message data.
 */
package com.selravo.weldevo.server.impl

import com.selravo.weldevo.protobuf.IMMessage
import com.selravo.weldevo.server.bean.MessageEntity
import com.selravo.weldevo.server.bean.TextMessage

/**
 * 消息
 * 接受和发送文本消息和其他消息
 */
interface IMessageWorker : IBaseWorker {
    suspend fun sendMessage(entity: MessageEntity): Boolean
    fun onReceiveMessage(message: IMMessage.IMMsgData)
    suspend fun sendText(textMessage: TextMessage): Boolean
}
