// Stand-in for com.clj.fastble.callback.BleWriteCallback (FastBleLib), which no registry serves.
package com.clj.fastble.callback

import com.clj.fastble.exception.BleException

/**
 * Write events, delivered on the main looper. The stand-in writes in one packet: current = total = 1.
 */
abstract class BleWriteCallback {
    abstract fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?)

    abstract fun onWriteFailure(exception: BleException?)
}
