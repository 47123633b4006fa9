/*
 * Shows the temperature history records stored on a connected BLE device and lets the user select
 * them. Selected records can be uploaded to a family member's account and then deleted from the
 * device, or deleted directly. The BLE service arrives through the host activity's live data, and
 * each non-null service triggers loadRecords, which pages through getHistory and fills the record
 * adapter. Both delete paths end with removeSelected and updateDeviceRecordCount, so the shared
 * device-status map matches the adapter. Device and network work runs in GlobalScope, and view and
 * adapter changes switch to Dispatchers.Main.
 */
package com.selravo.ruizhi.activity.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.welnorel.dialog.startLoad
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.adapter.DeviceRecordListAdapter
import com.selravo.ruizhi.adapter.RecordMemberAdapter
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.TempConstant
import com.selravo.ruizhi.constant.getSpfSelectMember
import com.selravo.ruizhi.databinding.FragmentDeviceRecordListBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.service.RDBleService
import com.selravo.ruizhi.utils.fixScrollConflict
import kotlinx.coroutines.Dispatchers
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONArray
import unnamed.AppDataModel
import unnamed.deleteRecords
import unnamed.getHistory
import unnamed.HistoryData
import unnamed.DeviceDataModel
import unnamed.ResourceUtils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@AndroidEntryPoint
class DeviceRecordListFragment : Hilt_DeviceRecordListFragment() {

    private lateinit var binding: FragmentDeviceRecordListBinding
    @Inject
    lateinit var appDataModel: AppDataModel
    @Inject
    lateinit var dataModel: DeviceDataModel

    private lateinit var memberAdapter: RecordMemberAdapter
    private lateinit var recordAdapter: DeviceRecordListAdapter

    /**
     * Stays null until bleServiceLive emits a service; every action that talks to the device
     * checks it first and stops early when it is null.
     */
    private var service: RDBleService? = null

    /**
     * Holds the current delete confirmation, so a second tap on the delete button dismisses the
     * earlier dialog before building a new one.
     */
    private var dialog: ButtonDialog? = null

