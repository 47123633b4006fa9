package unnamed

object VersionUtil {
    /**
     * Compares dotted versions part by part as numbers ("1.10" > "1.9"); a missing or non-numeric
     * part counts as 0. True only when remote is newer than local.
     */
    fun isUpdateAvailable(local: String, remote: String): Boolean {
        val localParts = local.trim().split(".")
        val remoteParts = remote.trim().split(".")
        for (i in 0 until maxOf(localParts.size, remoteParts.size)) {
            val l = localParts.getOrNull(i)?.toIntOrNull() ?: 0
            val r = remoteParts.getOrNull(i)?.toIntOrNull() ?: 0
            if (r != l) return r > l
        }
        return false
    }
}
