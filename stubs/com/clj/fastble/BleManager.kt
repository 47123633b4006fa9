// Stand-in for com.clj.fastble.BleManager (FastBleLib, com.github.Jasonchenlijian:FastBle), which no registry serves.
// Written from the app's calls only. There is no radio: the devices in reach are the thermometer
// stand-ins in thermometer.Thermometer.devices. Whether Bluetooth is supported / enabled comes from
// Android's BluetoothAdapter (shadowed by Robolectric). All callbacks are delivered on the main looper.
package com.clj.fastble

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.callback.BleWriteCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.data.BleScanState
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import thermometer.Thermometer

class BleManager private constructor() {
    companion object {
        private val manager = BleManager()

        @JvmStatic
        fun getInstance(): BleManager = manager
    }

    /** One open connection. */
    private class Link(val device: BleDevice, val thermometer: Thermometer, val callback: BleGattCallback) {
        var notifyCallback: BleNotifyCallback? = null
    }

    private var context: Context? = null
    private val handler = Handler(Looper.getMainLooper())
    private val devices = mutableMapOf<String, BleDevice>()
    private val links = LinkedHashMap<String, Link>()

    /**
     * Stored but never read: writes and notifies here neither wait nor time out, whereas FastBle
     * fails an operation that gets no answer within this many milliseconds.
     */
    var operateTimeout = 5000
    private var scanRule = BleScanRuleConfig.Builder().build()

    @Volatile
    var scanSate = BleScanState.STATE_IDLE
        private set

    fun init(app: Application) {
        context = app.applicationContext
    }

    private val adapter: BluetoothAdapter?
        get() = context?.let { (it.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter }
            ?: BluetoothAdapter.getDefaultAdapter()

    /**
     * True whenever an adapter exists, whereas FastBle also asks the package manager for the
     * Bluetooth LE system feature.
     */
    val isSupportBle: Boolean
        get() = adapter != null

    val isBlueEnable: Boolean
        get() = adapter?.isEnabled == true

    @Suppress("DEPRECATION")
    fun enableBluetooth() {
        adapter?.enable()
    }

    /**
     * This and the next three setters ignore their arguments and only return this, whereas FastBle
     * stores the log switch, the reconnect count and interval, the split-write packet size and the
     * connect timeout.
     */
    fun enableLog(enable: Boolean): BleManager = this

    fun setReConnectCount(count: Int, interval: Long): BleManager = this

    fun setSplitWriteNum(num: Int): BleManager = this

    fun setConnectOverTime(time: Long): BleManager = this

    fun initScanRule(config: BleScanRuleConfig) {
        scanRule = config
    }

    private fun deviceOf(thermometer: Thermometer): BleDevice = synchronized(devices) {
        devices.getOrPut(thermometer.mac.uppercase()) { BleDevice(thermometer.name, thermometer.mac) }
    }

    private fun linkOf(device: BleDevice?): Link? = synchronized(links) { device?.let { links[it.mac.uppercase()] } }

    /**
     * Finds the advertising thermometers at once (the stand-in does not wait out the scan timeout).
     */
    fun scan(callback: BleScanCallback) {
        handler.post {
            if (!isBlueEnable || scanSate == BleScanState.STATE_SCANNING) {
                callback.onScanStarted(false)
                return@post
            }
            scanSate = BleScanState.STATE_SCANNING
            callback.onScanStarted(true)
            val found = Thermometer.devices.filter { it.advertising && !it.isConnected }.map { deviceOf(it) }
            found.forEach { callback.onScanning(it) }
            scanSate = BleScanState.STATE_IDLE
            callback.onScanFinished(found)
        }
    }

    fun isConnected(device: BleDevice?): Boolean = linkOf(device) != null

    val allConnectedDevice: List<BleDevice>
        get() = synchronized(links) { links.values.map { it.device } }

    fun connect(device: BleDevice, callback: BleGattCallback) {
        handler.post {
            callback.onStartConnect()
            val thermometer = Thermometer.find(device.mac)
            when {
                !isBlueEnable ->
                    callback.onConnectFail(device, BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!"))
                thermometer == null || !thermometer.advertising ->
                    callback.onConnectFail(device, BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"))
                else -> {
                    val link = linkOf(device) ?: Link(device, thermometer, callback).also { link ->
                        synchronized(links) { links[device.mac.uppercase()] = link }
                        thermometer.notifier = { data -> deliver(link, data) }
                        thermometer.dropper = { drop(link, false) }
                    }
                    callback.onConnectSuccess(link.device, null, 0)
                }
            }
        }
    }

    private fun deliver(link: Link, data: ByteArray): Boolean {
        val notify = link.notifyCallback ?: return false
        if (linkOf(link.device) !== link) return false
        handler.post { notify.onCharacteristicChanged(data) }
        return true
    }

    private fun drop(link: Link, active: Boolean) {
        val removed = synchronized(links) { links.remove(link.device.mac.uppercase(), link) }
        if (!removed) return
        link.thermometer.notifier = null
        link.thermometer.dropper = null
        handler.post { link.callback.onDisConnected(active, link.device, null, 0) }
    }

    fun disconnect(device: BleDevice?) {
        linkOf(device)?.let { drop(it, true) }
    }

    fun disconnectAllDevice() {
        synchronized(links) { links.values.toList() }.forEach { drop(it, true) }
    }

    /** Drops every connection and forgets a scan still under way. */
    fun destroy() {
        disconnectAllDevice()
        scanSate = BleScanState.STATE_IDLE
    }

    fun notify(device: BleDevice, uuid_service: String, uuid_notify: String, callback: BleNotifyCallback) {
        handler.post {
            val link = linkOf(device)
            when {
                link == null ->
                    callback.onNotifyFailure(BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"))
                !uuid_service.equals(Thermometer.SERVICE_UUID, true) || !uuid_notify.equals(Thermometer.NOTIFY_UUID, true) ->
                    callback.onNotifyFailure(BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support notify!"))
                else -> {
                    link.notifyCallback = callback
                    callback.onNotifySuccess()
                }
            }
        }
    }

    /**
     * Writes in one packet; the thermometer's reply (if any) follows on the notify callback.
     */
    fun write(device: BleDevice, uuid_service: String, uuid_write: String, data: ByteArray, callback: BleWriteCallback) {
        handler.post {
            val link = linkOf(device)
            when {
                link == null ->
                    callback.onWriteFailure(BleException(BleException.ERROR_CODE_OTHER, "This device not connect!"))
                !uuid_service.equals(Thermometer.SERVICE_UUID, true) || !uuid_write.equals(Thermometer.WRITE_UUID, true) ->
                    callback.onWriteFailure(BleException(BleException.ERROR_CODE_OTHER, "this characteristic not support write!"))
                else -> {
                    callback.onWriteSuccess(1, 1, data)
                    val reply = link.thermometer.receive(data)
                    if (reply != null) deliver(link, reply)
                    link.thermometer.afterReply?.let { after ->
                        link.thermometer.afterReply = null
                        handler.post { after() }
                    }
                }
            }
        }
    }
}
