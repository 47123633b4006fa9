/*
 * Lists the family's devices from the server and marks the ones connected over BLE. A
 * pull-to-refresh runs loadDevices, which fetches the list on a background coroutine and posts it
 * into the shared appDataModel.deviceInfoListLive. An observer on that LiveData feeds the adapter
 * and the empty state. A second chain observes the host activity's BLE service and then that
 * service's connected-device list, passing connected MACs to the adapter. Tapping a row stores the
 * device's MAC in DeviceDataModel before navigating to the info screen.
 */
package com.selravo.ruizhi.activity.device

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.clj.fastble.data.BleDevice
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.log.LogActivity
import com.selravo.ruizhi.adapter.DeviceListAdapter
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.databinding.FragmentDeviceListBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.service.RDBleService
import com.selravo.ruizhi.utils.fixScrollConflict
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.AppUtils
import unnamed.DeviceDataModel

@AndroidEntryPoint
class DeviceListFragment : Hilt_DeviceListFragment()
{
    @Inject
    lateinit var appDataModel: AppDataModel
    @Inject
    lateinit var dataModel: DeviceDataModel
    private lateinit var binding: FragmentDeviceListBinding

    private lateinit var adapter: DeviceListAdapter
    /**
     * Needs the family UUID, the login token and the user UUID to be non-empty. If any is null or
     * empty, the spinner is cleared and no request is sent.
     */
    private fun loadDevices()
    {
        val familyUUid = appDataModel.familyInfoLive.value?.familyUUid
        // The token comes from IMServer's login worker, not from appDataModel.
        val token = IMServer.getInstance(hostActivity.application).loginWorker.token.value
        val userUuid = appDataModel.userInfoLive.value?.uuid
        if (familyUUid.isNullOrEmpty() || token.isNullOrEmpty() || userUuid.isNullOrEmpty())
        {
            binding.swipeRefresh.isRefreshing = false
            return
        }
        // Sets the spinner on its own, because loadDevices can run without a swipe gesture.
        if (!binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = true
        GlobalScope.launch {
            val result = try {
                // The request runs on the coroutine's default dispatcher, off the main thread; a
                // thrown exception ends up in the catch below.
                HttpJob.getInstance(hostActivity).bleDeviceApi.getDeviceList(token, userUuid, familyUUid)
            } catch (e: Exception) {
                // Offline or an unreadable reply: the spinner stops and an error event is posted.
                withContext(Dispatchers.Main) { binding.swipeRefresh.isRefreshing = false }
                ErrorEvent(R.string.load_failed, "", e.toString()).post()
                return@launch
            }
            // Results are applied on the main thread
            withContext(Dispatchers.Main) {
                // Any errorCode other than "0" counts as failure; an error event is posted, the
                // spinner stops and the device list is left as it was.
                if (result.errorCode != "0")
                {
                    ErrorEvent(R.string.load_failed, result.errorCode, result.msg).post()
                    binding.swipeRefresh.isRefreshing = false
                    return@withContext
                }
                // postValue hands the list to LiveData, which delivers it to the observer in
                // onActivityCreated; the adapter is never updated here.
                appDataModel.deviceInfoListLive.postValue(result.result)
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        binding = DataBindingUtil.inflate<FragmentDeviceListBinding>(inflater, R.layout.fragment_device_list, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?)
    {
        super.onActivityCreated(savedInstanceState)
        // The debug flag is bound once, when the view is created.
        binding.isDebug = MyApp.getApp().isDebugOpen()

        fixScrollConflict(binding.deviceList, binding.swipeRefresh)
        adapter = DeviceListAdapter()
        binding.deviceList.layoutManager = LinearLayoutManager(hostActivity)
        binding.deviceList.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(R.color.colorAccent)
        binding.swipeRefresh.setOnRefreshListener { loadDevices() }

        // Each new list replaces the adapter's contents.
        appDataModel.deviceInfoListLive.observe(viewLifecycleOwner, {
            adapter.update(it)
            // The empty state shows whenever the device list is empty.
            binding.isEmptyList = it.isEmpty()
        })

        hostActivity.bleServiceLive.observe(viewLifecycleOwner, BleServiceObserver())

        // Tapping the empty-state image closes the host activity.
        binding.emptyImage.setOnClickListener { hostActivity.finish() }
        binding.statusImage.setOnClickListener {
            AppUtils.startActivityReorder(hostActivity, LogActivity::class.java)
        }

        adapter.initListener {
            setOnItemClick { _, position, _ ->
                if (position >= adapter.itemCount) return@setOnItemClick
                // The MAC is selected before navigating.
                dataModel.selectDevice(adapter.mList[position].deviceMac)
                navController.navigate(R.id.action_deviceListFragment_to_deviceInfoFragment)
            }
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
    }

    inner class BleServiceObserver : Observer<RDBleService?>
    {
        override fun onChanged(service: RDBleService?)
        {
            if (service != null)
            {
                // Each non-null service emission adds an observer on that service's connected
                // devices, tied to the view lifecycle.
                service.connectedDeviceListLive.observe(viewLifecycleOwner, BleDeviceListObserver(service))
            }
        }

        inner class BleDeviceListObserver(private val service: RDBleService) : Observer<List<BleDevice>>
        {
            override fun onChanged(devices: List<BleDevice>?)
            {
                // The emitted device list is ignored; the connected MACs are read back from the
                // service instead.
                adapter.updateConnectedMacs(service.getConnectedMacList())
            }
        }
    }
}
