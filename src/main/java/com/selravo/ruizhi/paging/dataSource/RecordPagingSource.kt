/*
 * Loads pages of RecordInfo for the paging library by requesting the family API's member record
 * list for a page number and a start/end time range. Both loadInitial and loadAfter go through
 * fetchRecords, which runs the request in a GlobalScope coroutine and reports back through a
 * RecordListListener. The initial load passes page and page + 1 as its keys, and each later load
 * passes its own key plus one as the next key. Loading backwards does nothing.
 */
package com.selravo.ruizhi.paging.dataSource

import android.content.Context

import androidx.paging.PageKeyedDataSource

import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.RecordInfo
import com.selravo.ruizhi.constant.getSpfSelectMember
import com.selravo.ruizhi.http.HttpJob

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecordPagingSource(
    private val context: Context,
    private var page: Int = 1,
    private var start: Long = 0,
    private var end: Long = 0
) : PageKeyedDataSource<Int, RecordInfo>() {

    interface RecordListListener {
        fun onRecordsLoaded(list: MutableList<RecordInfo>)
    }

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, RecordInfo>
    ) {
        fetchRecords(page, object : RecordListListener {
            override fun onRecordsLoaded(list: MutableList<RecordInfo>) {
                // With the default page 1, the previous key is 1 and the next key is 2, so
                // loadAfter then gets key 2.
                callback.onResult(list, page, page + 1)
            }

        })
    }

    /**
     * The body is empty, so no earlier page is fetched and this callback is never invoked.
     */
    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, RecordInfo>) {
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, RecordInfo>) {
        fetchRecords(params.key, PageLoadCallbackAdapter(callback, params))
    }

    fun fetchRecords(currentPage: Int, listener: RecordListListener) {
        GlobalScope.launch {
            val uuid = MyApp.getApp().appDataModel.userInfoLive.value?.uuid ?: ""
            val token = IMServer.getInstance(MyApp.getApp()).loginWorker.token.value ?: ""
            val familyUid = MyApp.getApp().appDataModel.familyInfoLive.value?.familyUUid ?: ""
            // Without a token, user uuid or family uuid the request is skipped and an empty page
            // is delivered, so the paging callback still completes.
            if (token.isEmpty() || uuid.isEmpty() || familyUid.isEmpty()) {
                listener.onRecordsLoaded(mutableListOf())
                return@launch
            }
            val member = context.getSpfSelectMember()
            val result = HttpJob.getInstance(context).familyApi
                .getMemberRecordList(token, uuid, familyUid, member, currentPage, start, end)
            // On a non-"0" error code an ErrorEvent is posted and the load ends with an empty
            // page, so the paging callback is still invoked.
            if (result.errorCode != "0") {
                ErrorEvent(R.string.load_failed, result.errorCode, result.msg).post()
                listener.onRecordsLoaded(mutableListOf())
                return@launch
            }
            listener.onRecordsLoaded(result.result.toMutableList())
        }
    }


    private class PageLoadCallbackAdapter(
        private val callback: LoadCallback<Int, RecordInfo>,
        private val params: LoadParams<Int>
    ) : RecordListListener {
        override fun onRecordsLoaded(list: MutableList<RecordInfo>) {
            // Key 2 fetches page 2 and sets the next key to 3.
            callback.onResult(list, params.key + 1)
        }

    }

}
