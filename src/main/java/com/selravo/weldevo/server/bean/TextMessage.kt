package com.selravo.weldevo.server.bean

/**
 * 文本消息
 */
open class TextMessage : MessageEntity() {

    /**
     * Copies the fields of a message received from the server into this one.
     */
    fun parseFromNet(entity: MessageEntity): TextMessage {
        id = entity.id
        msgId = entity.msgId
        fromId = entity.fromId
        toId = entity.toId
        sessionKey = entity.sessionKey
        content = entity.content
        msgType = entity.msgType
        displayType = entity.displayType
        status = entity.status
        created = entity.created
        updated = entity.updated
        return this
    }

    override val sendContent: ByteArray
        get() = (content ?: "").toByteArray(Charsets.UTF_8)
}
