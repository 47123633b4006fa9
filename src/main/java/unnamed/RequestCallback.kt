package unnamed

/**
 * Handlers of one request: the sender registers them with the block forms, the service and
 * CharacteristicRegistry fire them with the plain forms.
 */
class RequestCallback {
    private var response: ((ByteArray) -> Unit)? = null
    private var fail: (() -> Unit)? = null
    private var timeout: (() -> Unit)? = null

    fun onResponse(block: (ByteArray) -> Unit) {
        response = block
    }

    fun onFail(block: () -> Unit) {
        fail = block
    }

    fun onTimeout(block: () -> Unit) {
        timeout = block
    }

    fun onResponse(data: ByteArray) {
        response?.invoke(data)
    }

    fun onFail() {
        fail?.invoke()
    }

    fun onTimeout() {
        timeout?.invoke()
    }
}
