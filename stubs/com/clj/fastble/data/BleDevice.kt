// Stand-in for com.clj.fastble.data.BleDevice (FastBleLib, com.github.Jasonchenlijian:FastBle), which no registry serves.
// Written from the app's calls only: name and mac.
package com.clj.fastble.data

/**
 * A device found by a scan: its advertised name (null when it advertises none) and its MAC.
 * BleManager hands out one instance per MAC.
 */
class BleDevice(val name: String?, val mac: String) {
    override fun toString(): String = "BleDevice($name, $mac)"
}
