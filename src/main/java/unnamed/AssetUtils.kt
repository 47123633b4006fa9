package unnamed

import android.content.Context

object AssetUtils {
    /**
     * Whole text of an asset file, read as UTF-8. A missing file throws IOException.
     */
    fun readText(context: Context, fileName: String): String {
        return context.assets.open(fileName).bufferedReader(Charsets.UTF_8).use { it.readText() }
    }
}
