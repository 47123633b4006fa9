/*
 * Base for listeners that expect a reply. Either constructor stamps the creation time, and
 * ListenerQueue measures the timeout from that stamp, which is 8000 ms unless one is given.
 */
package weldevo.callback

/**
 * 带超时时长的监听者
 */
abstract class ReplyListener : Listener<Any> {
    /**
     * 超时时长（毫秒
     */
    var timeout: Long = DEFAULT_TIMEOUT

    /**
     * 监听创建时间, 目前用于汇报超时监听
     */
    var timestamp: Long = 0

    constructor() {
        timestamp = System.currentTimeMillis()
    }

    constructor(timeOut: Long) {
        timeout = timeOut
        timestamp = System.currentTimeMillis()
    }

    companion object {
        /**
         * 默认超时设置
         */
        const val DEFAULT_TIMEOUT: Long = 8000
    }

}
