package unnamed

object StringPadUtils {
    /**
     * Pads str with '0' on the left to length characters, e.g. ("7", 2) gives "07". A longer str
     * is returned unchanged.
     */
    fun padStart(str: String, length: Int): String = str.padStart(length, '0')

    /**
     * Length in bytes of a double-byte charset: characters above U+00FF (Chinese and other wide
     * text) count 2, all others 1.
     */
    fun getByteLength(str: String): Int = str.sumOf { c -> if (c.code > 0xFF) 2 else 1 }
}
