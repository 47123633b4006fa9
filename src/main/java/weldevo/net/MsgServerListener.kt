package weldevo.net

/**
 * Events of the msgServer connection, reported by HeartBeatHandler and SocketClient.
 */
interface MsgServerListener {
    fun onConnected()

    fun onConnectFailed(cause: String)

    fun onDisconnected()

    /**
     * One decoded frame (a ByteBuf starting at the length field).
     */
    fun onRead(msg: Any?)
}
