/*
 * Runs the screen that scans for a device and binds it. When the host activity publishes a BLE
 * service, one coroutine checks Bluetooth, then location permission, then the location service,
 * and finishes the activity if any check fails. At the same time a repeating scan starts: each
 * round keeps only devices with one fixed advertised name, then connects, enables notifications
 * and asks each device to bind. The first device whose bind status is neither 0 nor 1 ends the
 * scan; it is then stored locally, registered with the server and followed by navigation, or
 * answered with a failure dialog. The default device name comes from the shared device list, and
 * the last GPS address feeds the server request.
 */
package com.selravo.ruizhi.activity.bind

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.location.Address
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.clj.fastble.BleManager
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.eazypermissions.common.model.PermissionResult
import com.eazypermissions.coroutinespermission.PermissionManager
import com.github.florent37.inlineactivityresult.kotlin.coroutines.startForResult
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.utils.LogUtils
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseFragment
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.constant.BleConstant
import com.selravo.ruizhi.constant.setSpfTestBleMac
import com.selravo.ruizhi.databinding.FragmentBindScanBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.service.RDBleService
import com.selravo.ruizhi.utils.GpsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import unnamed.AppDataModel
import unnamed.BindDataModel
import unnamed.TimeUtils
import unnamed.ResourceUtils
import unnamed.isLocationServiceEnabled
import unnamed.locationSettingsIntent
import unnamed.bindDevice
import unnamed.AppUtils

@AndroidEntryPoint
class BindScanFragment : Hilt_BindScanFragment() {

    /**
     * Set by the service observer and null until the host activity publishes a service; the scan
     * uses the instance passed to it, not this field.
     */
    private var bleService: RDBleService? = null
    private lateinit var binding: FragmentBindScanBinding
    /**
     * Set from a string resource in onCreateView, then replaced by the first free numbered name
     * once the device list arrives; it is sent as the device name in the server bind request.
     */
    private lateinit var defaultDeviceName: String
    /**
     * Latest address from GpsUtil; while it is null, the bind request sends empty longitude and
     * latitude strings.
     */
    private var address: Address? = null
    @Inject
    lateinit var dataModel: BindDataModel
    @Inject
    lateinit var appDataModel: AppDataModel
    /**
     * Holds a plain Job until scanSpecifiedDevices replaces it; cancelling it in onDestroy stops
     * the loop at its next isActive check or suspension point.
     */
    private var scanJob: Job = Job()

