/*
 * Shows one paired device's name, MAC address, battery, firmware, record count, vibration,
 * brightness and calibration, and lets an administrator rename, delete or reconfigure it. The
 * device is picked by dataModel.deviceMac throughout. onCreateView inflates the binding first;
 * onActivityCreated then observes the app's device list, the host activity's BLE service and that
 * service's connected-device list to fill the bound fields. While the device is connected and a
 * family UUID is known, a bind call over BLE fetches its live state, plus the calibration in debug
 * mode. Rename and delete go through the HTTP API and post an edited device list back into
 * appDataModel, whose observer here refreshes the screen or leaves it.
 */
package com.selravo.ruizhi.activity.device

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.clj.fastble.BleManager
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.EditDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.removeAction
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.welnorel.dialog.startLoad
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.databinding.FragmentDeviceInfoBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.service.RDBleService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.bindDevice
import unnamed.getCalibration
import unnamed.setVibrateEnabled
import unnamed.setCalibration
import unnamed.setBrightness
import unnamed.DeviceDataModel
import unnamed.ResourceUtils
import unnamed.StringPadUtils
import unnamed.AppUtils

/**
 * Hilt injects both data models before onActivityCreated reads them.
 */
@AndroidEntryPoint
class DeviceInfoFragment : Hilt_DeviceInfoFragment() {
    /**
     * Holds the shared device list, family info, user info and the administrator flag.
     */
    @Inject
    lateinit var appDataModel: AppDataModel
    /**
     * Supplies the MAC address of the device this screen shows; every BLE and HTTP call below is
     * keyed by it.
     */
    @Inject
    lateinit var dataModel: DeviceDataModel
    /**
     * Assigned in onCreateView; as a lateinit it throws if touched before that, so
     * onActivityCreated must run after inflation.
     */
    private lateinit var binding: FragmentDeviceInfoBinding
    /**
     * Each dialog field keeps the last dialog opened, so a repeated click dismisses the old one
     * before building a new one.
     */
    private var nameDialog: EditDialog? = null
    private var deleteDialog: ButtonDialog? = null
    private var calibrationDialog: EditDialog? = null

