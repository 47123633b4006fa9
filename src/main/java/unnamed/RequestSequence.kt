package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * Rolling sequence number put in byte 3 of every request; the device echoes it in its reply.
 * Callers keep only the low 8 bits (toByte), so it wraps every 256 requests.
 */
object RequestSequence {
    val counter = Counter()

    class Counter {
        private val value = AtomicInteger(0)

        fun next(): Int = value.getAndIncrement() and 0xFF
    }
}
