/*
 * Reasons a Bluetooth scan cannot start, each tied to a string resource; NONE carries 0, meaning
 * no message.
 */
package com.selravo.ruizhi.constant

import com.selravo.ruizhi.R

enum class BleScanError(val textId: Int) {
    NONE(0),
    NO_BLE(R.string.scan_condition_error_1),
    BLE_DISABLE(R.string.scan_condition_error_2),
    NO_LOCATION_PERMISSION(R.string.scan_condition_error_3),
    LOCATION_SERVER_CLOSE(R.string.scan_condition_error_4)
}
