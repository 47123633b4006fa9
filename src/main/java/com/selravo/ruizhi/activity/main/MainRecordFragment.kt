/*
 * Shows one family member's temperature history as a month calendar with marked days, a chart of
 * the chosen day's readings and a paged list of that day's records, next to the Bluetooth scan
 * state and the devices still syncing. Observers set up in onActivityCreated watch shared LiveData
 * in the injected models and call loadMemberList, loadDeviceList or loadTemperatureRecords. A
 * month fetch caches minimal records in dataModel.memberRecordMinListMap, marks the calendar, then
 * calls loadDayRecords, which draws the chart from that cache and builds a paging source for the
 * list. The current date lives in binding.year, month and day plus dataModel.selectTime, and
 * needJumpToLatest decides whether a fetched month lands on its latest record or keeps the chosen
 * day.
 */
package com.selravo.ruizhi.activity.main

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.BleManager
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.DatePickerDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.welnorel.rep.dlpopwindow.DLPopItem
import com.welnorel.rep.dlpopwindow.DLPopupWindow
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.github.florent37.inlineactivityresult.kotlin.coroutines.startForResult
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.haibin.calendarview.CalendarView
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.utils.LogUtils
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.bind.BindActivity
import com.selravo.ruizhi.activity.device.DeviceActivity
import com.selravo.ruizhi.activity.family.FamilyActivity
import com.selravo.ruizhi.adapter.MainDeviceSyncListAdapter
import com.selravo.ruizhi.adapter.MainRecordListAdapter
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.bean.RecordInfo
import com.selravo.ruizhi.bean.RecordMiniInfo
import com.selravo.ruizhi.constant.BleScanError
import com.selravo.ruizhi.constant.GenderType
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.constant.TempConstant
import com.selravo.ruizhi.constant.getSpfIsFirstTime
import com.selravo.ruizhi.constant.getSpfIsTempUnitC
import com.selravo.ruizhi.constant.getSpfSelectMember
import com.selravo.ruizhi.constant.setSpfSelectMember
import com.selravo.ruizhi.databinding.FragmentMainRecordBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.paging.factory.RecordPagingFactory
import com.selravo.ruizhi.service.RDBleService
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppDataModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DeviceDataModel
import unnamed.GuideUtils
import unnamed.MainDataModel
import unnamed.ResourceUtils
import com.haibin.calendarview.Calendar
import unnamed.TempUtils
import unnamed.TimeUtils
import unnamed.checkPermission
import unnamed.isLocationServiceEnabled
import unnamed.AppUtils
import unnamed.locationSettingsIntent
import java.util.Locale
import javax.inject.Inject
import kotlin.math.floor

/**
 * Injected fields are filled before onActivityCreated reads them; binding is assigned in
 * onCreateView, so every method below needs the view to exist.
 */
@AndroidEntryPoint
class MainRecordFragment: Hilt_MainRecordFragment() {

    /**
     * The data-bound variables (year, month, day, memberInfo, scanError, calendarOpen and others)
     * hold the screen state and are also read back by the logic below, not only displayed.
     */
    private lateinit var binding: FragmentMainRecordBinding

    /**
     * Stays null until hostActivity.bleServiceLive delivers a service.
     */
    private var bleService: RDBleService? = null

    /**
     * Source for the currently shown day; loadDayRecords compares its startTime and endTime with
     * the requested day to choose between refresh and rebuild.
     */
    private var pagingFactory: RecordPagingFactory? = null
    /**
     * Kept so the observer of the previous day's list can be removed before a new list is built.
     */
    private var pagedRecordsLive: LiveData<PagedList<RecordInfo>>? = null

    private lateinit var syncAdapter: MainDeviceSyncListAdapter
    private lateinit var tempAdapter: MainRecordListAdapter

    @Inject
    lateinit var appDataModel: AppDataModel
    @Inject
    lateinit var dataModel: MainDataModel
    @Inject
    lateinit var deviceDataModel: DeviceDataModel

    /**
     * Starts as a bare Job so that cancel in startDayTicker and onDestroy always has something to
     * cancel, even before any ticker ran.
     */
    private var dayTickerJob: Job = Job()

