package unnamed

object TempUtils {
    /**
     * temp is in °C; returns it unchanged when isC, else converted to °F.
     */
    fun convertTemp(temp: Float, isC: Boolean): Float = if (isC) temp else temp * 9f / 5f + 32f
}
