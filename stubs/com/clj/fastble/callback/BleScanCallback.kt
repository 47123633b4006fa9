// Stand-in for com.clj.fastble.callback.BleScanCallback (FastBleLib), which no registry serves.
package com.clj.fastble.callback

import com.clj.fastble.data.BleDevice

/**
 * Scan events, delivered on the main looper.
 */
abstract class BleScanCallback {
    abstract fun onScanStarted(success: Boolean)

    abstract fun onScanning(bleDevice: BleDevice?)

    abstract fun onScanFinished(scanResultList: List<BleDevice>?)
}
