/*
 * Runs a bound Android service that keeps BLE links open to a set of target MACs and moves data to
 * and from them through the BleManager singleton. onCreate configures BleManager and starts a
 * coroutine loop that scans in 7 s windows, then connects each matching device, enables
 * notifications, binds it with a family UUID and publishes it in connectedDeviceListLive. A second
 * loop calls resetDevice every 20 s. The target set, connectedMacs, is refreshed from the app data
 * model, and statusLive is recomputed from the adapter state and the live links. Writes go out
 * through writeToDevice, and notify packets are matched against registered request callbacks by
 * one byte at a given index, with unmatched packets passed to dispatchPacket.
 */
package com.selravo.ruizhi.service

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.clj.fastble.utils.HexUtil
import com.selravo.weldevo.utils.LogUtils
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.constant.BleConstant
import com.selravo.ruizhi.constant.BleStatus
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.AppDataModel
import unnamed.AppUtils
import unnamed.CharacteristicRegistry
import unnamed.RequestCallback
import unnamed.TimeUtils
import unnamed.bindDevice
import unnamed.dispatchPacket
import unnamed.resetDevice

@AndroidEntryPoint(Service::class)
class RDBleService : Hilt_RDBleService() {
    companion object {
        private const val TAG = "RDBleService"
    }

    /**
     * Returned by onBind; clients call getService() on it to reach this instance directly.
     */
    private val binder = LocalBinder()

    /**
     * startAutoConnect replaces this reference, so cancelAutoConnect reaches only the loop started
     * most recently.
     */
    private var job: Job = Job()
    private var resetJob: Job = Job()

    inner class LocalBinder : Binder() {
        fun getService(): RDBleService = this@RDBleService
    }

    /**
     * Injected by the Hilt base class during super.onCreate(), so it can be used only after that
     * call.
     */
    @Inject
    lateinit var appDataModel: AppDataModel

    private val bluetoothReceiver = BluetoothReceiver(this)
    /**
     * Starts as DISABLE and is recomputed on bind, on target-list changes, on connect and
     * disconnect events, and on adapter broadcasts.
     */
    val statusLive = MutableLiveData(BleStatus.DISABLE)

    /**
     * 已连接并绑定的设备
     */
    val connectedDeviceListLive = MutableLiveData<List<BleDevice>>(emptyList())
    /**
     * Holds the lowercased MACs of every device in the app data model, which are the targets the
     * loop tries to connect, whether or not they are linked. It is a CopyOnWriteArrayList because
     * the observer rewrites it on the main thread while the GlobalScope loops iterate it on
     * background threads.
     */
    val connectedMacs = CopyOnWriteArrayList<String>()
    /**
     * Every device from the last finished scan, including devices that are not targets.
     */
    val scanDevicesLive = MutableLiveData<List<BleDevice>>(emptyList())

    /**
     * The whole target set is replaced on each emission. An empty device list clears it, which
     * makes isAllDevicesConnected true, so the loop only idles.
     */
    private val appDataObserver = Observer<List<DeviceInfo>> {
        connectedMacs.clear()
        connectedMacs.addAll(it.map { it.deviceMac.lowercase() })
        statusLive.postValue(getBleStatus())
    }


    @SuppressLint("MissingPermission")
    override fun onCreate() {
        // Hilt's generated base class performs injection here, before the rest of this method
        // runs.
        super.onCreate()
        // Register BluetoothReceiver for adapter state changes
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        application.registerReceiver(bluetoothReceiver, filter)

        BleManager.getInstance().apply {
            // Allows one reconnect retry after 1000 ms, splits writes into 256-byte packets, and
            // times out connects and operations after 5000 ms. The split size is what makes
            // onWriteSuccess fire several times for a long payload.
            enableLog(false).setReConnectCount(1, 1000).setSplitWriteNum(256)
                .setConnectOverTime(5000).operateTimeout = 5000
        }

        // This 7000 ms scan timeout matches the 7000 ms pass length that the auto-connect loop
        // paces itself to.
        val config = BleScanRuleConfig.Builder()
            .setScanTimeOut(7000)
            .build()
        BleManager.getInstance().initScanRule(config)

        // The loop starts before the observer is added, so connectedMacs is still empty at first
        // and the loop idles in 1 s steps until observeForever delivers the device list.
        startAutoConnect()

        // This loop is not kept in job, so cancelAutoConnect does not stop the 20 s resetDevice
        // calls; onDestroy stops them.
        resetJob = GlobalScope.launch {
            while (isActive) {
                resetDevice()
                delay(20000)
            }
        }
        appDataModel.deviceInfoListLive.observeForever(appDataObserver)
    }

