package unnamed

import android.view.View

/**
 * Click listener of the list and grid adapters: the screen registers a block with setOnItemClick,
 * the adapter reports clicks with onItemClick.
 */
class ItemClickListener {
    private var onItemClickListener: ((view: View, position: Int, item: Any?) -> Unit)? = null

    fun setOnItemClick(listener: (view: View, position: Int, item: Any?) -> Unit) {
        onItemClickListener = listener
    }

    fun onItemClick(view: View, position: Int, item: Any?) {
        onItemClickListener?.invoke(view, position, item)
    }
}
