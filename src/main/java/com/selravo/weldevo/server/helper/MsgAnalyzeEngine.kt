/*
 * Converts a protobuf MsgInfo from the server into a TextMessage: the header fields and the
 * UTF-8-decoded payload are copied into a plain MessageEntity, which the TextMessage then reads
 * through parseFromNet.
 */
package com.selravo.weldevo.server.helper

import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.server.bean.MessageEntity
import com.selravo.weldevo.server.bean.TextMessage

/**
 * 简介：分析消息实体
 */

internal object MsgAnalyzeEngine {
    fun analyzeMessage(msgInfo: IMBaseDefine.MsgInfo): MessageEntity {
        val messageEntity = MessageEntity()
        messageEntity.created = msgInfo.createTime
        messageEntity.updated = msgInfo.createTime
        messageEntity.fromId = msgInfo.fromSessionUuid
        messageEntity.msgId = msgInfo.msgId
        messageEntity.msgType = ProtoBuf2Java.getJavaMsgType(msgInfo.msgType)
        messageEntity.status = 3
        messageEntity.content = msgInfo.msgData.toStringUtf8()

        // Every incoming message becomes a TextMessage, whatever msgType holds.
        val textMessage = TextMessage()
        textMessage.parseFromNet(messageEntity)
        return textMessage
    }
}