    fun startAutoConnect() {
        // Each pass sleeps 1 s if every target is linked. Otherwise it scans, then runs the
        // connect, notify and bind steps for each target found, and finally pads the pass to at
        // least 7 s.
        job = GlobalScope.launch {
            while (isActive) {
                val time = TimeUtils.currentTimeMillis()
                if (isAllDevicesConnected()) {
                    delay(1000)
                    continue
                }
                //未全部连接，继续扫描
                val deviceList = scanDevices()
                // Targets are handled one at a time, because each suspending step waits for the
                // previous device to finish.
                deviceList.filter { connectedMacs.contains(it.mac.lowercase()) }
                    .forEach {
                        //扫描到目标MAC的设备
                        val isConnect = connectDevice(it)
                        if (!isConnect) {
                            //连接失败
                            return@forEach
                        }
                        val isOpen = enableNotify(it)
                        if (!isOpen) {
                            //打开通知失败
                            return@forEach
                        }
                        //已连接设备
                        val familyUUid = appDataModel.familyInfoLive.value?.familyUUid
                            ?.ifEmpty { null } ?: BleConstant.TEST_FAMILY_UUID
                        val result = bindDevice(it.mac.lowercase(), familyUUid) ?: return@forEach
                        // A status of 0 counts as a failed bind, and any other value counts as
                        // success.
                        if (result.status == 0) {
                            //绑定失败
                            return@forEach
                        }
                        //绑定成功
                        val list = connectedDeviceListLive.value.orEmpty().toMutableList()
                        // Duplicates are found by exact MAC string equality, so the vibration and
                        // the list update happen only the first time a device is bound.
                        if (list.any { bleDevice -> bleDevice.mac == it.mac }) {
                            return@forEach
                        }
                        AppUtils.vibrate(MyApp.getApp(), 100L)
                        list.add(it)
                        connectedDeviceListLive.postValue(list)
                    }
                // Posted only after every target in this scan has been processed.
                scanDevicesLive.postValue(deviceList)
                val delay =
                    (7000 - TimeUtils.currentTimeMillis() + time).coerceAtLeast(0)
                delay(delay)
            }
        }
    }

    /**
     * Stops only the auto-connect loop; the resetDevice loop and existing links are untouched.
     */
    fun cancelAutoConnect() {
        job.cancel()
    }

    override fun onBind(intent: Intent?): IBinder {
        LogUtils.e(TAG, "onBind")
        // Each bind refreshes the status so the new client sees the current adapter and link
        // state.
        statusLive.postValue(getBleStatus())
        return binder
    }

    /**
     * Returns the default false, so onRebind is not called when clients bind again.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        LogUtils.e(TAG, "onUnbind")
        // All clients have unbound with unbindService()
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        LogUtils.e(TAG, "onDestroy")
        // The observer is removed first, so no new target list arrives while the loops and BLE
        // state are being torn down.
        appDataModel.deviceInfoListLive.removeObserver(appDataObserver)
        cancelAutoConnect()
        resetJob.cancel()
        application.unregisterReceiver(bluetoothReceiver)
        // All links are disconnected before the BleManager instance is destroyed.
        BleManager.getInstance().disconnectAllDevice()
        BleManager.getInstance().destroy()
        super.onDestroy()
    }

    /**
     * 检查所有有效设备是否都已连接
     */
    private fun isAllDevicesConnected(): Boolean {
        // Returns false at the first target that has no live link; the match is case-insensitive
        // through findConnectedDevice. An empty target set returns true.
        connectedMacs.forEach { mac: String ->
            if (findConnectedDevice(mac) == null) {
                return false
            }
        }
        return true
    }

    /**
     * 检查是否至少有一个设备已连接
     */
    private fun isAnyDeviceConnected(): Boolean {
        // Both this list and connectedMacs are lowercased, so an exact contains check is enough.
        return getConnectedMacList().any { connectedMacs.contains(it) }
    }

    /**
     * 返回小写的MAC地址列表
     */
    fun getConnectedMacList(): List<String> {
        // A null device list from BleManager gives an empty list.
        return BleManager.getInstance().allConnectedDevice?.map { it.mac.lowercase(Locale.ROOT) }
            ?: ArrayList()
    }

    /**
     * 根据MAC找已连接的设备
     */
    fun findConnectedDevice(mac: String): BleDevice? {
        // Returns the first live link whose MAC matches, ignoring case, or null if none does.
        return BleManager.getInstance().allConnectedDevice?.find {
            it.mac.equals(
                mac,
                true
            )
        }
    }


