package unnamed

import android.content.Context

object ResourceUtils {
    fun getString(context: Context, id: Int): String = context.resources.getString(id)

    fun getStringArray(context: Context, id: Int): Array<String> = context.resources.getStringArray(id)

    /**
     * The id of the mipmap called name (no extension), or 0 if there is none.
     */
    fun getImageResId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "mipmap", context.packageName)

    /**
     * The id of the drawable called name (no extension), or 0 if there is none.
     */
    fun getDrawableByName(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "drawable", context.packageName)
}
