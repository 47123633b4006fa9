// Stand-in for com.clj.fastble.utils.HexUtil (FastBleLib), which no registry serves.
// Written from the app's calls only: formatHexString(ByteArray, Boolean).
package com.clj.fastble.utils

object HexUtil {
    /**
     * Two lower-case hex digits per byte, separated by spaces when [addSpace] is true.
     */
    @JvmStatic
    fun formatHexString(data: ByteArray?, addSpace: Boolean): String? {
        if (data == null || data.isEmpty()) return null
        val sb = StringBuilder()
        data.forEach {
            sb.append(String.format("%02x", it.toInt() and 0xFF))
            if (addSpace) sb.append(" ")
        }
        return sb.toString().trim()
    }
}
