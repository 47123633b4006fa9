/*
 * Maps a local integer message type to the protobuf MsgType enum, throwing
 * IllegalArgumentException for unknown numbers.
 */
package com.selravo.weldevo.server.helper

import com.selravo.weldevo.protobuf.IMBaseDefine

/**
 * 本地实体转换为 protobuf 消息
 */
object Java2ProtoBuf {

    fun getProtoMsgType(msgType: Int): IMBaseDefine.MsgType {
        return IMBaseDefine.MsgType.forNumber(msgType)
            ?: throw IllegalArgumentException("msgType is illegal, cause by #getProtoMsgType# $msgType")
    }
}
