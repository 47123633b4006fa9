/*
 * Keeps reply listeners keyed by a positive Int and fails the ones that wait too long. Callers get
 * the shared instance, push listeners, and take them back with removeListener. start launches a
 * background thread that, every second, removes each listener whose age has reached its timeout
 * and calls its onTimeout. The loop and other callers both remove entries through the synchronized
 * removeListener, so each entry is returned by at most one removal. destroy drops every pending
 * listener and ends the loop after its current sleep.
 */
package weldevo.callback

import com.selravo.weldevo.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

class ListenerQueue {
    /**
     * 管理监听器集合
     */
    private val listeners: ConcurrentHashMap<Int, ReplyListener> = ConcurrentHashMap()

    @Volatile
    private var stopped = false

    @Volatile
    private var running = false

    companion object {
        const val TAG = "ListenerQueue"

        @Volatile
        private var instance: ListenerQueue? = null

        @JvmStatic
        fun getInstance(): ListenerQueue =
                instance ?: synchronized(this) {
                    instance ?: ListenerQueue().also { instance = it }
                }

        /**
         * 执行一次超时检测
         */
        private fun checkTimeouts(queue: ListenerQueue) {
            queue.removeTimedOut()
        }
    }

    private fun startTimeoutLoop() {
        Thread(Runnable {
            while (!stopped) {
                checkTimeouts(this)
                Thread.sleep(1000)
            }
        }).start()
    }

    private fun stop() {
        stopped = true
    }

    /**
     * 检测超时监听器
     */
    private fun removeTimedOut() {
        val current = System.currentTimeMillis()
        listeners.entries.forEach {
            val key = it.key
            val listener = it.value
            // Example: a timestamp of 1000 and a timeout of 8000 expire at 9000 or later. With the
            // one-second poll, onTimeout can come up to about a second after that.
            if (current - listener.timestamp >= listener.timeout) {
                LogUtils.d(TAG, "find timeout msg")
                // onTimeout fires only if this call removed the entry. A key already removed
                // gives null and no callback.
                removeListener(key)?.onTimeout()
            }
        }
    }

    fun removeListener(key: Int): ReplyListener? {
        synchronized(this) {
            return if (listeners.containsKey(key)) {
                listeners.remove(key)
            } else null
        }
    }

    fun destroy() {
        LogUtils.d(TAG, "onDestroy ")
        // Cleared listeners get no onTimeout.
        listeners.clear()
        stop()
    }

    fun push(key: Int, listener: ReplyListener?) {
        if (key <= 0 || null == listener) {
            LogUtils.e(TAG, "push error, cause by Illegal params")
            return
        }
        // A second push with the same key replaces the earlier listener, and the replaced listener
        // then gets no onTimeout.
        this.listeners[key] = listener
    }

    fun start() {
        LogUtils.d(TAG, "onStart")
        stopped = false
        startTimeoutLoop()
    }
}
