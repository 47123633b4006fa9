/*
 * Fixed Bluetooth LE identifiers used by the app: the UUIDs of the data service with its write and
 * notify characteristics, a separate OTA service with two characteristics, and a few numeric
 * limits.
 */
package com.selravo.ruizhi.constant

object BleConstant {
    const val TEST_DEVICE_NAME = "测试"
    const val SERVER_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
    const val CHARACTERISTIC_WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"
    const val CHARACTERISTIC_NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
    const val SEND_TIME = 20L

    // OTA 服务和特征
    const val OTA_SERVER_UUID = "f000ffc0-0451-4000-b000-000000000000"
    const val OTA_CHARACTERISTIC_C1_UUID = "f000ffc1-0451-4000-b000-000000000000"
    const val OTA_CHARACTERISTIC_C2_UUID = "f000ffc2-0451-4000-b000-000000000000"

    const val TEST_FAMILY_UUID = "12345678-1234-1234-1234-d61f2d5490d3"
    const val DATA_MAX_SIZE = 256
}