    /**
     * Lowercased MACs that answered a bind with status 0, passed over in later rounds. The list is
     * synchronized because the scan coroutine reads and adds to it off the main thread while the
     * title click clears it.
     */
    private val skippedMacs = Collections.synchronizedList(mutableListOf<String>())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Read before any observer runs, so bindDevice has a name even if the device list never
        // arrives.
        defaultDeviceName = getString(R.string.def_device_name)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bind_scan, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.bleEnabled = true
        // Toggles the flag every 300 ms while the view lives
        viewLifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                withContext(Dispatchers.Main) {
                    binding.bleEnabled = !binding.bleEnabled!!
                }
                delay(300)
            }
        }
        startRotateAnimation()
        // The checks and the scan are started side by side: scanning does not wait for the checks,
        // which can only finish the activity.
        hostActivity.bleServiceLive.observe(viewLifecycleOwner, Observer { service ->
            bleService = service
            if (service != null) {
                GlobalScope.launch {
                    // Permission is asked only once Bluetooth is on, and the location service only
                    // once permission is granted; each false result finishes the activity.
                    if (!checkBluetoothEnabled()) {
                        hostActivity.finish()
                        return@launch
                    }
                    if (!requestLocationPermission()) {
                        hostActivity.finish()
                        return@launch
                    }
                    if (!checkLocationService()) {
                        hostActivity.finish()
                    }
                }
                // A new GpsUtil is created for each non-null service emitted; its address is read
                // only later, by bindDevice.
                GpsUtil(hostActivity).addressLive.observe(viewLifecycleOwner, Observer {
                    address = it
                })
                scanSpecifiedDevices(service)
            }
        })
        appDataModel.deviceInfoListLive.observe(viewLifecycleOwner, Observer { data ->
            if (data != null) {
                // Picks the lowest unused number. For example, with "Infrared Thermometer-1" and
                // "-2" in the list under an English locale, i = 3 is the first miss and becomes
                // the default name. Matching is on the exact deviceName, so renaming a device
                // frees its number.
                for (i in 1..Int.MAX_VALUE) {
                    val defDeviceName = if (isChineseLocale()) {
                        "双模红外体温计-${i}"
                    } else {
                        "Infrared Thermometer-${i}"
                    }
                    val existAliasDevice = data.firstOrNull {
                        it.deviceName == defDeviceName
                    }
                    if (existAliasDevice == null) {
                        defaultDeviceName = defDeviceName
                        break
                    }
                }
            }
        })
        binding.backButton.setOnClickListener {
            hostActivity.finish()
        }
        // Forgets every skipped MAC, so those devices are tried again in the next scan round.
        binding.titleText.setOnClickListener {
            skippedMacs.clear()
            AppUtils.showToast(hostActivity, ResourceUtils.getString(hostActivity, R.string.do_success))
        }
        binding.closeButton.setOnClickListener {
            hostActivity.finish()
        }
    }

    override fun onDestroy() {
        // Only the scan job is cancelled here; the toggle loop ends with the view lifecycle scope.
        scanJob.cancel()
        super.onDestroy()
    }

    /**
     * Resumes true at once if Bluetooth is on. Otherwise it shows a dialog: confirm starts the
     * system enable request and resumes with the adapter state after it returns, and cancel
     * resumes false.
     */
    private suspend fun checkBluetoothEnabled(): Boolean {
        return suspendCoroutine { continuation ->
            if (!BleManager.getInstance().isBlueEnable) {
                GlobalScope.launch(Dispatchers.Main) {
                    ButtonDialog(hostActivity).create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.bind_device_ble_close))
                        .addAction(ResourceUtils.getString(hostActivity, R.string.open_bluetooth), 1) {
                            onClick { dialog, _ ->
                                dialog.dismiss()
                                GlobalScope.launch {
                                    try {
                                        // startForResult suspends until the system screen returns;
                                        // the finally resumes the continuation even when launching
                                        // it throws.
                                        this@BindScanFragment.startForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
                                    } catch (e: Exception) {
                                        // The adapter state is checked below either way
                                    } finally {
                                        continuation.resume(BleManager.getInstance().isBlueEnable)
                                    }
                                }
                            }
                        }
                        .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3) {
                            onClick { dialog, _ ->
                                dialog.dismiss()
                                continuation.resume(false)
                            }
                        }
                        .show()
                }
            } else {
                continuation.resume(true)
            }
        }
    }

    /**
     * Requests fine location. If that is refused, the Boolean from
     * AppUtils.requestPermissionWithDialog becomes the result.
     */
    private suspend fun requestLocationPermission(): Boolean {
        return suspendCoroutine { continuation ->
            GlobalScope.launch {
                val result = PermissionManager.requestPermissions(
                    this@BindScanFragment,
                    1,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                if (result is PermissionResult.PermissionGranted) {
                    continuation.resume(true)
                } else {
                    continuation.resume(AppUtils.requestPermissionWithDialog(hostActivity,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        ResourceUtils.getString(hostActivity, R.string.location_permission)))
                }
            }
        }
    }

    /**
     * Follows the same dialog pattern as checkBluetoothEnabled, but for the device location
     * service, which is checked again after the settings screen returns.
     */
    private suspend fun checkLocationService(): Boolean {
        return suspendCoroutine { continuation ->
            GlobalScope.launch(Dispatchers.Main) {
                if (hostActivity.isLocationServiceEnabled()) {
                    continuation.resume(true)
                } else {
                    ButtonDialog(hostActivity).create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.bind_device_no_location_server))
                        .addAction(ResourceUtils.getString(hostActivity, R.string.go_location_server_setting), 1) {
                            onClick { dialog, _ ->
                                dialog.dismiss()
                                GlobalScope.launch {
                                    try {
                                        this@BindScanFragment.startForResult(Intent(hostActivity.locationSettingsIntent(false)))
                                    } catch (e: Exception) {
                                        // The location service is checked below either way
                                    } finally {
                                        continuation.resume(hostActivity.isLocationServiceEnabled())
                                    }
                                }
                            }
                        }
                        .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3) {
                            onClick { dialog, _ ->
                                dialog.dismiss()
                                continuation.resume(false)
                            }
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Uses the first entry of the locale list on API 24 and later and the single configuration
     * locale below that. The !! throws if the fragment has no activity.
     */
    fun isChineseLocale(): Boolean {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity?.resources?.configuration?.locales?.get(0)
        } else {
            activity?.resources?.configuration?.locale
        }
        return locale?.language!!.endsWith("zh")
    }

    /**
     * Resumes false with no network call if the token, user uuid or family uuid is null or empty.
     * Otherwise it sends the bind request with the default name, the MAC and the last known
     * coordinates, and resumes true only when errorCode is "0".
     */
    private suspend fun bindDevice(deviceMac: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value
            val userInfo = appDataModel.userInfoLive.value
            val uuid = userInfo?.uuid
            val familyInfo = appDataModel.familyInfoLive.value
            val familyUuid = familyInfo?.familyUUid
            if (token.isNullOrEmpty() || uuid.isNullOrEmpty() || familyUuid.isNullOrEmpty()) {
                continuation.resume(false)
                return@suspendCancellableCoroutine
            }
            GlobalScope.launch {
                LogUtils.e("DeviceName:${defaultDeviceName}")
                val response = HttpJob.getInstance(hostActivity).bleDeviceApi.bindDevice(
                    token,
                    uuid,
                    familyUuid,
                    "YOUR_APP_KEY",
                    defaultDeviceName,
                    deviceMac,
                    address?.longitude?.toString().orEmpty(),
                    address?.latitude?.toString().orEmpty(),
                    "WGS84"
                )
                if (response.errorCode != "0") {
                    // Any code other than "0" posts an ErrorEvent carrying the code and message
                    // before reporting failure.
                    ErrorEvent(R.string.do_failed, response.errorCode, response.msg).post()
                    continuation.resume(false)
                    return@launch
                }
                continuation.resume(true)
            }
        }
    }

    /**
     * Spins the ring icon about its centre at constant speed, one turn every 1500 ms, with no end.
     */
    private fun startRotateAnimation() {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.apply {
            duration = 1500
            repeatCount = Animation.INFINITE
            fillAfter = true
            interpolator = LinearInterpolator()
        }
        binding.ringIcon.startAnimation(rotateAnimation)
    }

    /**
     * The loop runs until it is cancelled or until a device reaches the server-binding branch,
     * which returns from the launch and stops scanning.
     */
    private fun scanSpecifiedDevices(bleService: RDBleService) {
        scanJob = GlobalScope.launch {
            while (isActive) {
                LogUtils.i("扫描指定名称的设备", "开始扫描")
                val startTime = TimeUtils.currentTimeMillis()
                // Unnamed devices are dropped; only exact name matches remain.
                val devices = bleService.scanDevices().filter {
                    if (it.name != null) {
                        it.name == "RZ-IRTB01"
                    } else {
                        return@filter false
                    }
                }.toMutableList()
                LogUtils.e("扫描指定名称的设备", "设备数量："+ devices.size)
                for (device in devices) {
                    // Lowercased with Locale.ROOT so the skip list and stored MACs compare the
                    // same way on every device locale.
                    val mac = device.mac.lowercase(Locale.ROOT)
                    // Devices that BleManager already reports as connected are passed over along
                    // with skipped ones.
                    if (skippedMacs.contains(mac) || BleManager.getInstance().isConnected(device)) {
                        continue
                    }
                    val connected = bleService.connectDevice(device)
                    // enableNotify runs only after a successful connect; if either step fails, the
                    // device is tried again in the next round.
                    if (connected && bleService.enableNotify(device)) {
                        // Falls back to the test family uuid when no family is loaded, so the
                        // device-side bind still gets a family id.
                        var familyUuid = appDataModel.familyInfoLive.value?.familyUUid
                        if (familyUuid.isNullOrEmpty()) {
                            familyUuid = BleConstant.TEST_FAMILY_UUID
                        }
                        val bindResult = bleService.bindDevice(mac, familyUuid)
                        // A null result and status 1 both move on to the next device without
                        // adding it to skippedMacs.
                        bindResult?.let {
                            if (it.status == 0) {
                                // 绑定失败，并非第一次绑定
                                LogUtils.e("绑定失败，或并非第一次绑定，跳过")
                                skippedMacs.add(mac)
                            } else if (it.status != 1) {
                                // 绑定到服务器
                                withContext(Dispatchers.Main) {
                                    // Runs on Main because the branches touch LiveData, dialogs
                                    // and navigation; bindDevice suspends here while its request
                                    // runs on another coroutine.
                                    val uuid = appDataModel.userInfoLive.value?.uuid
                                    // Without a logged-in user, the device is added to the local
                                    // list under "测试" plus its MAC when that MAC is not already
                                    // listed. The list is posted back and the activity finishes
                                    // either way.
                                    if (uuid.isNullOrEmpty()) {
                                        // Without a logged-in user the device is only kept locally
                                        val list = (appDataModel.deviceInfoListLive.value ?: listOf()).toMutableList()
                                        val existDevice = list.firstOrNull { info -> info.deviceMac == mac }
                                        if (existDevice == null) {
                                            list.add(DeviceInfo(deviceName = "${BleConstant.TEST_DEVICE_NAME}$mac", deviceMac = mac))
                                            hostActivity.setSpfTestBleMac(mac)
                                        }
                                        // Posted even when the MAC was already listed and the list
                                        // is unchanged.
                                        appDataModel.deviceInfoListLive.postValue(list)
                                        hostActivity.finish()
                                    } else if (bindDevice(mac)) {
                                        // Asks the shared model to reload devices and records the
                                        // bound MAC for the next fragment before moving to the
                                        // unit step.
                                        appDataModel.reloadDeviceLive.postValue(true)
                                        dataModel.setBindMac(mac)
                                        navController.navigate(R.id.action_bindScanFragment_to_bindSetUnitFragment)
                                    } else {
                                        // Its only action dismisses the dialog and finishes the
                                        // activity.
                                        ButtonDialog(hostActivity).create()
                                            .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                                            .setMsg(ResourceUtils.getString(hostActivity, R.string.bind_device_failed))
                                            .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 3) {
                                                onClick { dialog, _ ->
                                                    dialog.dismiss()
                                                    hostActivity.finish()
                                                }
                                            }
                                            .show()
                                    }
                                }
                                // Ends the scan coroutine after the first device with a bind
                                // status other than 0 or 1, whatever the server outcome.
                                return@launch
                            }
                        }
                    }
                }
                LogUtils.i("扫描指定名称的设备", "处理结束")
                // Starts rounds about every 7 s. A round that took 2500 ms waits 4500 ms; one that
                // took 8000 ms gives -1000, which is clamped to 0, so the next round starts at
                // once.
                delay((7000 - TimeUtils.currentTimeMillis() + startTime).coerceAtLeast(0))
            }
        }
    }
}
