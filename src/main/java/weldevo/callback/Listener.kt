package weldevo.callback

/**
 * Outcome of one request: onReply when the reply arrived, onConnect when the request could not be
 * sent, onDisconnect when no reply came in time.
 */
interface Listener<T> {
    fun onConnect()

    fun onReply(response: T?)

    fun onDisconnect()
}
