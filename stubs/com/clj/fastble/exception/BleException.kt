// Stand-in for com.clj.fastble.exception.BleException (FastBleLib), which no registry serves.
// Written from the app's calls only: description.
package com.clj.fastble.exception

open class BleException(val code: Int, val description: String) {
    companion object {
        const val ERROR_CODE_TIMEOUT = 100
        const val ERROR_CODE_GATT = 101
        const val ERROR_CODE_OTHER = 102
    }

    override fun toString(): String = "BleException { code=$code, description='$description' }"
}