    /**
     * 连接设备，返回是否连接成功
     */
    suspend fun connectDevice(device: BleDevice): Boolean {
        // Suspends until a callback resumes it. The isActive guards stop a second resume on a
        // continuation that has already finished or been cancelled.
        return suspendCancellableCoroutine { continuation ->
            if (BleManager.getInstance().isConnected(device)) {
                continuation.resume(true)
                return@suspendCancellableCoroutine
            }
            BleManager.getInstance().connect(device, object : BleGattCallback() {
                override fun onStartConnect() {
                    LogUtils.i(TAG, "开始连接设备 ${device.name} ${device.mac}")
                    AppUtils.writeLog("开始连接设备 ${device.name} ${device.mac}")
                }

                override fun onConnectFail(bleDevice: BleDevice?, exception: BleException?) {
                    LogUtils.i(TAG, "设备连接失败 ${device.name} ${device.mac}")
                    AppUtils.writeLog("设备连接失败 ${device.name} ${device.mac}")
                    if (continuation.isActive) continuation.resume(false)
                }

                override fun onConnectSuccess(bleDevice: BleDevice?, gatt: BluetoothGatt?, status: Int) {
                    LogUtils.i(TAG, "设备连接成功 ${device.name} ${device.mac}")
                    AppUtils.writeLog("设备连接成功 ${device.name} ${device.mac}")
                    statusLive.postValue(getBleStatus())
                    if (continuation.isActive) continuation.resume(true)
                }

                // The callback stays registered after the continuation resumes, so this runs on
                // any later disconnect of the link. It removes the device from the published list
                // and recomputes the status.
                override fun onDisConnected(
                    isActiveDisConnected: Boolean,
                    bleDevice: BleDevice?,
                    gatt: BluetoothGatt?,
                    status: Int
                ) {
                    LogUtils.i(TAG, "设备断开连接 ${device.name} ${device.mac}")
                    AppUtils.writeLog("设备断开连接 ${device.name} ${device.mac}")
                    val list = connectedDeviceListLive.value.orEmpty().toMutableList()
                    list.remove(device)
                    connectedDeviceListLive.postValue(list)
                    statusLive.postValue(getBleStatus())
                }
            })
        }
    }

    /**
     * 扫描BLE设备
     */
    @SuppressLint("MissingPermission")
    suspend fun scanDevices(): List<BleDevice> {
        // If another scan is running, an empty list is returned at once. The loop then posts an
        // empty scanDevicesLive and waits out the rest of its 7 s pass.
        if (BleManager.getInstance().scanSate == BleScanState.STATE_SCANNING) {
            //如果正在扫描，则返回空
            return emptyList()
        }
        // Resumes with the full result list when the 7000 ms scan finishes, or with an empty list
        // if the scan fails to start.
        return suspendCancellableCoroutine { continuation ->
            BleManager.getInstance().scan(object : BleScanCallback() {
                override fun onScanFinished(scanResultList: List<BleDevice>?) {
                    LogUtils.i(TAG, "扫描完成")
                    if (continuation.isActive) continuation.resume(scanResultList.orEmpty())
                }

                override fun onScanStarted(success: Boolean) {
                    //开启扫描失败，返回空
                    LogUtils.i(TAG, "开始扫描 $success")
                    if (!success) {
                        if (continuation.isActive) continuation.resume(emptyList())
                    }
                }

                // Results for single devices are ignored; only the final list is used.
                override fun onScanning(result: BleDevice?) {
                }
            })
        }
    }

