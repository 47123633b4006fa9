/*
 * Turns received protobuf message data into local entities. getMessageEntity copies the sender,
 * session, id, create time, type and UTF-8 content into a MessageEntity, then copies that into a
 * TextMessage. The result is therefore always a TextMessage, whatever the message type.
 */
package com.selravo.weldevo.server.helper

import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMMessage
import com.selravo.weldevo.server.bean.MessageEntity
import com.selravo.weldevo.server.bean.TextMessage

/**
 * protobuf 消息转换为本地实体
 */
object ProtoBuf2Java {

    /**
     * The local msgType takes the protocol numbers (1, 2, 17, 18).
     */
    fun getJavaMsgType(msgType: IMBaseDefine.MsgType): Int {
        return msgType.number
    }

    fun getMessageEntity(msgData: IMMessage.IMMsgData): MessageEntity {
        val messageEntity = MessageEntity()
        messageEntity.fromId = msgData.fromUserUuid
        messageEntity.toId = msgData.toSessionUuid
        messageEntity.msgId = msgData.msgId
        messageEntity.created = msgData.createTime
        messageEntity.updated = msgData.createTime
        messageEntity.msgType = getJavaMsgType(msgData.msgType)
        messageEntity.content = msgData.msgData.toStringUtf8()

        // id, sessionKey, displayType and status keep MessageEntity's defaults, since this method
        // never sets them.
        val textMessage = TextMessage()
        textMessage.parseFromNet(messageEntity)
        return textMessage
    }
}
