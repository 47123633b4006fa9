package unnamed

/**
 * Byte helpers for the thermometer frames: AA len cmd seq payload… checksum.
 */
object ByteUtils {
    /**
     * "6553f100" → 65 53 F1 00. An odd length gets a leading 0.
     */
    fun hexToBytes(hex: String): ByteArray {
        val s = if (hex.length % 2 == 0) hex else "0$hex"
        return ByteArray(s.length / 2) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
    }

    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        bytes.forEach { sb.append(String.format("%02x", it.toInt() and 0xFF)) }
        return sb.toString()
    }

    /**
     * Big-endian, the low [size] bytes of [value].
     */
    fun longToBytes(value: Long, size: Int): ByteArray {
        return ByteArray(size) { ((value shr (8 * (size - 1 - it))) and 0xFF).toByte() }
    }

    /**
     * The frame check: low 8 bits of the sum of all bytes before it.
     */
    fun checksum(bytes: ByteArray, length: Int = bytes.size): Byte {
        var sum = 0
        for (i in 0 until length) sum += bytes[i].toInt() and 0xFF
        return sum.toByte()
    }

    /**
     * Completes a frame that already starts with 0xAA and its length byte by appending the
     * checksum; the length byte counts every byte after 0xAA up to the checksum.
     */
    fun pack(bytes: ByteArray): ByteArray {
        return bytes + checksum(bytes)
    }
}