    /**
     * Suspends until the notify subscription succeeds or fails. The same callback then keeps
     * receiving packets for as long as the link lasts.
     */
    suspend fun enableNotify(device: BleDevice): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val mac = device.mac.lowercase(Locale.ROOT)
            BleManager.getInstance().notify(
                device,
                BleConstant.SERVER_UUID,
                BleConstant.CHARACTERISTIC_NOTIFY_UUID,
                object : BleNotifyCallback() {
                    override fun onNotifySuccess() {
                        LogUtils.i("打开通知", "成功，${mac}")
                        if (continuation.isActive) continuation.resume(true)
                    }

                    override fun onNotifyFailure(exception: BleException?) {
                        LogUtils.i("打开通知", "失败，${mac}，${exception?.description}")
                        if (continuation.isActive) continuation.resume(false)
                    }

                    override fun onCharacteristicChanged(data: ByteArray?) {
                        if (data == null) return
                        LogUtils.i("数据接收", HexUtil.formatHexString(data, true))
                        LogUtils.i("数据接收", "成功，${mac}，共${data.size}个字节")
                        //根据唯一特征码回调数据
                        val registerList = CharacteristicRegistry.instance().find(
                            mac,
                            service = BleConstant.SERVER_UUID,
                            characteristic = BleConstant.CHARACTERISTIC_NOTIFY_UUID
                        )
                        if (registerList.isNotEmpty()) {
                            var matched = false
                            //找到唯一特征码
                            registerList.forEach {
                                // Example: a request for cmd 0x21 registered at index 2 matches a
                                // packet such as [AA, 05, 21, ...]. The size check skips packets
                                // too short to hold that index. Every matching registration fires
                                // and is removed, so each one answers once.
                                if (data.size > it.index && data[it.index] == it.value) {
                                    matched = true
                                    it.callback.onResponse(data)
                                    //移除已回调的码
                                    CharacteristicRegistry.instance().remove(it)
                                }
                            }
                            // A packet that answers a request goes only to that request; one that
                            // matches none is dispatched like any unsolicited packet.
                            if (matched) return
                        }
                        // Unsolicited packets and packets that match no registration reach here
                        // with the lowercased MAC.
                        dispatchPacket(mac, data)
                    }
                })
        }
    }

    /**
     * Sends to each target that has a live link and silently skips the rest. With no callback, no
     * reply is registered.
     */
    fun sendToAll(cmd: Byte, data: ByteArray) {
        connectedMacs.forEach {
            val device: BleDevice? = findConnectedDevice(it)
            if (device != null) {
                //已连接
                writeToDevice(device, cmd, data, null)
            }
        }
    }

    /**
     * 发送数据
     * @param cmd 命令码，用于匹配应答数据
     * @param data 预发送数据
     * @param callback 发出数据后，用于接收应答的callback接口
     */
    private fun writeToDevice(
        device: BleDevice,
        cmd: Byte,
        data: ByteArray,
        callback: ((RequestCallback) -> Unit)?
    ) {
        // The caller gets the new RequestCallback to configure before the write starts; a null
        // callback means no reply is awaited.
        val request: RequestCallback? = if (callback != null) {
            RequestCallback().also { callback(it) }
        } else null
        BleManager.getInstance().write(
            device,
            BleConstant.SERVER_UUID,
            BleConstant.CHARACTERISTIC_WRITE_UUID,
            data,
            object : BleWriteCallback() {

                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray?) {
                    LogUtils.i("数据发送", HexUtil.formatHexString(justWrite ?: byteArrayOf(), true))
                    LogUtils.i("数据发送", "成功，共${justWrite?.size}个字节")
                    // A split write succeeds once per packet: the reply is awaited after the last.
                    if (request == null || current != total) return
                    // The reply is expected on the notify characteristic with cmd at byte index 2.
                    // Example: a 600-byte payload split at 256 reports current 1, 2 and 3 of total
                    // 3, and registration happens only on the third.
                    CharacteristicRegistry.instance().register(
                        device.mac.lowercase(Locale.ROOT),
                        BleConstant.SERVER_UUID,
                        BleConstant.CHARACTERISTIC_NOTIFY_UUID,
                        cmd,
                        2,
                        request
                    )
                }

                override fun onWriteFailure(exception: BleException?) {
                    LogUtils.e("数据发送", "失败，${exception?.description}")
                    // On failure nothing is registered, so onFail is the only signal the request
                    // gets.
                    request?.onFail()
                }
            })
    }

    /**
     * Does nothing if the MAC has no live link; the callback is never called, so the caller gets
     * no onFail either.
     */
    fun writeToDeviceByMac(mac: String, cmd: Byte, data: ByteArray, callback: ((RequestCallback) -> Unit)?) {
        findConnectedDevice(mac)?.let { writeToDevice(it, cmd, data, callback) }
    }

    /**
     * Returns DISABLE if there is no adapter or it is off, CONNECTED if any target has a live
     * link, and DISCONNECT otherwise.
     */
    private fun getBleStatus(): BleStatus {
        val bluetoothManager = application.getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        val adapter = bluetoothManager.adapter ?: return BleStatus.DISABLE
        return when {
            !adapter.isEnabled -> BleStatus.DISABLE
            isAnyDeviceConnected() -> BleStatus.CONNECTED
            else -> BleStatus.DISCONNECT
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY
    }

    /**
     * Actions To Do when bluetooth state changed
     */
    private class BluetoothReceiver(private val service: RDBleService) :
        BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing state extra defaults to 0. Every state other than STATE_ON,
                    // including the turning-on and turning-off states, maps to DISABLE.
                    service.statusLive.postValue(
                        when (intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            0
                        )) {
                            BluetoothAdapter.STATE_ON -> {
                                if (service.isAnyDeviceConnected())
                                    BleStatus.CONNECTED
                                else
                                    BleStatus.DISCONNECT
                            }
                            else -> {
                                BleStatus.DISABLE
                            }
                        }
                    )
                }
            }
        }
    }
}
