// Stand-in for com.clj.fastble.callback.BleNotifyCallback (FastBleLib), which no registry serves.
package com.clj.fastble.callback

import com.clj.fastble.exception.BleException

/**
 * Notification events of one characteristic, delivered on the main looper.
 */
abstract class BleNotifyCallback {
    abstract fun onNotifySuccess()

    abstract fun onNotifyFailure(exception: BleException?)

    abstract fun onCharacteristicChanged(data: ByteArray?)
}
