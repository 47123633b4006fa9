package com.selravo.ruizhi.utils

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull-to-refresh only while the list is scrolled to its top, so scrolling the list up does not
 * start a refresh.
 */
fun fixScrollConflict(recyclerView: RecyclerView, swipeRefreshLayout: SwipeRefreshLayout) {
    recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            swipeRefreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
        }
    })
}
