package com.selravo.ruizhi.constant

import com.selravo.ruizhi.R

/**
 * Maps each Bluetooth connection state to the icon resource that shows it.
 */
enum class BleStatus (val iconId: Int) {
    DISABLE(R.mipmap.icon_ble_disable),
    DISCONNECT(R.mipmap.icon_ble_disconnect),
    CONNECTED(R.mipmap.icon_ble_connected)
}
