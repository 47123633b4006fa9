package com.selravo.ruizhi.activity.log

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.device.DeviceScreen
import com.selravo.ruizhi.databinding.FragmentDeviceListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import thermometer.Thermometer

/** J23: with debug on, the device list's status icon opens the app's log. */
class LogTest : AppTest() {
}