    /**
     * Wires adapters, click listeners, calendar callbacks and LiveData observers; the adapters are
     * created first because the listeners and observers below use them, and every observer is tied
     * to viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The loading indicator stays hidden until a month fetch starts.
        binding.isLoadTemp = false
        // 同步中设备列表
        syncAdapter = MainDeviceSyncListAdapter()
        binding.rcvDeviceSync.apply {
            layoutManager = LinearLayoutManager(hostActivity)
            adapter = syncAdapter
        }
        // 温度记录列表
        tempAdapter = MainRecordListAdapter()
        binding.rcvHistory.apply {
            // Nested scrolling stays on so the history list scrolls together with the surrounding
            // content.
            this.isNestedScrollingEnabled = true
            layoutManager = LinearLayoutManager(hostActivity)
            adapter = tempAdapter
        }
        //视图切换监听器
        binding.calendarView.setOnViewChangeListener(object: CalendarView.OnViewChangeListener{
            // calendarOpen mirrors month view versus week view and is what
            // toggleCalendarClickListener reads to decide between shrink and expand.
            override fun onViewChange(isMonthView: Boolean) {
                binding.calendarOpen = isMonthView
            }
        })
        // 添加设备
        binding.btnAdd.setOnClickListener {
            // isAdministrator comes from the selected member and is refreshed whenever the member
            // changes.
            if (appDataModel.isAdministrator) {
                AppUtils.startActivity(hostActivity, BindActivity::class.java)
            } else {
                AppUtils.showToast(hostActivity, "非管理员无法添加设备")
            }
        }
        // 设备管理
        binding.imgBleStatus.setOnClickListener {
            // Does nothing at all when not logged in.
            if (!(hostActivity as MainActivity).isLoggedIn()) {
                return@setOnClickListener
            }
            // Checks run in order: no BLE support posts an error, a disabled adapter is asked to
            // turn on, and only with both satisfied does the device screen open.
            if (!BleManager.getInstance().isSupportBle) {
                ErrorEvent(R.string.not_found_ble, "", "").post()
            } else if (!BleManager.getInstance().isBlueEnable) {
                BleManager.getInstance().enableBluetooth()
            } else {
                AppUtils.startActivity(hostActivity, DeviceActivity::class.java)
            }
        }
        // 点击扫描错误按钮
        binding.txtScanError.setOnClickListener(scanErrorClickListener)
        // 点击切换成员
        binding.txtUserName.setOnClickListener(memberClickListener)
        // Name, membership icon, switch icon and temperature text all open the same member picker.
        binding.imgMembership.setOnClickListener(memberClickListener)
        binding.imgSwitch.setOnClickListener(memberClickListener)
        binding.txtTemp.setOnClickListener(memberClickListener)
        // 点击展开/收起日历
        binding.imgCalendar.setOnClickListener(toggleCalendarClickListener)
        binding.imgCalendarToggle.setOnClickListener(toggleCalendarClickListener)
        // 日期选择器
        binding.calendarView.setOnCalendarSelectListener(object: CalendarView.OnCalendarSelectListener{
            override fun onCalendarOutOfRange(calendar: Calendar?) {
            }
            // Three cases by what changed. Same year, month and day with a factory present reloads
            // only if jumpTime differs from selectTime. Same month, other day (or same day with no
            // factory yet) sets binding.day and redraws from the cached month with no network
            // call, e.g. moving from day 10 to day 15. A different month or year stores the new
            // date and either re-marks from dataModel.schemeMap when jumpTime equals the stored
            // selection, or fetches the new month.
            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                calendar?.let {
                    LogUtils.e("日期选择改变","${it.year}年 ${it.month}月 ${it.day}日")
                    // Millis of the picked date, compared with dataModel.selectTime to tell a new
                    // selection from a repeated one.
                    val jumpTime = TimeUtils.getDateMillis(it.year, it.month, it.day)
                    if (binding.year == it.year && binding.month == it.month){
                        if (binding.day == it.day && pagingFactory != null){
                            if (jumpTime != dataModel.selectTime){
                                loadDayRecords()
                            }
                        }else{
                            binding.day = it.day
                            LogUtils.e("日期选择改变","只改变日期")
                            loadDayRecords()
                        }
                    }else{
                        binding.year = it.year
                        binding.month = it.month
                        binding.day = it.day
                        if (jumpTime == dataModel.selectTime){
                            binding.calendarView.clearSchemeDate()
                            binding.calendarView.setSchemeDate(dataModel.schemeMap)
                            LogUtils.e("日期选择改变","改变月份或者年份")
                            loadDayRecords()
                        }else{
                            LogUtils.e("日期选择改变","日历改变")
                            loadTemperatureRecords()
                        }
                    }
                    // Updated only after the branches so the comparisons above still see the
                    // previous selection.
                    dataModel.selectTime = jumpTime
                }
            }

        })
        binding.calendarView.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener{
            override fun onMonthChange(year: Int, month: Int) {
                // A month change marks needJumpToLatest so the next month fetch lands on that
                // month's latest record, and the scroll to day 1 moves the selection into the new
                // month.
                dataModel.needJumpToLatest = true
                binding.calendarView.scrollToCalendar(year, month, 1, true)
            }

        })
        // 日期选择
        binding.txtToday.setOnClickListener(datePickClickListener)
        // 同步中点击取消
        syncAdapter.initListener {
            // Guards against a click delivered after the list has shrunk.
            setOnItemClick { view, position, _ ->
                if (position >= syncAdapter.itemCount) {
                    return@setOnItemClick
                }
                val item = syncAdapter.mList[position]
                when(view.id) {
                    R.id.img_cancel -> {
                        // Works on a copy of the status map, zeroes the device's syncCount and
                        // posts the copy; since the scan observer below keeps only rows with
                        // syncCount above 0, the cancelled device stays off the list on later scan
                        // results.
                        val mutableMap = (appDataModel.deviceStatusMapLive.value ?: emptyMap()).toMutableMap()
                        mutableMap[item.deviceInfo.deviceMac]?.let {
                            it.syncCount = 0
                        }
                        appDataModel.deviceStatusMapLive.postValue(mutableMap)
                        syncAdapter.removeItem(item)
                    }
                    R.id.txt_sync -> {
                        if (!(hostActivity as MainActivity).isLoggedIn()) {
                            return@setOnItemClick
                        }
                        // Tells the rest of the app the main page loses focus, selects the device
                        // by MAC, then navigates to its record list.
                        dataModel.focusMainFragmentLive.postValue(false)
                        deviceDataModel.selectDevice(item.deviceInfo.deviceMac)
                        navController.navigate(R.id.action_mainRecordFragment_to_deviceRecordListFragment2)
                    }
                }
            }
        }
        // 绑定服务
        hostActivity.bleServiceLive.observe(viewLifecycleOwner, {
            // Each delivered service gets its scan status bound to binding.bleStatus and its scan
            // results turned into sync rows.
            bleService = it
            it?.let { service ->
                // 扫描状态监听
                service.statusLive.observe(viewLifecycleOwner, { scanState ->
                    binding.bleStatus = scanState
                })
                // 扫描结果监听
                service.scanDevicesLive.observe(viewLifecycleOwner, { devices ->
                    val items: MutableList<MainDeviceSyncListAdapter.DeviceSyncInfo> = mutableListOf()
                    // Each scanned MAC is lowercased with Locale.ROOT so the result does not
                    // depend on the phone's language, matched case-insensitively against bound
                    // devices, then looked up in the status map by that lowercase key. Example: a
                    // scan of "AA:BB" becomes "aa:bb", matches a bound "Aa:Bb", and a map entry
                    // under "aa:bb" with syncCount 3 yields one row showing 3. Unbound devices and
                    // counts of 0 are skipped.
                    for (device in devices) {
                        val deviceMac = device.mac.lowercase(Locale.ROOT)
                        appDataModel.deviceInfoListLive.value?.toMutableList()?.find {
                            it.deviceMac.equals(deviceMac, true)
                        }?.let { deviceInfo ->
                            appDataModel.deviceStatusMapLive.value?.let { map ->
                                map[deviceMac]?.let { bindResult ->
                                    if (bindResult.syncCount > 0) {
                                        items.add(MainDeviceSyncListAdapter.DeviceSyncInfo(
                                            deviceInfo, bindResult.syncCount))
                                    }
                                }
                            }
                        }
                    }
                    // Replaces the whole list on every scan result; an empty result clears it.
                    syncAdapter.update(items)
                })
            }
        })
        appDataModel.familyInfoLive.observe(viewLifecycleOwner, {
            // Devices are reloaded only once a family id is known and the reload flag is still
            // set, so a failed device fetch, which leaves the flag true, is retried on the next
            // family update.
            if (it.familyUUid.isNotEmpty() && (appDataModel.reloadDeviceLive.value == true)) {
                loadDeviceList()
            }
        })
       appDataModel.memberInfoListLive.observe(viewLifecycleOwner, {
            if (it.isNotEmpty()) {
                // Picks the member whose index was saved, falling back to the first member when
                // that index is no longer in the list, then saves that choice and its admin right.
                val targetInfo: MemberInfo = it.find { info ->
                        info.index == hostActivity.getSpfSelectMember()
                    } ?: it[0]
                binding.memberInfo = targetInfo
                hostActivity.setSpfSelectMember(targetInfo.index)
                appDataModel.isAdministrator = targetInfo.isAdministrator
                // A member whose month is already cached only scrolls to the selected date;
                // otherwise the month is fetched and lands on its latest record.
                if (dataModel.memberRecordMinListMap.containsKey(targetInfo.index)){
                    dataModel.scrollToSelectLive.postValue(true)
                }else{
                    dataModel.needJumpToLatest = true
                    LogUtils.e("测试","监听成员信息")
                    loadTemperatureRecords()
                }
            }
        })
        // The loaders post false after they succeed, so each reload observer here fires again with
        // false and does nothing.
        appDataModel.reloadMemberLive.observe(viewLifecycleOwner,{
            if (it){
                loadMemberList()
            }
        })
        appDataModel.reloadDeviceLive.observe(viewLifecycleOwner, Observer { devicesChanged ->
            if (devicesChanged) {
                loadDeviceList()
            }
        })
        appDataModel.reloadTemperatureLive.observe(viewLifecycleOwner, {temperatureChanged ->
            if (temperatureChanged) {
                //重新加载全部日历温度
                dataModel.needJumpToLatest = true
                loadTemperatureRecords()
            }
        })
        //重新加载温度记录
        appDataModel.reloadRecordLive.observe(viewLifecycleOwner,{
            // binding.year is 0 until a date has been chosen, and there is no day to reload before
            // that.
            if (binding.year <1)return@observe
            loadDayRecords()
        })
        //滚动到选中日期
        dataModel.scrollToSelectLive.observe(viewLifecycleOwner,{
            if (it){
                LogUtils.e("跳转","滚动到选中日")
                // Jumps without animation to the date held in selectTime.
                binding.calendarView.scrollToCalendar(
                    TimeUtils.getYear(dataModel.selectTime),
                    TimeUtils.getMonth(dataModel.selectTime),
                    TimeUtils.getDay(dataModel.selectTime),
                    false
                )
                // Reset so the next true posted is seen as a new request.
                dataModel.scrollToSelectLive.postValue(false)
            }
        })
        // The guide is posted to run after layout so the views it points at already have positions
        // on screen.
        startDayTicker()
        binding.layoutContent.post {
            buildHistoryGuide()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here; the fragment manager adds the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_record, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the day ticker; the ticker loop also ends by itself once the fragment is no longer
        // added.
        dayTickerJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Bluetooth, permission and location may have changed while away, so the scan error badge
        // is recomputed on each resume.
        updateBleState()
        dataModel.focusMainFragmentLive.postValue(true)
    }

    /**
     * Needs login, a token, a user, a family and a selected member, and returns silently if any is
     * missing.
     */
    private fun loadTemperatureRecords() {
        if (!(hostActivity as MainActivity).isLoggedIn()) {
            return
        }
        val token = IMServer.getInstance(hostActivity.application)
            .loginWorker.token.value ?: return
        val userUuid = appDataModel.userInfoLive.value?.uuid ?: return
        val familyUuid = appDataModel.familyInfoLive.value?.familyUUid ?: return
        val memberIndex = binding.memberInfo?.index ?: return
        // 查询当月第一天零点到最后一天结束的记录（秒）
        val startTime = TimeUtils.getDateTimeMillis(binding.year, binding.month, 1, 0, 0, 0) / 1000
        val endTime = TimeUtils.getDateTimeMillis(binding.year, binding.month,
            TimeUtils.getDaysOfMonth(binding.year, binding.month), 23, 59, 59) / 1000
        // Negative times are never sent to the server.
        if (startTime < 0 || endTime < 0) {
            return
        }
        binding.isLoadTemp = true
        // Tied to the view: a view made again fetches the month anew.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = HttpJob.getInstance(hostActivity).familyApi
                .getMemberRecordMinList(token, userUuid, familyUuid, memberIndex, startTime, endTime)
            withContext(Dispatchers.Main) {
                binding.isLoadTemp = false
                // Only errorCode "0" counts as success; on any other code an error event is posted
                // and the calendar and cache stay as they were.
                if (result.errorCode != "0") {
                    ErrorEvent(R.string.load_failed, result.errorCode, result.msg).post()
                    return@withContext
                }
                val records: MutableList<RecordMiniInfo> = result.result.toMutableList()
                // Sorted oldest first, so the last element is the latest reading of the month.
                if (records.size > 1) {
                    records.sortWith(compareBy { it.time })
                }
                // The cache that loadDayRecords, the member observer and the calendar callback
                // read from.
                dataModel.memberRecordMinListMap[memberIndex] = records
                binding.calendarView.clearSchemeDate()
                val schemeDates: MutableMap<String, Calendar> = mutableMapOf()
                //设置默认跳转点
                var jumpDay: Int = if (records.isEmpty()) {
                    binding.day
                } else {
                    TimeUtils.getDay(records[records.size - 1].time * 1000)
                }
                // The flag is consumed here. Example: readings on days 3, 9 and 21 with the flag
                // set give jumpDay 21; with it unset the view keeps binding.day; an empty month
                // also keeps binding.day.
                if (dataModel.needJumpToLatest) {
                    dataModel.needJumpToLatest = false
                } else {
                    jumpDay = binding.day
                }
                val tagColor: Int = ContextCompat.getColor(hostActivity,R.color.colorTextError)
                val displayColor: Int = ContextCompat.getColor(hostActivity,R.color.colorTextTittle)
                // One mark per day, keyed by the Calendar's string form; a reading above
                // TempConstant.MAX_TEMP in the stored unit colours the day with the error colour,
                // and a reading that will not parse counts as 0f.
                for (info in records) {
                    val time: Long = info.time*1000
                    val temperature: Float = info.temperature.toFloatOrNull() ?: 0f
                    val schemeInfo: Calendar = Calendar()
                    schemeInfo.year = TimeUtils.getYear(time)
                    schemeInfo.month = TimeUtils.getMonth(time)
                    schemeInfo.day = TimeUtils.getDay(time)

                    schemeInfo.schemeColor = if (temperature > TempConstant.MAX_TEMP) {
                        tagColor
                    } else {
                        displayColor
                    }

                    // Once a day carries the error colour, a later normal reading on the same day
                    // keeps it, so one high reading anywhere in the day still shows.
                    if (schemeDates.containsKey(schemeInfo.toString())) {
                        val sameDayInfo: Calendar? = schemeDates[schemeInfo.toString()]
                        if (sameDayInfo != null && sameDayInfo.schemeColor == tagColor) {
                            schemeInfo.schemeColor = tagColor
                        }
                    }
                    schemeDates[schemeInfo.toString()] = schemeInfo
                }
                // The marks are also kept in dataModel.schemeMap so onCalendarSelect can restore
                // them without a new fetch.
                binding.calendarView.setSchemeDate(schemeDates)
                dataModel.schemeMap = schemeDates
                // binding.day is set before the scroll and loadDayRecords because loadDayRecords
                // filters by binding.day.
                binding.day = jumpDay
                binding.calendarView.scrollToCalendar(binding.year, binding.month, jumpDay)
                loadDayRecords()
                // Clears the flag so its observer does not fetch again.
                appDataModel.reloadTemperatureLive.postValue(false)
            }
        }
    }

    private fun loadMemberList() {
        if (!(hostActivity as MainActivity).isLoggedIn()) {
            return
        }
        val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value ?: return
        val userUuid = appDataModel.userInfoLive.value?.uuid ?: return
        // The dialog is shown before the request and dismissed on every path below.
        val loadDialog = JustLoadDialog(hostActivity).create().show()
        // Two requests in a row: the family list first, then that family's members.
        GlobalScope.launch {
            val familyResult = HttpJob.getInstance(hostActivity).familyApi
                .getFamilyList(token, userUuid)
            if (familyResult.errorCode != "0") {
                withContext(Dispatchers.Main) {
                    loadDialog.dismiss()
                }
                ErrorEvent(R.string.load_failed, familyResult.errorCode, familyResult.msg).post()
                return@launch
            }
            // Cleared as soon as the family list succeeds, whatever it holds.
            appDataModel.reloadMemberLive.postValue(false)
            // 没有家庭时跳转到家庭页面
            if (familyResult.result.isEmpty()) {
                withContext(Dispatchers.Main) {
                    loadDialog.dismiss()
                }
                appDataModel.noFamilyLive.postValue(true)
                AppUtils.startActivity(hostActivity, FamilyActivity::class.java)
                return@launch
            }
            // Only the first family is used; posting it also wakes the family observer, which
            // loads devices if reloadDeviceLive is true.
            val familyInfo = familyResult.result[0]
            appDataModel.familyInfoLive.postValue(familyInfo)
            val memberResult = HttpJob.getInstance(hostActivity).familyApi
                .getMemberList(token, userUuid, familyInfo.familyUUid)
            withContext(Dispatchers.Main) {
                loadDialog.dismiss()
            }
            if (memberResult.errorCode != "0") {
                ErrorEvent(R.string.load_failed, memberResult.errorCode, memberResult.msg).post()
                return@launch
            }
            // An empty member list is treated like a missing family.
            if (memberResult.result.isEmpty()) {
                appDataModel.noFamilyLive.postValue(true)
                AppUtils.startActivity(hostActivity, FamilyActivity::class.java)
                return@launch
            }
            // The first member in the list is marked administrator before the list is posted;
            // posting it drives the member observer, which picks the member and fetches the month.
            memberResult.result[0].isAdministrator = true
            appDataModel.memberInfoListLive.postValue(memberResult.result)
        }
    }

    private fun loadDeviceList() {
        if (!(hostActivity as MainActivity).isLoggedIn()) {
            return
        }
        val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value ?: return
        val userUuid = appDataModel.userInfoLive.value?.uuid ?: return
        val familyUuid = appDataModel.familyInfoLive.value?.familyUUid ?: return
        // Empty strings are rejected as well as nulls.
        if (token.isEmpty() || userUuid.isEmpty() || familyUuid.isEmpty()) {
            return
        }
        GlobalScope.launch {
            val result = HttpJob.getInstance(hostActivity).bleDeviceApi
                .getDeviceList(token, userUuid, familyUuid)
            // On failure reloadDeviceLive stays true, which lets the family observer try again
            // later.
            if (result.errorCode != "0") {
                ErrorEvent(R.string.load_failed, result.errorCode, result.msg).post()
                return@launch
            }
            // The posted list is what the scan observer matches scanned MACs against.
            appDataModel.deviceInfoListLive.postValue(result.result)
            appDataModel.reloadDeviceLive.postValue(false)
        }
    }

    /**
     * Entries use the index as x, the reading as y and the millis label as data, which the
     * selection listener reads back. The selection text is cleared first, and the chart is rebuilt
     * from scratch on each call.
     */
    @Synchronized
    private fun drawTemperatureChart(dates: List<String>, values: List<Float>, colors: List<Int>, highlightIndex: Int) {
        binding.dateText = ""
        binding.subtitle = ""
        val yVals: MutableList<Entry> = ArrayList()
        for (idx in values.indices) {
            yVals.add(Entry(idx.toFloat(), values[idx], dates[idx]))
        }
        binding.chart.clear()
        binding.chart.run {
            this.description.run {
                this.isEnabled = false
            }
            this.setTouchEnabled(true)
            this.isDragEnabled = true
            this.setScaleEnabled(true)
            this.isScaleXEnabled = true
            this.isScaleYEnabled = false
            this.setPinchZoom(false)
            this.isDragDecelerationEnabled = true
            this.dragDecelerationFrictionCoef = 0.9f
            this.legend.run {
                this.isEnabled = false
            }
            this.isHighlightPerTapEnabled = true
        }
        // X轴的下标决定着展示的规则
        binding.chart.xAxis.run {
            this.position = XAxis.XAxisPosition.BOTTOM
            this.isEnabled = true
            this.setDrawLabels(false)
            this.setDrawAxisLine(false)
            this.setDrawGridLines(false)
            this.granularity = 1f
            this.isGranularityEnabled = true
            this.textColor = ContextCompat.getColor(requireContext(), R.color.colorTextNormal)
            this.axisMinimum = 0f
            // The x axis spans at least 0 to 5, so even a single point sits in a six-slot width;
            // with 12 readings it runs from 0 to 11.
            this.axisMaximum = (yVals.size.toFloat() - 1).coerceAtLeast(5f)
        }
        // At most 5 x units are visible at once, so longer days are seen by dragging sideways.
        binding.chart.setVisibleXRange(0f, 5f)
        binding.chart.axisRight.run {
            this.isEnabled = false
        }

        // Read once, so the limit line, axis bounds and selection unit all use the same unit.
        val unitC = hostActivity.getSpfIsTempUnitC()
        binding.chart.axisLeft.run {
            this.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
            this.isEnabled = true
            this.setDrawLabels(true)
            this.setDrawAxisLine(false)
            this.setDrawGridLines(false)
            this.textColor = ContextCompat.getColor(requireContext(), R.color.colorTextHint)
            this.gridColor = ContextCompat.getColor(requireContext(), R.color.colorTextHint)
            this.gridLineWidth = 0.3f
            this.removeAllLimitLines()
            // The red limit line sits at MAX_TEMP converted to the display unit, and the axis is
            // fixed from LOW_TEMP to HIGH_TEMP in that same unit.
            val baseValue = TempUtils.convertTemp(TempConstant.MAX_TEMP, unitC)
            val limit = LimitLine(baseValue, "")
            limit.lineColor = Color.RED
            limit.lineWidth = 0.3f
            addLimitLine(limit)
            this.setDrawLimitLinesBehindData(true)
            this.axisMinimum = TempUtils.convertTemp(TempConstant.LOW_TEMP, unitC)
            this.axisMaximum = TempUtils.convertTemp(TempConstant.HIGH_TEMP, unitC)
        }
        // create a dataset and give it a type
        val lineDataSet = LineDataSet(yVals, "")
        lineDataSet.run {
            this.mode = LineDataSet.Mode.HORIZONTAL_BEZIER
            this.setDrawValues(false)
            this.lineWidth = 3.0f

            this.setDrawFilled(true)
            this.fillDrawable = ContextCompat.getDrawable(
                requireContext(), R.drawable.bg_theme_transparent_ttb)
            // colors has one entry per point and is used for both the line and the circles.
            this.colors = colors
            this.setDrawCircles(true)

            this.circleRadius = 6.0f
            this.setCircleColors(colors)
            this.setDrawCircleHole(true)
            this.circleHoleColor = Color.WHITE
            this.circleHoleRadius = 3.0f

            this.setDrawVerticalHighlightIndicator(true)
            this.setDrawHorizontalHighlightIndicator(false)
        }
        // create a data object with the data sets
        // set data
        binding.chart.data = LineData(mutableListOf(lineDataSet))
        binding.chart.notifyDataSetChanged()
        binding.chart.invalidate()
        // Shifts the window so the highlighted point sits at its right edge. Example:
        // highlightIndex 9 moves to x 4, showing 4 to 9; indexes up to 5 already fit in the first
        // window.
        if (highlightIndex > 5) {
            binding.chart.moveViewToX(highlightIndex - 5f)
        }
        binding.chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
            override fun onValueSelected(e: Entry?, h: Highlight?) {
                if (null != e) {
                    // Truncated, not rounded, to one decimal: 36.87 becomes 368.7, then floors to
                    // 368, which gives "36.8".
                    val dotValue = "%.1f".format(floor((e.y * 10).toDouble()) / 10)
                    // 8451 为 ℃，8457 为 ℉
                    val unit: Int = if (unitC) 8451 else 8457
                    binding.dateText = "$dotValue${unit.toChar().toString()}"
                    // The entry's data is the millis string built in loadDayRecords, shown as
                    // hours and minutes.
                    binding.subtitle = TimeUtils.formatTime((e.data as String).toLong(), "HH:mm")
                }
            }

            override fun onNothingSelected() {
                binding.subtitle = ""
                binding.dateText = ""
            }
        })
        // Selects the latest point so the value and time fill in as if it had been tapped; with no
        // readings the index is -1.
        binding.chart.highlightValue(highlightIndex.toFloat(), 0)
    }

    /**
     * Acts on the current scanError; NONE and any other value do nothing.
     */
    private val scanErrorClickListener = View.OnClickListener {
        binding.scanError?.let {
            when (it) {
                BleScanError.NO_BLE -> {
                    ButtonDialog(hostActivity)
                        .create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.alarm))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.not_found_ble))
                        .addAction(
                            ResourceUtils.getString(hostActivity, R.string.i_know), 1, null)
                        .show()
                }
                BleScanError.BLE_DISABLE -> {
                    ButtonDialog(hostActivity)
                        .create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.bind_device_ble_close))
                        .addAction(
                            ResourceUtils.getString(hostActivity, R.string.open_bluetooth), 1) {
                            // startForResult suspends until the system prompt returns; exceptions
                            // are ignored, and finally recomputes the badge whether the user
                            // accepted, refused or the request failed.
                            onClick { buttonDialog, _ ->
                                buttonDialog.dismiss()
                                GlobalScope.launch {
                                    try {
                                        startForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                                    } catch (e: Exception) {
                                        // 忽略异常
                                    } finally {
                                        updateBleState()
                                    }
                                }
                            }
                        }
                        .addAction(
                            ResourceUtils.getString(hostActivity, R.string.cancel), 3
                        ) { onClick { buttonDialog, _ -> buttonDialog.dismiss() } }
                        .show()
                }
                BleScanError.NO_LOCATION_PERMISSION -> {
                    GlobalScope.launch {
                        // Asks for fine location with request code 1; if not granted, a dialog
                        // explains why it is needed and leads the user to grant it.
                        val result = PermissionManager.requestPermissions(
                            this@MainRecordFragment, 1,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                        when (result) {
                            is PermissionResult.PermissionGranted -> {
                                updateBleState()
                            }
                            else -> {
                                val alarm = ResourceUtils.getString(hostActivity,
                                    R.string.location_permission)
                                AppUtils.requestPermissionWithDialog(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION, alarm)
                            }
                        }
                    }
                }
                // Same shape as the Bluetooth case, but opens the system location settings and
                // recomputes the badge afterwards.
                BleScanError.LOCATION_SERVER_CLOSE -> {
                    GlobalScope.launch {
                        ButtonDialog(hostActivity)
                            .create()
                            .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                            .setMsg(ResourceUtils.getString(hostActivity,
                                R.string.bind_device_no_location_server))
                            .addAction(
                                ResourceUtils.getString(hostActivity,
                                    R.string.go_location_server_setting), 1) {
                                onClick { buttonDialog, _ ->
                                    buttonDialog.dismiss()
                                    GlobalScope.launch {
                                        try {
                                            startForResult(Intent(hostActivity
                                                .locationSettingsIntent(false)))
                                        } catch (e: Exception) {
                                            // 忽略异常
                                        } finally {
                                            updateBleState()
                                        }
                                    }
                                }
                            }
                            .addAction(
                                ResourceUtils.getString(hostActivity, R.string.cancel), 3
                            ) { onClick { buttonDialog, _ -> buttonDialog.dismiss() } }
                            .show()
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The first failing check wins, in the order support, enabled, permission, location service.
     * Example: with Bluetooth off and no permission only BLE_DISABLE shows; once Bluetooth is on,
     * the next call shows NO_LOCATION_PERMISSION.
     */
    private fun updateBleState() {
        when {
            !BleManager.getInstance().isSupportBle -> {
                binding.scanError = BleScanError.NO_BLE
            }
            !BleManager.getInstance().isBlueEnable -> {
                binding.scanError = BleScanError.BLE_DISABLE
            }
            !hostActivity.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION) -> {
                binding.scanError = BleScanError.NO_LOCATION_PERMISSION
            }
            !hostActivity.isLocationServiceEnabled() -> {
                binding.scanError = BleScanError.LOCATION_SERVER_CLOSE
            }
            else -> {
                binding.scanError = BleScanError.NONE
            }
        }
    }

    /**
     * Does nothing while the member list is null.
     */
    private val memberClickListener = View.OnClickListener {
        //弹出选择成员列表
        val members = appDataModel.memberInfoListLive.value
        if (members !=null){
            // Items are added in list order, so a popup position indexes members directly.
            val popItems = ArrayList<DLPopItem>()
            for (info in members){
                popItems.add(DLPopItem(
                    Membership.parseFromIndex(info.membership).iconId,
                    0,
                    1,
                    R.drawable.bg_icon_round,
                    GenderType.parseFromIndex(info.gender).colorInt,
                    textTitle = ResourceUtils.getString(hostActivity, Membership.parseFromIndex(info.membership).stringId),
                    textMsg = info.name
                ))
            }
            DLPopupWindow(hostActivity, popItems).run {
                this.setOnItemClickListener(object : DLPopupWindow.OnItemClickListener{
                    override fun onClick(position: Int, item: DLPopItem) {
                        // Picking a member stores it, its admin right and its index, then fetches
                        // that member's month and lands on the latest reading.
                        val info = members[position]
                        binding.memberInfo = info
                        appDataModel.isAdministrator = info.isAdministrator
                        hostActivity.setSpfSelectMember(info.index)
                        dataModel.needJumpToLatest = true
                        loadTemperatureRecords()
                    }

                })
                showAsDropDown(binding.txtUserName, 0, 0)
            }
        }
    }

    /**
     * Relies on calendarOpen, which is kept current by the view change listener.
     */
    val toggleCalendarClickListener = View.OnClickListener {
        if (binding.calendarOpen) {
            binding.calendarLayout.shrink()
        } else {
            binding.calendarLayout.expand()
        }
    }

    val datePickClickListener = View.OnClickListener {
        // Unset fields are 0, so the picker then starts on today's date.
        val year: Int = if (binding.year <= 0)TimeUtils.currentYear() else binding.year
        val month: Int = if (binding.month <= 0)TimeUtils.currentMonth() else binding.month
        val day: Int = if (binding.day <= 0)TimeUtils.currentDay() else binding.day
        // Dates can be picked from the fixed earliest date in this call up to the bound from
        // TimeUtils.getDayStartMillis(0).
        DatePickerDialog(hostActivity
            , TimeUtils.getDateMillis(2020,1,1)
            , TimeUtils.getDayStartMillis(0)
            ,TimeUtils.getDateMillis(year,month,day))
            .create()
            .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
            .setMsg(ResourceUtils.getString(hostActivity, R.string.please_select_date))
            .setYearPickList(unit = ResourceUtils.getString(hostActivity,R.string.year))
            .setMonthPickList(unit = ResourceUtils.getString(hostActivity,R.string.month))
            .addAction(ResourceUtils.getString(hostActivity, R.string.sure)
                , 1) {
                onClick { it, _ ->
                    it.dismiss()
                    binding.calendarView.scrollToCalendar(it.yearPickValue, it.monthPickValue, it.dayPickValue)
                    // The picked day stays selected when the month fetch this starts completes.
                    dataModel.needJumpToLatest = false
                }
            }.addAction(ResourceUtils.getString(hostActivity, R.string.cancel)
                , 3, null)
            .show()
    }

    /**
     * Reads only the cached month, so it draws nothing for a member whose month has not been
     * fetched yet.
     */
    private fun loadDayRecords() {
        var userIndex: String? = binding.memberInfo?.index
        // A missing or empty member index falls back to "1".
        if (userIndex == null || userIndex.isEmpty()) {
            userIndex = "1"
        }
        val day = binding.day

        val labels: MutableList<String> = mutableListOf()
        val temperatures: MutableList<Float> = mutableListOf()
        val pointColors: MutableList<Int> = mutableListOf()
        val unitC: Boolean = hostActivity.getSpfIsTempUnitC()
        val recordList: MutableList<RecordMiniInfo> = (dataModel.memberRecordMinListMap[userIndex] ?: emptyList()).toMutableList()
        // Filtering by day of month alone works because the cache holds a single month.
        val sameDayList: MutableList<RecordMiniInfo> = recordList.filter {
            TimeUtils.getDay(it.time * 1000) == day
        }.toMutableList()
        if (sameDayList.size > 1) {
            sameDayList.sortWith(compareBy { it.time })
        }
        for (info in sameDayList) {
            val time: Long = info.time * 1000
            // Converted to the display unit; every point gets the accent colour, unlike the
            // calendar, which marks high days in the error colour.
            temperatures.add(TempUtils.convertTemp(info.temperature.toFloatOrNull() ?: 0f, unitC))
            labels.add("$time")
            pointColors.add(
                ContextCompat.getColor(hostActivity, R.color.colorAccent))
        }
        // An empty day shows the empty state and still draws an empty chart, with highlight index
        // -1.
        binding.isEmptyRecordList = temperatures.isEmpty()
        drawTemperatureChart(labels, temperatures, pointColors, temperatures.size - 1)

        // Day bounds in seconds, from 00:00:00 to 23:59:59, are the key used to reuse the paging
        // factory.
        val minTime: Long = TimeUtils.getDateTimeMillis(binding.year, binding.month, binding.day, 0, 0, 0) / 1000
        val maxTime = TimeUtils.getDateTimeMillis(binding.year, binding.month, binding.day, 23, 59, 59)/ 1000
        if (minTime < 0 || maxTime < 0) {
            return
        }
        // The same day again, as after a reloadRecordLive post, only refreshes the existing source
        // and keeps its observer.
        if (pagingFactory != null
            && minTime == pagingFactory!!.startTime
            && maxTime == pagingFactory!!.endTime) {
            pagingFactory!!.refresh()
            return
        }
        val userUuid = appDataModel.userInfoLive.value?.uuid
        if (userUuid == null || userUuid.isEmpty()) {
            return
        }
        // Pages of 10, loading the next page when 3 items from the end, with placeholders for
        // items not yet loaded.
        val config = PagedList.Config.Builder()
            .setPageSize(10)
            .setPrefetchDistance(3)
            .setEnablePlaceholders(true)
            .build()
        // Built before the user check's result is used, so it also serves as the key for the next
        // call.
        pagingFactory = RecordPagingFactory(hostActivity, minTime, maxTime)
        pagingFactory?.let {
            // The previous day's list is let go, so one observer stays, tied to the view.
            pagedRecordsLive?.removeObservers(viewLifecycleOwner)
            pagedRecordsLive = LivePagedListBuilder(it, config).build()
            pagedRecordsLive?.observe(viewLifecycleOwner, { pagedList: PagedList<RecordInfo>? ->
                pagedList?.let { list ->
                    tempAdapter.submitList(list)
                }
            })
        }
    }

    private fun startDayTicker() {
        // A view made again starts a new ticker in place of the old one.
        dayTickerJob.cancel()
        dayTickerJob = GlobalScope.launch(Dispatchers.Default) {
            // Loops until the fragment is detached or the job is cancelled.
            while (isAdded) {
                // 切换到当天
                withContext(Dispatchers.Main) {
                    // Moves the calendar's upper bound to today, so a new day becomes selectable
                    // after midnight.
                    binding.calendarView.setRange(2020,1,1,
                        TimeUtils.currentYear()
                        ,TimeUtils.currentMonth()
                        ,TimeUtils.currentDay())
                }
                // 计算当前时间到第二天零点的时间之差
                val waitTime: Long = TimeUtils.getDayStartMillis(1) - TimeUtils.currentTimeMillis()
                // Sleeps until the next midnight; at 22:30 this is 1.5 hours, 5,400,000 ms, after
                // which the loop sets the range again.
                delay(waitTime)
            }
        }
    }


    /**
     * Returns when the fragment has no activity.
     */
    private fun buildHistoryGuide() {
        val activity = (activity as MainActivity?) ?: return
        val items: MutableList<GuideUtils.GuideItem> = mutableListOf()
        // The guide is shown only when the first-time flag for this activity's class name is set;
        // it has three steps pointing at the add button, the member name and the calendar icon.
        if (activity.getSpfIsFirstTime(activity.localClassName, "")) {
            var content = ResourceUtils.getString(activity, R.string.main_history_guide_1)
            items.add(GuideUtils.buildGuideItem(activity,
                "t1", "",
                content, 0, binding.btnAdd, 150f))

            content = ResourceUtils.getString(activity, R.string.main_history_guide_2)
            items.add(GuideUtils.buildGuideItem(activity,
                "t2", "",
                content, 0, binding.txtUserName, 150f))

            content = ResourceUtils.getString(activity, R.string.main_history_guide_3)
            items.add(GuideUtils.buildGuideItem(activity,
                "t3", "",
                content, 0, binding.imgCalendar, 150f))
        }
        // With no steps nothing is shown.
        if (items.isNotEmpty()) {
            GuideUtils.showGuide(activity, items, null)
        }
    }
}
