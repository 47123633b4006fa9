package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Requests waiting for a reply, by device MAC, service and characteristic. A reply matches an
 * entry when its byte at [Entry.index] equals [Entry.value]. An entry not answered within
 * [TIMEOUT] ms is removed and gets onTimeout.
 */
class CharacteristicRegistry private constructor() {
    companion object {
        const val TIMEOUT = 5000L
        private val registry = CharacteristicRegistry()

        fun instance(): CharacteristicRegistry = registry
    }

    class Entry(
        val mac: String,
        val service: String,
        val characteristic: String,
        val value: Byte,
        val index: Int,
        val callback: RequestCallback
    )

    private val entries = mutableListOf<Entry>()
    private val handler = Handler(Looper.getMainLooper())

    fun register(mac: String, service: String, characteristic: String, value: Byte, index: Int, callback: RequestCallback) {
        val entry = Entry(mac, service, characteristic, value, index, callback)
        synchronized(entries) { entries.add(entry) }
        handler.postDelayed({
            val waiting = synchronized(entries) { entries.remove(entry) }
            if (waiting) entry.callback.onTimeout()
        }, TIMEOUT)
    }

    fun find(mac: String, service: String, characteristic: String): List<Entry> {
        return synchronized(entries) {
            entries.filter { it.mac == mac && it.service == service && it.characteristic == characteristic }
        }
    }

    fun remove(entry: Entry) {
        synchronized(entries) { entries.remove(entry) }
    }
}
