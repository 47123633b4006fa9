/*
 * Checks the list of records stored on the thermometer, opened from the main screen's sync row.
 * Each test first calls openRecords, which loads the thermometer with readings, sets up a family
 * of Tom and Ann on the backend, logs in and taps sync. Selecting all records and tapping a member
 * uploads only the readings in range, to that member, and clears the thermometer. A plain delete
 * removes only the selected record and uploads nothing.
 */
package com.selravo.ruizhi.activity.device

import android.bluetooth.BluetoothAdapter
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import thermometer.Thermometer

/** Records stored on the thermometer, synced from the main screen: uploaded to a member and deleted, or only deleted. */
class DeviceRecordListTest : AppTest() {
    /**
     * The backend gets the thermometer's MAC in lower case.
     */
    private val mac = Thermometer.DEFAULT_MAC.lowercase()
    private val thermometer get() = Thermometer.find()!!
    private lateinit var family: String
    private lateinit var ann: String

    /**
     * Tom's family (Tom, Ann) with its thermometer holding [temperatures]; the app started logged in,
     * the main screen's sync row of the thermometer tapped: the record list of MainActivity.
     */
    private fun openRecords(vararg temperatures: Float): MainActivity {
        @Suppress("DEPRECATION")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Each record is stamped 60 later than the one before, so they stay in the order given.
        temperatures.forEachIndexed { i, t -> thermometer.addRecord(t, 1, 1_700_000_000L + 60 * i) }
        backend.addAccount("13800000001", "secret1", "Tom")
        family = backend.addFamily("13800000001", "Home")
        backend.addMember(family, "Tom", 1)
        ann = backend.addMember(family, "Ann", 3)
        backend.addDevice(family, mac, "T-1")
        val main = startLoggedIn() as MainActivity
        val sync = main.findViewById<RecyclerView>(R.id.rcv_device_sync)
        assertTrue(AppRunner.waitFor(10000) { sync.childCount == 1 })
        sync.getChildAt(0).findViewById<View>(R.id.txt_sync).performClick()
        // Waits until the list holds one entry per reading and both members, Tom and Ann, are
        // shown as targets.
        assertTrue(AppRunner.waitFor { main.records()?.adapter?.itemCount == temperatures.size && main.members()?.childCount == 2 })
        return main
    }

    private fun MainActivity.records(): RecyclerView? = findViewById(R.id.rcv_record)
    private fun MainActivity.members(): RecyclerView? = findViewById(R.id.rcv_member)

    @Test
    fun selectedRecordsAreUploadedToTheTappedMemberAndDeletedFromTheThermometer() {
        val main = openRecords(36.5f, 36.6f, 36.7f, 36.8f, 36.9f, 37.0f)

        main.findViewById<View>(R.id.img_all_select).performClick()
        AppRunner.idle()
        // The second member row is Ann, which is why every uploaded record is expected under ann.
        main.members()!!.getChildAt(1).performClick()

        assertTrue(AppRunner.waitFor { thermometer.records.isEmpty() && main.records()!!.adapter!!.itemCount == 0 })
        // Sorted by temperature because the backend's order is not asserted; all six readings land
        // on Ann.
        assertEquals(
            listOf("36.5", "36.6", "36.7", "36.8", "36.9", "37.0").map { ann to it },
            backend.records(family).map { it.memberIndex to it.temperature }.sortedBy { it.second }
        )
    }

    @Test
    fun readingsOutsideTheNormalRangeAreNotUploadedButStillDeleted() {
        // Of these three readings, only 36.5 is expected on the backend; 38.5 and 35.0 are dropped
        // but still cleared from the thermometer.
        val main = openRecords(36.5f, 38.5f, 35.0f)

        main.findViewById<View>(R.id.img_all_select).performClick()
        AppRunner.idle()
        main.members()!!.getChildAt(0).performClick()

        assertTrue(AppRunner.waitFor { thermometer.records.isEmpty() })
        assertEquals(listOf("36.5"), backend.records(family).map { it.temperature })
    }

    @Test
    fun deleteRemovesOnlyTheSelectedRecordFromTheThermometerAndTheList() {
        val main = openRecords(36.5f, 36.6f)

        // Tapping the first row selects the 36.5 reading, so 36.6 should remain.
        main.records()!!.getChildAt(0).performClick()
        AppRunner.idle()
        main.findViewById<View>(R.id.btn_delete).performClick()
        AppRunner.idle()
        assertTrue(AppRunner.dialogTexts().contains(main.getString(R.string.sure_delete_record)))
        AppRunner.clickInDialog(main.getString(R.string.sure))

        // Waits for both the thermometer change and the confirm dialog closing before the list is
        // checked.
        assertTrue(AppRunner.waitFor { thermometer.records.size == 1 && AppRunner.dialog() == null })
        assertEquals(listOf(36.6f), thermometer.records.map { it.temperature })
        AppRunner.idle()
        assertEquals(1, main.records()!!.childCount)
        assertTrue(AppRunner.texts(main.records()!!.getChildAt(0)).any { "36.6" in it })
        // Deleting never uploads, so the backend has no records.
        assertTrue(backend.records(family).isEmpty())
    }
}
