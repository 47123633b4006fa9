package com.selravo.ruizhi.activity.bind

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.view.View
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import thermometer.Thermometer

/** Binding a new thermometer from the main screen: tips, scan, bind on the backend, unit. */
class BindTest : AppTest() {
    /**
     * The backend's device list is expected to hold the address in lower case.
     */
    private val mac = Thermometer.DEFAULT_MAC.lowercase()
    private val thermometer get() = Thermometer.find()!!
    private lateinit var family: String

    /**
     * Tom (administrator of his family) logged in, the main screen's add button tapped and the tips'
     * next button pressed: the scan page of BindActivity.
     */
    private fun openScan(bluetooth: Boolean = true, permission: Boolean = true, location: Boolean = true): BindActivity {
        // getDefaultAdapter is deprecated, but it is the adapter the shadow controls.
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(bluetooth)
        if (permission) shadowOf(AppRunner.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(AppRunner.app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLocationEnabled(location)
        backend.addAccount("13800000001", "secret1", "Tom")
        family = backend.addFamily("13800000001", "Home")
        backend.addMember(family, "Tom", 1)
        val main = startLoggedIn() as MainActivity
        // The administrator flag is loaded after login in the background; tapping add before it is
        // set would test a non-administrator.
        assertTrue(AppRunner.waitFor { MyApp.getApp().appDataModel.isAdministrator })
        main.findViewById<View>(R.id.img_add).performClick()
        val bind = AppRunner.next() as BindActivity
        bind.findViewById<View>(R.id.btn_next).performClick()
        AppRunner.idle()
        return bind
    }

    /** Waits for a dialog showing [message], taps its [button] and returns whether the bind screen then closes. */
    private fun BindActivity.answerPrompt(message: Int, button: Int): Boolean {
        // The message text is also the assertion's failure message, so a missing prompt names
        // itself.
        val text = getString(message)
        assertTrue(text, AppRunner.waitFor { text in AppRunner.dialogTexts() })
        AppRunner.clickInDialog(getString(button))
        // False if the screen is still open when waitFor gives up.
        return AppRunner.waitFor { isFinishing }
    }

    @Test
    fun newThermometerIsBoundToTheFamilyAndSetToFahrenheit() {
        val bind = openScan()

        // The unit buttons appear only after scan, connect and the backend bind all complete, so
        // this wait gets a longer limit.
        assertTrue(AppRunner.waitFor(10000) { bind.findViewById<View>(R.id.btn_unit_second)?.isShown == true })
        // The thermometer stores the family id with its dashes removed.
        assertEquals(family.replace("-", ""), thermometer.boundId)
        assertEquals(listOf(mac to "Infrared Thermometer-1"), backend.devices(family).map { it.mac to it.name })

        bind.findViewById<View>(R.id.btn_unit_second).performClick()
        // Unit 2 is the value the thermometer holds after the second unit button is tapped.
        assertTrue(AppRunner.waitFor { thermometer.unit == 2 })
        bind.findViewById<View>(R.id.btn_next).performClick()
        assertTrue(AppRunner.waitFor { bind.isFinishing })
    }

    @Test
    fun bluetoothOffAsksToSwitchItOn() {
        val bind = openScan(bluetooth = false, location = false)
        assertTrue(bind.answerPrompt(R.string.bind_device_ble_close, R.string.cancel))
        // Cancelling the Bluetooth prompt leaves the thermometer unbound.
        assertEquals(null, thermometer.boundId)
        // the closing screen asks nothing more
        assertFalse(AppRunner.waitFor(1000) { bind.getString(R.string.bind_device_no_location_server) in AppRunner.dialogTexts() })
    }

    @Test
    fun deniedLocationPermissionPointsToTheAppSettings() {
        val bind = openScan(permission = false)
        val request = shadowOf(bind).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request.requestedPermissions.toList())
        // The permission request is only recorded, so the test sends the denial to the screen
        // itself.
        bind.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(bind.answerPrompt(R.string.location_permission, R.string.cancel))
    }

    @Test
    fun locationServiceOffAsksToSwitchItOn() {
        assertTrue(openScan(location = false).answerPrompt(R.string.bind_device_no_location_server, R.string.cancel))
    }

    @Test
    fun thermometerTheBackendRefusesIsNotBound() {
        backend.addAccount("13900000002", "secret2", "Ann")
        backend.addDevice(backend.addFamily("13900000002", "Ann's"), mac, "Ann's thermometer")
        val bind = openScan()

        assertTrue(bind.answerPrompt(R.string.bind_device_failed, R.string.sure))
        // A thermometer already held by another family stays there, and Tom's family gets nothing.
        assertEquals(listOf("Ann's thermometer"), backend.devices(backend.families("13900000002")[0].uuid).map { it.name })
        assertTrue(backend.devices(family).isEmpty())
    }
}
