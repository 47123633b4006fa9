package com.selravo.ruizhi.activity.device

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.constant.getSpf
import com.selravo.ruizhi.constant.setSpfSelectMember
import com.selravo.ruizhi.databinding.FragmentDeviceListBinding
import com.selravo.ruizhi.databinding.FragmentMainRecordBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import thermometer.Thermometer

/** Opens device management the way a user reaches it (shared by the device and log tests). */
object DeviceScreen {
    const val PHONE = "13800000001"

    /** The page the activity's nav host shows. */
    fun page(activity: FragmentActivity): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Family "Home" of account [PHONE] with members Tom (first: administrator) and Ann and the thermometer
     * T-1 (in reach) bound to it, plus [offline] devices out of reach; the app is started logged in, T-1 is
     * auto-connected, and the user opens device management from the main screen's Bluetooth icon.
     * [debug]: the debug switch is on; [asAnn]: Ann (not administrator) was the selected member;
     * [thermometer] sets up T-1 before the app starts.
     */
    fun open(
        test: AppTest, debug: Boolean = false, asAnn: Boolean = false, offline: Map<String, String> = emptyMap(),
        thermometer: Thermometer.() -> Unit = {},
    ): DeviceActivity {
        val backend = test.backend
        Thermometer.reset()
        Thermometer.find()!!.thermometer()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        backend.addAccount(PHONE, "secret1", "Tom")
        val family = backend.addFamily(PHONE, "Home")
        backend.addMember(family, "Tom", 1)
        val ann = backend.addMember(family, "Ann", 3)
        backend.addDevice(family, Thermometer.DEFAULT_MAC, "T-1")
        offline.forEach { (mac, name) -> backend.addDevice(family, mac, name) }
        if (debug) AppRunner.app.getSpf().edit().putBoolean("openDebug", true).commit()
        if (asAnn) AppRunner.app.setSpfSelectMember(ann)
        val main = test.startLoggedIn(PHONE) as MainActivity
        assertTrue(AppRunner.waitFor(10000) {
            main.bleServiceLive.value?.connectedDeviceListLive?.value?.isNotEmpty() == true
        })
        DataBindingUtil.findBinding<FragmentMainRecordBinding>(page(main).requireView())!!.imgBleStatus.performClick()
        return AppRunner.next() as DeviceActivity
    }
}

/** The family's devices, each marked connected or not. */
class DeviceListTest : AppTest() {

    private fun DeviceActivity.rows(): List<Pair<String, String>> {
        val list = findViewById<RecyclerView>(R.id.rv_device)
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            row.findViewById<TextView>(R.id.txt_name).text.toString() to row.findViewById<TextView>(R.id.txt_status).text.toString()
        }
    }

    @Test
    fun listsTheFamilyDevicesWithTheirConnectedState() {
        val screen = DeviceScreen.open(this, offline = mapOf("C8:FD:19:4A:2E:62" to "T-2"))
        val on = screen.getString(R.string.has_connected)
        val off = screen.getString(R.string.not_connected)
        assertTrue(AppRunner.waitFor { screen.rows() == listOf("T-1" to on, "T-2" to off) })
        // The log icon is a debug aid: hidden while debug is off.
        val binding = DataBindingUtil.findBinding<FragmentDeviceListBinding>(DeviceScreen.page(screen).requireView())!!
        assertEquals(View.GONE, binding.statusImage.visibility)

        // Pulling the list down asks the backend again (the widget calls its refresh listener).
        backend.addDevice(backend.families(DeviceScreen.PHONE)[0].uuid, "C8:FD:19:4A:2E:63", "T-3")
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        binding.swipeRefresh.isRefreshing = true
        (listener.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppRunner.waitFor { screen.rows().map { it.first } == listOf("T-1", "T-2", "T-3") })
        assertTrue(AppRunner.waitFor { !binding.swipeRefresh.isRefreshing })

        // The thermometer switching off turns its row to not connected.
        Thermometer.find()!!.powerOff()
        assertTrue(AppRunner.waitFor { screen.rows()[0] == "T-1" to off })

        // A refresh the backend refuses (it no longer knows the login) still stops the spinner.
        backend.tokens.clear()
        binding.swipeRefresh.isRefreshing = true
        (listener.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(AppRunner.waitFor { !binding.swipeRefresh.isRefreshing })
    }

    @Test
    fun aDeviceOpensItsInfo() {
        val screen = DeviceScreen.open(this)
        assertTrue(AppRunner.waitFor { screen.findViewById<RecyclerView>(R.id.rv_device).childCount == 1 })
        screen.findViewById<RecyclerView>(R.id.rv_device).getChildAt(0).performClick()
        AppRunner.idle()
        assertTrue(DeviceScreen.page(screen) is DeviceInfoFragment)
        assertTrue(AppRunner.visibleTexts(screen).containsAll(listOf("T-1", Thermometer.DEFAULT_MAC)))
    }
}