    /**
     * All views and observers are wired here, which relies on onCreateView having already set
     * binding; observers use viewLifecycleOwner so they stop when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        fixScrollConflict(binding.recyclerList, binding.swipeRefresh)
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        // Without a service the gesture only cancels the spinner; otherwise it reloads the whole
        // history from the device.
        binding.swipeRefresh.setOnRefreshListener {
            if (service == null) {
                binding.swipeRefresh.isRefreshing = false
            } else {
                service?.let { serv ->
                    this.loadRecords(serv)
                }
            }
        }

        // Starting as true lets the first non-empty selection trigger the scroll in the selection
        // observer below.
        binding.isSelectEmpty = true

        memberAdapter = RecordMemberAdapter()
        binding.rcvMember.layoutManager = LinearLayoutManager(
            hostActivity, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rcvMember.adapter = memberAdapter

        recordAdapter = DeviceRecordListAdapter()
        binding.recyclerList.layoutManager = LinearLayoutManager(hostActivity)
        binding.recyclerList.adapter = recordAdapter

        // A null emission clears service, which disables device actions, but the records already
        // shown are kept.
        hostActivity.bleServiceLive.observe(this.viewLifecycleOwner, { serv ->
            this.service = serv
            if (null != serv) {
                this.loadRecords(serv)
            }
        })

        appDataModel.memberInfoListLive.observe(this.viewLifecycleOwner, { list ->
            if (null != list) {
                memberAdapter.update(list)
            }
        })

        recordAdapter.selectIndexListLive.observe(this.viewLifecycleOwner, { selectedIndexes ->
            val isEmpty = selectedIndexes.isNullOrEmpty()
            // Scrolls to the first selected record only while no selection existed before (isSelectEmpty
            // is true). isSelectEmpty then flips to false until the selection is empty again.
            if (binding.isSelectEmpty && null != selectedIndexes && selectedIndexes.isNotEmpty()) {
                // Selection entries are compared with each record's index field rather than with
                // list positions. For example, a selection of [7] finds the record whose index is
                // 7 and scrolls to wherever that record sits in mList.
                val record = recordAdapter.mList.firstOrNull {
                    it.index.toInt() == selectedIndexes[0]
                }
                if (null != record) {
                    binding.recyclerList.scrollToPosition(recordAdapter.mList.indexOf(record))
                }
            }
            binding.isSelectEmpty = isEmpty
        })

        binding.imgBack.setOnClickListener {
            navController.navigateUp()
        }

        // Acts as a toggle: when every record is already selected it deselects all, otherwise it
        // selects all.
        binding.imgAllSelect.setOnClickListener { _ ->
            recordAdapter.selectAll(!recordAdapter.isAllSelected())
        }

        memberAdapter.configureListener {
            setOnItemClick { _, position, _ ->
                if (this@DeviceRecordListFragment.service == null) {
                    return@setOnItemClick
                }
                // Ignores a click position that is no longer inside the member list.
                if (position >= memberAdapter.itemCount) {
                    return@setOnItemClick
                }
                val memberInfo = memberAdapter.mList[position]
                val loadDialog = JustLoadDialog(hostActivity)
                    .create()
                    .show()
                // Records are removed from the device only after the upload succeeds; on failure
                // the loading dialog closes and the selection stays as it was.
                GlobalScope.launch {
                    val uploaded = uploadRecords(memberInfo, recordAdapter.getSelectedRecords())
                    if (!uploaded) {
                        withContext(Dispatchers.Main) {
                            loadDialog.dismiss()
                        }
                        return@launch
                    }
                    withContext(Dispatchers.Main) {
                        // If the uploaded member is the one stored as selected, reloadTemperatureLive
                        // is signalled so the member's data gets refreshed.
                        if (memberInfo.index == hostActivity.getSpfSelectMember()) {
                            appDataModel.reloadTemperatureLive.postValue(true)
                        }
                        // The delete runs on IO but is awaited inside the Main block, so the
                        // adapter changes only after the device answers. It uses the selected
                        // indexes read at this moment, which include any records that
                        // uploadRecords skipped.
                        val deleteRet = withContext(Dispatchers.IO) {
                            deleteRecords(service!!, recordAdapter.getSelectedIndexes())
                        }
                        if (deleteRet) {
                            recordAdapter.removeSelected()
                            binding.isEmptyList = recordAdapter.mList.isEmpty()
                            updateDeviceRecordCount()
                        }
                        loadDialog.dismiss()
                    }
                }
            }
        }

        binding.btnDelete.setOnClickListener {
            if (this.service == null) {
                return@setOnClickListener
            }
            dialog?.dismiss()
            dialog = ButtonDialog(hostActivity)
                .create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity, R.string.sure_delete_record))
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    // The dialog switches to a loading state while the delete runs, and it is
                    // dismissed whether the delete succeeds or fails.
                    onClick { dialog, _ ->
                        dialog.startLoad(true, 0, 1)
                        GlobalScope.launch {
                            val deleteRet = deleteRecords(service!!, recordAdapter.getSelectedIndexes())
                            withContext(Dispatchers.Main) {
                                if (deleteRet) {
                                    recordAdapter.removeSelected()
                                    updateDeviceRecordCount()
                                }
                                dialog.dismiss()
                            }
                        }
                    }
                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment system adds the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_device_record_list,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Turns serv.deleteRecords into a suspend call by launching it in GlobalScope and resuming
     * with its Boolean result; the device is addressed by dataModel.deviceMac.
     */
    suspend fun deleteRecords(serv: RDBleService, indexes: List<Int>): Boolean {
        return suspendCoroutine { continuation ->
            GlobalScope.launch {
                val retDeleted = serv.deleteRecords(
                    dataModel.deviceMac,
                    indexes.toIntArray()
                )
                continuation.resume(retDeleted)
            }
        }
    }

