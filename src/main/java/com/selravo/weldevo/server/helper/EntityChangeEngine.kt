package com.selravo.weldevo.server.helper

/**
 * 实体之间的转换
 */
object EntityChangeEngine {

    /**
     * The session key is "sessionType_peerId".
     */
    fun getSessionKey(peerId: String?, sessionType: Int): String {
        return "${sessionType}_$peerId"
    }
}