    /**
     * Mirrors the latest value from hostActivity.bleServiceLive; while it is null, the vibration,
     * brightness and calibration handlers send nothing.
     */
    private var bleService: RDBleService? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // isDebug also decides whether the calibration is read after a bind.
        binding.isDebug = MyApp.getApp().isDebugOpen()
        // Placeholders hold until the calibration is read from a connected device.
        binding.valueK1 = "--"
        binding.valueK2 = "--"
        // The MAC is compared ignoring case; when the device is no longer listed, for example
        // after the delete handler removes it, the screen pops back.
        appDataModel.deviceInfoListLive.observe(viewLifecycleOwner) { list ->
            val info = list.firstOrNull { it.deviceMac.equals(dataModel.deviceMac, true) }
            if (null == info) {
                navController.navigateUp()
            } else {
                binding.deviceName = info.deviceName
                binding.macAddress = info.deviceMac
            }
        }
        // Every service instance that arrives gets its own observer on its connected-device list,
        // tied to the view lifecycle.
        hostActivity.bleServiceLive.observe(viewLifecycleOwner) {
            bleService = it
            if (null != it) {
                it.connectedDeviceListLive.observe(viewLifecycleOwner) { bleDevices ->
                    if (null == it.findConnectedDevice(dataModel.deviceMac)) {
                        binding.isConnected = false
                        binding.powerValue = "-- --"
                        binding.firmware = "-- --"
                        binding.recordNumber = "-- --"
                        binding.vibrateSwitch.isChecked = false
                        binding.lightSeekBar.progress = 0
                    } else {
                        binding.isConnected = true
                        // The bind only runs when family info with a UUID is loaded; otherwise
                        // isConnected becomes true but the live fields keep their earlier values.
                        appDataModel.familyInfoLive.value?.familyUUid?.let { familyUUID ->
                            val dialog = JustLoadDialog(hostActivity).create().show()
                            GlobalScope.launch {
                                val bindResult = it.bindDevice(dataModel.deviceMac, familyUUID)
                                withContext(Dispatchers.Main) {
                                    dialog.dismiss()
                                }
                                // A null result leaves every field untouched, and a status of 0
                                // returns before any field is written.
                                bindResult?.let { result ->
                                    if(result.status == 0) {
                                        return@launch
                                    }
                                    withContext(Dispatchers.Main) {
                                        binding.powerValue = result.battery.toString() + "%"
                                        binding.firmware = result.firmwareVersion
                                        binding.recordNumber =
                                            result.syncCount.toString() + ResourceUtils.getString(
                                                hostActivity,
                                                R.string.piece
                                            )
                                        binding.vibrateSwitch.isChecked = result.vibrateEnabled
                                        // The device reports brightness from 1 and the seek bar
                                        // starts at 0, so level 5 shows as progress 4; this pairs
                                        // with the +1 in the seek bar listener.
                                        binding.lightSeekBar.progress = (result.brightness - 1)
                                    }
                                    // The calibration is read only when the debug section is shown, so
                                    // K1 and K2 keep "--" otherwise.
                                    if(!binding.isDebug) {
                                        return@launch
                                    }
                                    // The result is read by index, K1 from position 0 and K2 from
                                    // position 1; an empty result leaves the "--" placeholders in
                                    // place.
                                    val calibration = it.getCalibration(dataModel.deviceMac)
                                    if(calibration.isEmpty()) {
                                        return@launch
                                    }
                                    withContext(Dispatchers.Main) {
                                        binding.valueK1 = calibration[0].toString()
                                        binding.valueK2 = calibration[1].toString()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        binding.imgBack.setOnClickListener { navController.navigateUp() }
        binding.llName.setOnClickListener(nameClickListener)
        // Non-administrators get disabled controls and a fixed message on the delete button, and
        // the switch, seek bar and delete listeners are never attached; the rename and calibration
        // handlers check the flag themselves.
        if (!appDataModel.isAdministrator) {
            binding.vibrateSwitch.isEnabled = false
            binding.lightSeekBar.isEnabled = false
            binding.btnDelete.isEnabled = false
            binding.btnDelete.text = "非管理员无法删除设备"
        } else {
            // Each toggle vibrates the phone for 100 ms, then writes the new state to the device
            // from a background coroutine.
            binding.vibrateSwitch.setOnCheckedChangeListener { _, isChecked ->
                AppUtils.vibrate(hostActivity, 100)
                GlobalScope.launch {
                    bleService?.apply {
                        setVibrateEnabled(dataModel.deviceMac, isChecked)
                    }
                }
            }
            binding.lightSeekBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags are sent, so progress set by the connection observer is not
                    // written back to the device.
                    if (fromUser) {
                        GlobalScope.launch {
                            bleService?.apply{
                                // the seek bar starts at 0, the device levels at 1
                                setBrightness(dataModel.deviceMac, progress + 1)
                            }
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })

            binding.btnDelete.setOnClickListener(deleteClickListener)
        }
        // Opening the record list needs both administrator rights and a live connection; without a
        // connection an ErrorEvent is posted instead.
        binding.llRecordList.setOnClickListener {
            if (!appDataModel.isAdministrator) {
                AppUtils.showToast(hostActivity, "非管理员无法编辑设备")
                return@setOnClickListener
            } else {
                if (binding.isConnected) {
                    navController.navigate(R.id.action_deviceInfoFragment_to_deviceRecordListFragment)
                } else {
                    ErrorEvent(R.string.no_connect_to_do, "", "").post()
                }
            }
        }
        binding.infoLayout.setOnClickListener(calibrationClickListener)
    }

    /**
     * Opens a rename dialog for administrators, validates the input, sends it to the server and
     * then patches the local device list.
     */
    private val nameClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if(!appDataModel.isAdministrator) {
                AppUtils.showToast(hostActivity, "非管理员无法编辑设备")
                return
            }
            nameDialog?.let {
                it.dismiss()
                nameDialog = null
            }

            nameDialog = EditDialog(hostActivity)
                .create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg(ResourceUtils.getString(hostActivity, R.string.input_new_device_name))
                .addEdit("name", binding.deviceName!!, ResourceUtils.getString(hostActivity, R.string.device_name))
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1)
                {
                    onClick { dialog, _ ->
                        val newName = dialog.getInputText("name").trim()
                        // Checks run in order: empty after trimming, more than 24 bytes as counted
                        // by StringPadUtils.getByteLength, then unchanged; each failure marks the
                        // field and keeps the dialog open.
                        if(newName.isEmpty()) {
                            dialog.setError("name",
                                ResourceUtils.getString(hostActivity, R.string.new_nick_can_not_be_empty))
                            return@onClick
                        }
                        if(StringPadUtils.getByteLength(newName) > 24) {
                            dialog.setError("name",
                                String.format(ResourceUtils.getString(hostActivity, R.string.new_nick_length_over_range),
                                    24))
                            return@onClick
                        }
                        if(newName == binding.deviceName) {
                            dialog.setError("name",
                                ResourceUtils.getString(hostActivity, R.string.new_nick_no_change))
                            return@onClick
                        }
                        // A missing token or user UUID becomes an empty string, and the request is
                        // still sent.
                        val token: String = IMServer.getInstance(hostActivity.application).loginWorker.token.value?: ""
                        val userUuid: String = appDataModel.userInfoLive.value?.uuid?: ""
                        // Removing the confirm action and showing the loader stops a second submit
                        // while the request is running.
                        dialog.removeAction(ResourceUtils.getString(hostActivity, R.string.sure))
                        dialog.startLoad(true, 0, 1)
                        GlobalScope.launch {
                            val result = HttpJob
                                .getInstance(hostActivity)
                                .bleDeviceApi
                                .updateDeviceName(token,
                                    userUuid,
                                    "REPLACE_WITH_SERVICE_ID",
                                    newName,
                                    dataModel.deviceMac)

                            withContext(Dispatchers.Main) {
                                dialog.dismiss()
                                // Only the error code "0" counts as success; any other code posts
                                // an ErrorEvent carrying the code and the server message.
                                if(result.errorCode != "0") {
                                    ErrorEvent(R.string.do_failed,
                                        result.errorCode, result.msg
                                    ).post()
                                    return@withContext
                                }
                                // The matching DeviceInfo is edited in place and the same list is
                                // reposted, so observers, including this screen's, pick up the new
                                // name.
                                val list = appDataModel.deviceInfoListLive.value?: listOf()
                                val info: DeviceInfo? = list.firstOrNull { it.deviceMac == dataModel.deviceMac }
                                info?.deviceName = newName
                                appDataModel.deviceInfoListLive.postValue(
                                        list
                                    )
                            }
                        }
                    }

                }
                .addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()

        }

    }

    /**
     * Attached only for administrators, and it also requires the family auth value to be 1; any
     * other value, or missing family info, posts a no-permission error.
     */
    private val deleteClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if (null != deleteDialog) {
                deleteDialog?.dismiss()
                deleteDialog = null
            }
            when (appDataModel.familyInfoLive.value?.auth) {
                1 -> {
                    deleteDialog = ButtonDialog(hostActivity)
                        .create()
                        .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                        .setMsg(ResourceUtils.getString(hostActivity, R.string.sure_delete_device))
                        .addAction(ResourceUtils.getString(hostActivity, R.string.delete),
                            2) {
                            onClick { dialog, _ ->
                                dialog.startLoad(true, 0, 1)
                                GlobalScope.launch {
                                    val token: String = IMServer.getInstance(hostActivity.application)
                                        .loginWorker.token.value ?: ""
                                    val userUuid: String = appDataModel.userInfoLive.value?.uuid?: ""
                                    val result = HttpJob.getInstance(hostActivity)
                                        .bleDeviceApi.deleteDevice(token,
                                            userUuid,
                                            "REPLACE_WITH_SERVICE_ID",
                                            dataModel.deviceMac)
                                    withContext(Dispatchers.Main) {
                                        dialog.dismiss()
                                        if (result.errorCode != "0") {
                                            ErrorEvent(R.string.do_failed,
                                                    result.errorCode,
                                                    result.msg).post()
                                            return@withContext
                                        }

                                        // The list is copied into a mutable list, so the removal
                                        // produces a new list instead of changing the one
                                        // appDataModel holds.
                                        val devices = (appDataModel.deviceInfoListLive.value?: listOf()).toMutableList()
                                        val info = devices.firstOrNull { it.deviceMac == dataModel.deviceMac }
                                        // The BLE link to the device is disconnected before its
                                        // entry is dropped from the list.
                                        BleManager.getInstance().disconnect(
                                            bleService?.findConnectedDevice(dataModel.deviceMac)
                                        )
                                        // After the post, the device-list observer in
                                        // onActivityCreated finds no match and navigates up.
                                        devices.remove(info)
                                        appDataModel.deviceInfoListLive.postValue(
                                            devices
                                        )
                                    }
                                }
                            }
                        }.addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                        .show()
                    // The phone vibrates once when the confirmation dialog opens, not when the
                    // deletion finishes.
                    AppUtils.vibrate(hostActivity, 100)
                }
                else -> {
                    ErrorEvent(R.string.no_auth_to_do, "", "").post()
                }
            }
        }
    }

    /**
     * Returns silently unless the user is an administrator, a BLE service is present and the
     * device is connected; only then does it open the K1 and K2 editor.
     */
    private val calibrationClickListener = object : View.OnClickListener {
        override fun onClick(view: View) {
            if(!appDataModel.isAdministrator) {
                AppUtils.showToast(hostActivity, "非管理员无法编辑设备")
                return
            }
            if(null == bleService) return
            if(!binding.isConnected) return
            calibrationDialog?.let {
                it.dismiss()
                calibrationDialog = null
            }

            calibrationDialog = EditDialog(hostActivity)
                .create()
                .setTittle(ResourceUtils.getString(hostActivity, R.string.prompt))
                .setMsg("请输入标定系数")
                .addEdit("k1", binding.valueK1?: "", "K1")
                .addEdit("k2", binding.valueK2?: "", "K2")
                .setInputType("k1", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                .setInputType("k2", InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                .addAction(ResourceUtils.getString(hostActivity, R.string.sure), 1) {
                    onClick { dialog, _ ->
                        val k1 = dialog.getInputText("k1").toLongOrNull()
                        val k2 = dialog.getInputText("k2").toLongOrNull()
                        if(k1 == null) {
                            dialog.setError("k1", "输入格式不正确")
                            return@onClick
                        }
                        if(k2 == null) {
                            dialog.setError("k2", "输入格式不正确")
                            return@onClick
                        }
                        // The dialog closes before the write. K1 and K2 on screen change only when
                        // setCalibration returns true; otherwise they keep their old values.
                        dialog.dismiss()
                        GlobalScope.launch {
                            val result = this@DeviceInfoFragment.bleService!!.setCalibration(dataModel.deviceMac, k1, k2)
                            if(result) {
                                binding.valueK1 = "$k1"
                                binding.valueK2 = "$k2"
                            }
                        }
                    }
                }.addAction(ResourceUtils.getString(hostActivity, R.string.cancel), 3, null)
                .show()
        }
    }

    /**
     * Inflates the data-binding layout without attaching it to the container and stores the
     * binding for later lifecycle callbacks.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater,
            R.layout.fragment_device_info,
            container,
            false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
