package com.selravo.ruizhi.paging.factory

import android.content.Context

import androidx.paging.DataSource

import com.selravo.ruizhi.bean.RecordInfo
import com.selravo.ruizhi.paging.dataSource.RecordPagingSource

/**
 * Builds a RecordPagingSource for the records between startTime and endTime (epoch seconds),
 * starting at page 1. refresh() invalidates the current source, so the LivePagedListBuilder
 * built on this factory creates a new one and loads the list again.
 */
class RecordPagingFactory(
    private val context: Context,
    val startTime: Long,
    val endTime: Long
) : DataSource.Factory<Int, RecordInfo>() {

    private var dataSource: RecordPagingSource? = null

    override fun create(): DataSource<Int, RecordInfo> {
        return RecordPagingSource(context, 1, startTime, endTime).also { dataSource = it }
    }

    fun refresh() {
        dataSource?.invalidate()
    }
}
