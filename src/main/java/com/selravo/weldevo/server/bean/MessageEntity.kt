/*
 * Carries a chat message for display and derives session data from its message type. sessionType
 * maps single and group text or audio types to a session kind, and getPeerId uses that kind to
 * pick the other party. buildSessionKey stores a key built from both through EntityChangeEngine.
 * The two byte-array contents are empty here and open for subclasses to override.
 */
package com.selravo.weldevo.server.bean

import com.selravo.weldevo.protobuf.IMBaseDefine.MsgType
import com.selravo.weldevo.protobuf.IMBaseDefine.SessionType
import com.selravo.weldevo.server.helper.EntityChangeEngine
import java.io.Serializable

/**
 * 用于聊天使用的显示实体类
 */
open class MessageEntity(
    var id: Long = 0,
    var msgId: Int = 0,
    var fromId: String? = "",
    var toId: String? = "",
    var sessionKey: String? = "",
    var content: String? = "",
    var msgType: Int = 0,
    var displayType: Int = 0,
    var status: Int = 0,
    var created: Int = 0,
    var updated: Int = 0
) : Serializable {

    /**
     * 构建SessionKey， 此函数一定要在设置了sessionType 或者设置了msgType后调用
     */
    fun buildSessionKey(isSend: Boolean) {
        val peerId = getPeerId(isSend)
        // sessionType is computed from msgType, so msgType must be set before this call or the key
        // uses the single-session fallback.
        sessionKey = EntityChangeEngine.getSessionKey(peerId, sessionType)
    }

    open val encryptContent: ByteArray
        get() = ByteArray(0)

    open val sendContent: ByteArray
        get() = ByteArray(0)

    /**
     * 获取对端的ID， 由于sendUser， contactUser， loginUser的存在，所以统一提供该函数
     *
     */
    fun getPeerId(isSend: Boolean): String? {
        // A received single-session message returns its sender. A group session always returns
        // toId, whether the message was sent or received.
        return if (isSend || sessionType != SessionType.SESSION_TYPE_SINGLE_VALUE) {
            toId
        } else {
            fromId
        }
    }

    /**
     * 根据消息的类型type， 获取session类型
     */
    val sessionType: Int
        get() {
            return if (msgType == MsgType.MSG_TYPE_SINGLE_TEXT_VALUE || msgType == MsgType.MSG_TYPE_SINGLE_AUDIO_VALUE) {
                SessionType.SESSION_TYPE_SINGLE_VALUE
            } else if (msgType == MsgType.MSG_TYPE_GROUP_TEXT_VALUE || msgType == MsgType.MSG_TYPE_GROUP_AUDIO_VALUE) {
                SessionType.SESSION_TYPE_GROUP_VALUE
            } else {
                // Any unmatched type, including the default 0 unless a constant equals it, counts
                // as a single session.
                SessionType.SESSION_TYPE_SINGLE_VALUE
            }
        }

    fun isSend(loginId:String) : Boolean{
        // A null fromId never equals the non-null loginId, so such a message counts as received.
        return loginId==fromId
    }
}
