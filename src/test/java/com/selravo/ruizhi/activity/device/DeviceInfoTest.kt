/*
 * Drives the device info page of the auto-connected T-1 through its real views under Robolectric,
 * then checks what the page shows and what reaches the simulated thermometer and the backend. Each
 * test first calls openInfo, which opens device management through DeviceScreen, taps the only row
 * and waits until the handshake has filled the page. The private extensions then reach views on
 * that page or in the latest dialog. Setting changes are checked on Thermometer.find(), and rename
 * and delete on the backend.
 */
package com.selravo.ruizhi.activity.device

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.databinding.FragmentDeviceInfoBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import thermometer.Thermometer

/** Device info of a connected thermometer, its settings, rename and delete. */
class DeviceInfoTest : AppTest() {

    /**
     * A getter rather than a stored value, so every access looks the thermometer up again,
     * including after DeviceScreen.open resets it.
     */
    private val thermometer get() = Thermometer.find()!!

    /** Device management opened, the connected T-1 tapped, and its handshake shown. */
    private fun openInfo(debug: Boolean = false, asAnn: Boolean = false, setUp: Thermometer.() -> Unit = {}): DeviceActivity {
        // The setUp block is applied to T-1 before the app starts, so the handshake already
        // reports those values.
        val screen = DeviceScreen.open(this, debug, asAnn, thermometer = setUp)
        val list = screen.findViewById<RecyclerView>(R.id.rv_device)
        // Exactly one row is expected, because no offline devices are passed.
        assertTrue(AppRunner.waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        AppRunner.idle()
        // The firmware text appears only once the handshake has been read, so the later assertions
        // don't race it.
        assertTrue(AppRunner.waitFor { screen.info().firmware == "1.2" })
        return screen
    }

    /**
     * Reads the data binding of whatever page the nav host currently shows; this fails if that
     * page has no binding.
     */
    private fun DeviceActivity.info(): FragmentDeviceInfoBinding =
        DataBindingUtil.findBinding(DeviceScreen.page(this).requireView())!!

    /**
     * Flattens a view tree in pre-order (parent before children), so the dialog helpers can filter
     * it by type.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private fun dialog(): List<View> = ShadowDialog.getLatestDialog().window!!.decorView.all()

    private fun clickDialogButton(text: String) {
        // Picks the first button whose label matches exactly and then idles, so the dialog's
        // result has been handled when this returns.
        dialog().filterIsInstance<Button>().first { it.text.toString() == text }.performClick()
        AppRunner.idle()
    }

    private fun DeviceActivity.rename(name: String) {
        findViewById<View>(R.id.ll_name).performClick()
        AppRunner.idle()
        // single() fails if the rename dialog holds anything other than exactly one text field.
        dialog().filterIsInstance<EditText>().single().setText(name)
        clickDialogButton(getString(R.string.sure))
    }

    /**
     * Null when the field shows no error. A refused name keeps the dialog open, so this reads the
     * same dialog rename left behind.
     */
    private fun nameError(): String? =
        dialog().filterIsInstance<TextInputLayout>().single().error?.toString()

    @Test
    fun showsTheHandshakeValuesAndInDebugTheCalibration() {
        // Debug is on so the calibration row is shown and filled.
        val screen = openInfo(debug = true) {
            battery = 77
            brightness = 4
            vibrate = false
            k1 = -300
            k2 = 1200
            // Three stored records appear as the count "3" followed by the piece unit.
            repeat(3) { addRecord(36.5f) }
        }
        val info = screen.info()
        val texts = AppRunner.visibleTexts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(
            "T-1", Thermometer.DEFAULT_MAC, screen.getString(R.string.has_connected), "77%", "1.2",
            "3" + screen.getString(R.string.piece),
        )))
        assertFalse(screen.findViewById<SwitchCompat>(R.id.sw_vibrate).isChecked)
        // Brightness 4 is shown as seek bar progress 3, since the bar starts at 0 and the levels
        // start at 1.
        assertEquals(3, screen.findViewById<SeekBar>(R.id.sb_light).progress)
        assertTrue(AppRunner.waitFor { info.valueK1 == "-300" && info.valueK2 == "1200" })
        // In debug mode the calibration row is visible.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_info).visibility)
    }

    @Test
    fun vibrateBrightnessAndCalibrationAreWrittenToTheThermometer() {
        val screen = openInfo(debug = true)
        // Without a setUp block, the thermometer starts with vibration on, so the single click is
        // expected to turn it off.
        assertTrue(thermometer.vibrate)
        screen.findViewById<SwitchCompat>(R.id.sw_vibrate).performClick()
        assertTrue(AppRunner.waitFor { !thermometer.vibrate })

        // brightness levels start at 1, the seek bar at 0: the bar shows 3 - 1, one step right sends 4
        val seekBar = screen.findViewById<SeekBar>(R.id.sb_light)
        assertEquals(2, seekBar.progress)
        seekBar.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        assertTrue(AppRunner.waitFor { thermometer.brightness == 4 })

        screen.findViewById<View>(R.id.ll_info).performClick()
        AppRunner.idle()
        // Destructures the dialog's text fields in tree order: the first one is k1, the second k2.
        val (k1, k2) = dialog().filterIsInstance<EditText>()
        k1.setText("15")
        k2.setText("-20")
        clickDialogButton(screen.getString(R.string.sure))
        // The thermometer holds the calibration as Long values, hence 15L and -20L.
        assertTrue(AppRunner.waitFor { thermometer.k1 == 15L && thermometer.k2 == -20L })
        // The page shows both calibration values joined by a comma.
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).contains("15,-20") })
    }

    @Test
    fun renameStoresTheNameOnTheBackend() {
        val screen = openInfo()
        // Outside debug the calibration row is hidden.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_info).visibility)
        screen.rename("Bedroom")
        // The name is read back from the backend: the first device of the account's first family.
        assertTrue(AppRunner.waitFor { backend.devices(backend.families(DeviceScreen.PHONE)[0].uuid)[0].name == "Bedroom" })
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).contains("Bedroom") })
    }

    @Test
    fun emptyTooLongOrUnchangedNamesAreRefused() {
        val screen = openInfo()
        val family = backend.families(DeviceScreen.PHONE)[0].uuid
        // A name of spaces only is refused with the same error as an empty name.
        screen.rename("   ")
        assertEquals(screen.getString(R.string.new_nick_can_not_be_empty), nameError())
        clickDialogButton(screen.getString(R.string.cancel))
        // 24 bytes at most; a character beyond U+00FF counts 2
        screen.rename("体".repeat(13))
        // The error text is the length format string filled with the limit, 24.
        assertEquals(String.format(screen.getString(R.string.new_nick_length_over_range), 24), nameError())
        clickDialogButton(screen.getString(R.string.cancel))
        screen.rename("T-1")
        // A name equal to the current one is refused as unchanged.
        assertEquals(screen.getString(R.string.new_nick_no_change), nameError())
        clickDialogButton(screen.getString(R.string.cancel))
        // Waits a while so any late request would have reached the backend, then checks that the
        // name is still the original.
        AppRunner.idle(500)
        assertEquals("T-1", backend.devices(family)[0].name)

        // Twelve such characters count exactly 24 and are accepted.
        screen.rename("体".repeat(12))
        assertTrue(AppRunner.waitFor { backend.devices(family)[0].name == "体".repeat(12) })
    }

    @Test
    fun deleteRemovesTheDeviceDisconnectsAndLeaves() {
        val screen = openInfo()
        screen.findViewById<View>(R.id.btn_delete).performClick()
        AppRunner.idle()
        clickDialogButton(screen.getString(R.string.delete))
        assertTrue(AppRunner.waitFor { backend.devices(backend.families(DeviceScreen.PHONE)[0].uuid).isEmpty() })
        // After the delete, the activity returns to the list page, which then shows the no-device
        // text.
        assertTrue(AppRunner.waitFor { DeviceScreen.page(screen) is DeviceListFragment })
        assertFalse(thermometer.isConnected)
        assertTrue(AppRunner.waitFor { AppRunner.visibleTexts(screen).contains(screen.getString(R.string.no_device)) })
    }

    @Test
    fun aMemberWhoIsNotAdministratorCannotChangeTheDevice() {
        // Ann has membership 3, not the administrator; debug is on so the calibration row exists
        // and can be tried.
        val screen = openInfo(debug = true, asAnn = true)
        assertFalse(screen.findViewById<View>(R.id.sw_vibrate).isEnabled)
        assertFalse(screen.findViewById<View>(R.id.sb_light).isEnabled)
        val delete = screen.findViewById<TextView>(R.id.btn_delete)
        assertFalse(delete.isEnabled)
        // The delete button is disabled and shows this fixed label instead of its usual text.
        assertEquals("非管理员无法删除设备", delete.text.toString())
        // Kept so the end of the test can check that tapping neither row opened a new dialog.
        val before = ShadowDialog.getLatestDialog()
        for (row in listOf(R.id.ll_name, R.id.ll_info)) {
            // Reset before each tap, so the latest toast must come from this row.
            ShadowToast.reset()
            screen.findViewById<View>(row).performClick()
            AppRunner.idle()
            assertEquals("非管理员无法编辑设备", ShadowToast.getTextOfLatestToast())
        }
        assertEquals(before, ShadowDialog.getLatestDialog())
    }
}
