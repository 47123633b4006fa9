/*
 * Shows a list of DLPopItem entries in a PopupWindow that wraps its content and holds a
 * RecyclerView. The constructor inflates the layout, sets up the window and attaches a PopAdapter.
 * Row clicks from the adapter go through an internal listener, which calls the caller's listener
 * and then closes the window. updateList replaces the rows that are shown.
 */
package com.welnorel.rep.dlpopwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DLPopupWindow(val mContext: Context, var mList: List<DLPopItem>): PopupWindow() {
    private var onItemClickListener: OnItemClickListener? = null

    // Forwards the item click to the user's listener, then closes the popup
    private val adapterClickListener = object: OnItemClickListener {
        override fun onClick(position: Int, item: DLPopItem) {
            onItemClickListener?.onClick(position, item)
            // Dismissal comes after the caller's callback, so the callback runs while the popup is
            // still showing.
            dismiss()
        }
    }

    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private val mContentView: View = mInflater.inflate(R.layout.pop_window, null, false)
    private val mAdapter: PopAdapter

    /**
     * Runs after the property initializers declared above it, so adapterClickListener and
     * mContentView already exist here.
     */
    init {
        contentView = mContentView
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take input focus, so the back key can dismiss it.
        isFocusable = true
        // A non-null background together with isOutsideTouchable lets a touch outside the window
        // dismiss it.
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true

        val rcv = mContentView.findViewById<View>(R.id.rcv) as RecyclerView
        mAdapter = PopAdapter(mList, adapterClickListener)
        rcv.layoutManager = LinearLayoutManager(mContext)
        rcv.adapter = mAdapter
    }

    fun setOnItemClickListener(on: OnItemClickListener?) {
        onItemClickListener = on
    }

    fun updateList(list: List<DLPopItem>) {
        mAdapter.update(list)
    }

    interface OnItemClickListener {
        fun onClick(position: Int, item: DLPopItem)
    }
}