    /**
     * The spinner is set only if it is not already running, since a swipe gesture has already
     * started it.
     */
    private fun loadRecords(serv: RDBleService) {
        if (!binding.swipeRefresh.isRefreshing) {
            binding.swipeRefresh.isRefreshing = true
        }
        GlobalScope.launch {
            val allRecordList = mutableListOf<HistoryData.Record>()
            // Page 1 is fetched first because its currentPage and totalPages decide which further
            // pages are requested.
            val pageData = serv.getHistory(dataModel.deviceMac, 1)
            // A null first page is shown as an empty list rather than keeping the old records.
            if (null == pageData) {
                withContext(Dispatchers.Main) {
                    binding.swipeRefresh.isRefreshing = false
                    recordAdapter.update(allRecordList)
                    binding.isEmptyList = true
                }
                return@launch
            }
            allRecordList.addAll(pageData.records)

            // With currentPage 1 and totalPages 3, pages 2 and 3 are fetched in order. A null page
            // is skipped, so the list can come back partial without any error.
            if (pageData.currentPage < pageData.totalPages) {
                for (page in (pageData.currentPage + 1)..pageData.totalPages) {
                    val nextPage = serv.getHistory(dataModel.deviceMac, page)
                    if (null == nextPage) {
                        continue
                    }
                    allRecordList.addAll(nextPage.records)
                }
            }

            withContext(Dispatchers.Main) {
                binding.swipeRefresh.isRefreshing = false
                recordAdapter.update(allRecordList)
                binding.isEmptyList = allRecordList.isEmpty()
            }
        }
    }

    /**
     * Writes the adapter's current count into this device's status entry and republishes the map
     * so observers are notified.
     */
    private fun updateDeviceRecordCount() {
        // 更新设备状态中的记录数量
        val deviceStatusMap = appDataModel.deviceStatusMapLive.value ?: emptyMap()
        // The map is copied with toMutableMap, but the status objects inside it are shared and
        // syncCount is changed in place. If there is no entry for this device, the unchanged copy
        // is still posted.
        val deviceStatusMapBuilder = deviceStatusMap.toMutableMap()
        val deviceStatus = deviceStatusMapBuilder[dataModel.deviceMac]
        deviceStatus?.syncCount = recordAdapter.itemCount
        appDataModel.deviceStatusMapLive.postValue(deviceStatusMapBuilder)
    }

    suspend fun uploadRecords(
        memberInfo: MemberInfo,
        recordList: List<HistoryData.Record>,
    ): Boolean {
        // A missing login token makes the upload fail at once, with no network call and no error
        // event.
        val serviceToken = IMServer.getInstance(hostActivity.application)
            .loginWorker.token.value
            ?: return false
        val userUuid = memberInfo.userUuid
        val familyUuid = memberInfo.familyUuid
        return suspendCancellableCoroutine { continuation ->
            GlobalScope.launch {
                val jsonArray = JSONArray()

                // Only records that pass the status check are sent; if none pass, an empty JSON
                // array is still uploaded.
                recordList.forEach { record ->
                    if (TempConstant.getTempStatus(record.temperature) > TempConstant.STATUS_NORMAL) {
                        //  只保存正常的体温记录
                        return@forEach
                    }
                    // Each record is serialised with the member's details attached, and the array
                    // is sent as a single JSON string.
                    jsonArray.put(record.toJson(memberInfo))
                }
                val httpResponse = HttpJob.getInstance(hostActivity).familyApi.uploadRecords(
                    serviceToken, userUuid, familyUuid, jsonArray.toString()
                )
                // An errorCode of "0" counts as success; any other code posts an ErrorEvent
                // carrying the server's code and message, and the method returns false.
                if (httpResponse.errorCode == "0") {
                    continuation.resume(true)
                } else {
                    ErrorEvent(R.string.do_failed, httpResponse.errorCode, httpResponse.msg).post()
                    continuation.resume(false)
                }
            }
        }
    }
}
