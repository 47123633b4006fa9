package com.selravo.ruizhi.activity.device

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.ActDeviceBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the device graph: device list, device info and the device's stored records.
 */
@AndroidEntryPoint
class DeviceActivity : Hilt_DeviceActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActDeviceBinding = DataBindingUtil.setContentView(this, R.layout.act_device)
    }
}
