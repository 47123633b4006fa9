package weldevo.callback

/**
 * Outcome of one request: onReply when the reply arrived, onSendFailed when the request could
 * not be sent, onTimeout when no reply came in time.
 */
interface Listener<T> {
    fun onSendFailed()

    fun onReply(response: T?)

    fun onTimeout()
}
