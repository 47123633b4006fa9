/*
 * Tests family creation, the member list and the member editor by driving the real screens under
 * Robolectric against the test backend. startMain logs in through the stored account and returns
 * the main screen. From there, openMemberList reaches the family page through the "me" tab, while
 * openFamilyCreate gets it directly when the account has no family. cover and uncover play the
 * lifecycle calls the runner leaves out when FamilyActivity is stacked over the main screen. The
 * dialog and snackbar helpers fill the editor's pickers and fields and wait for validation errors.
 * One test reads JSON with null fields through Moshi directly.
 */
package com.selravo.ruizhi.activity.family

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.GridView
import android.widget.NumberPicker
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.platform.app.InstrumentationRegistry
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.MemberInfo
import com.selravo.ruizhi.constant.Membership
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.http.HttpStringResultAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Family create, member list and member edit. */
@Config(qualifiers = "w411dp-h891dp")
class FamilyTest : AppTest() {
    /**
     * The account phone used by every test here.
     */
    private val PHONE = "13800000001"

    // ---- helpers ----

    /** Android stops the screen under a new full-screen activity (the runner leaves it running). */
    private fun cover(activity: Activity) {
        // Pauses and then stops, in the order Android uses when another activity fully covers this
        // one.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity)
    }

    /** ... and starts it again when the activity over it finishes. */
    private fun uncover(activity: Activity) {
        // Restart, start and resume, in that order; the idle lets the work done on resume finish.
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity)
        AppRunner.idle()
    }

    /** An account whose family has the administrator Tom and the daughter Lily; returns the family uuid. */
    private fun familyOfTwo(): String {
        backend.addAccount(PHONE, "secret1", "Tom")
        val family = backend.addFamily(PHONE, "Home")
        // Tom is the SELF membership, which the list shows as "Me" and treats as the
        // administrator.
        backend.addMember(family, "Tom", Membership.SELF.index, gender = 1)
        backend.addMember(family, "Lily", Membership.DAUGHTER.index, gender = 2)
        return family
    }

    /** The app started with the account stored as the last login: the main screen auto-login opens. */
    private fun startMain(): MainActivity {
        // Adds the account only when it is missing, so calling this after familyOfTwo does not add
        // it twice.
        if (backend.account(PHONE) == null) backend.addAccount(PHONE, "secret1", "Tom")
        AppRunner.pastFirstRun()
        AppRunner.app.setSpfUserAccount(PHONE)
        AppRunner.app.setSpfUserPassword("secret1")
        AppRunner.launch()
        // as on a device, the login results posted to the main thread arrive before the next screen starts
        AppRunner.waitFor { shadowOf(AppRunner.app).peekNextStartedActivity() != null }
        AppRunner.idle()
        return AppRunner.next() as MainActivity
    }

    /** The family page opened from the main screen's "me" tab, as a user opens it. */
    private fun openMemberList(): FamilyActivity {
        val main = startMain()
        // Waits for the member list to load before the "me" tab is opened.
        assertTrue(AppRunner.waitFor { MyApp.getApp().appDataModel.memberInfoListLive.value?.isNotEmpty() == true })
        main.findViewById<View>(R.id.me_container).performClick()
        // The family manager row is waited for because the tab's content appears only after the
        // tap.
        assertTrue(AppRunner.waitFor { main.findViewById<View>(R.id.family_manager_layout) != null })
        main.findViewById<View>(R.id.family_manager_layout).performClick()
        val family = AppRunner.next() as FamilyActivity
        // FamilyActivity now covers the main screen, so the main screen is stopped as on a device.
        cover(main)
        // At least two rows, Tom and Lily, must be laid out before the test reads them.
        assertTrue(AppRunner.waitFor { rows(family).size >= 2 })
        return family
    }

    /** With no family on the backend, the main screen opens the family page. */
    private fun openFamilyCreate(): Pair<MainActivity, FamilyActivity> {
        val main = startMain()
        // With no family, the main screen starts FamilyActivity at once, so it is the next started
        // activity.
        val family = AppRunner.next() as FamilyActivity
        cover(main)
        return main to family
    }

    private fun rows(family: Activity): List<View> {
        // Empty when no rcv is on screen, for example while the member editor is open.
        val rv = family.findViewById<RecyclerView>(R.id.rcv) ?: return emptyList()
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        AppRunner.idle()
    }

    /**
     * Depth-first search that returns the first view of the type in pre-order, or null if there is
     * none.
     */
    private fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }

    /** Fills the latest dialog's text field or first picker and presses its OK button. */
    private fun answerDialog(text: String? = null, pick: Int? = null) {
        val decor = ShadowDialog.getLatestDialog().window!!.decorView
        if (text != null) find(decor, EditText::class.java)!!.setText(text)
        if (pick != null) find(decor, NumberPicker::class.java)!!.value = pick
        // Confirms with the button labelled "OK".
        AppRunner.clickInDialog("OK")
        AppRunner.idle()
    }

    /** Waits for the error snackbar, then lets its show animation start (nothing of it left for the next test). */
    private fun errorShown(activity: Activity, id: Int): Boolean {
        val text = activity.getString(id)
        // Matches by prefix on any visible text, then idles once so the snackbar's show animation
        // starts inside this test.
        return AppRunner.waitFor { AppRunner.visibleTexts(activity).any { it.startsWith(text) } }.also { AppRunner.idle() }
    }

    // ---- family create ----

    @Test
    fun withNoFamilyTheCreatedFamilyAndItsMemberReachTheMainScreen() {
        val (main, family) = openFamilyCreate()
        val grid = family.findViewById<GridView>(R.id.grid_view)
        // One tile per Membership value plus a final add tile.
        assertTrue(AppRunner.waitFor { grid.childCount == Membership.values().size + 1 })
        val labels = (0 until grid.childCount).map { AppRunner.texts(grid.getChildAt(it)).single() }
        assertEquals(Membership.values().map { family.getString(it.stringId) } + family.getString(R.string.add_member), labels)

        // tapped three times: picked, let go, picked again
        repeat(3) { grid.getChildAt(Membership.FATHER.ordinal).findViewById<View>(R.id.img_member).performClick() }
        // An odd number of taps leaves Father selected, so it is the only member created.
        click(family, R.id.btn_next)

        assertTrue(AppRunner.waitFor { family.isFinishing })
        val created = backend.families(PHONE).single()
        // The new family has exactly one member, with the Father membership.
        assertEquals(listOf(Membership.FATHER.index), backend.members(created.uuid).map { it.membership })
        // The family page has finished, so the main screen is brought back and must pick up the
        // new member.
        uncover(main)
        assertTrue(AppRunner.waitFor { MyApp.getApp().appDataModel.memberInfoListLive.value?.singleOrNull()?.membership == Membership.FATHER.index })
        assertTrue(AppRunner.waitFor { family.getString(R.string.membership_father) in AppRunner.visibleTexts(main) })
    }

    @Test
    fun createScreenAddTileAddsAMemberUnlessFullAndBackLeavesTheApp() {
        val (_, family) = openFamilyCreate()
        val grid = family.findViewById<GridView>(R.id.grid_view)
        // Seven tiles, with the add tile last at index 6.
        assertTrue(AppRunner.waitFor { grid.childCount == 7 })

        // the add tile opens the member editor; the saved member joins the grid, selected
        grid.getChildAt(6).findViewById<View>(R.id.img_member).performClick()
        AppRunner.idle()
        assertTrue(family.getString(R.string.add_member) in AppRunner.visibleTexts(family))
        click(family, R.id.ll_name)
        answerDialog(text = "Grandpa")
        click(family, R.id.btn_save)
        val newGrid = family.findViewById<GridView>(R.id.grid_view)
        // The grid is looked up again after the editor closes; the saved member is inserted before
        // the add tile, giving eight.
        assertTrue(AppRunner.waitFor { newGrid != null && newGrid.childCount == 8 })
        assertEquals(listOf("Grandpa"), AppRunner.texts(newGrid.getChildAt(6)))
        // The inserted member comes back already selected.
        assertEquals(View.VISIBLE, newGrid.getChildAt(6).findViewById<View>(R.id.img_check).visibility)

        // a full family refuses the add tile
        val model = family.dataModel
        // Fifty members followed by the existing last entry, the add tile, so that tile now sits
        // at position 50.
        model.members().value = (1..50).map { MemberInfo(index = "$it") } + model.members().value!!.last()
        AppRunner.idle()
        // Builds the view for position 50 through the adapter, since the grid need not have laid
        // that position out.
        newGrid.adapter.getView(50, null, newGrid).findViewById<View>(R.id.img_member).performClick()
        assertTrue(errorShown(family, R.string.member_count_over_range))
        // The editor did not open, so there is no save button.
        assertNull(family.findViewById<View>(R.id.btn_save))

        // back on the create screen leaves the app rather than showing a main screen with no family
        family.onBackPressed()
        // Backing out of the create screen starts the home screen instead of returning to the main
        // screen.
        assertTrue(shadowOf(AppRunner.app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }

    // ---- member list and member edit ----

    @Test
    fun memberListShowsTheAdministratorFirstAndSavesAnEditedMember() {
        val familyUuid = familyOfTwo()
        val family = openMemberList()
        // The administrator row comes first, shown as "Me" with the name.
        assertEquals(listOf("Me", "Tom"), AppRunner.texts(rows(family)[0]))
        assertEquals(listOf("Daughter", "Lily"), AppRunner.texts(rows(family)[1]))

        rows(family)[1].performClick()
        AppRunner.idle()
        assertTrue(family.getString(R.string.edit_member) in AppRunner.visibleTexts(family))
        assertTrue("Lily" in AppRunner.visibleTexts(family))
        click(family, R.id.ll_name)
        answerDialog(text = "Lucy")
        click(family, R.id.ll_height)
        // The picker value is the height minus 30, so 90 saves a height of 120.
        answerDialog(pick = 120 - 30)
        click(family, R.id.btn_save)

        assertTrue(AppRunner.waitFor { backend.members(familyUuid)[1].name == "Lucy" })
        assertEquals(120, backend.members(familyUuid)[1].height)
        // The edit replaced Lily rather than adding a member.
        assertEquals(2, backend.members(familyUuid).size)
        assertTrue(AppRunner.waitFor { rows(family).size == 2 && AppRunner.texts(rows(family)[1]) == listOf("Daughter", "Lucy") })

        // offline, pulling the list down still ends with the spinner stopped (after the read timeout)
        backend.stop()
        // With the backend stopped, the refresh must fail by timing out.
        val refresh = family.findViewById<SwipeRefreshLayout>(R.id.sr_layout)
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The longer wait covers the read timeout before the spinner stops.
        assertTrue(AppRunner.waitFor(15000) { !refresh.isRefreshing })
    }

    @Test
    fun nullFieldsOfARepliedMemberOrResultAreRead() {
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        // Null JSON fields are read as null properties, while membership keeps its value.
        val member = moshi.adapter(MemberInfo::class.java).fromJson("""{"member_index":null,"name":null,"membership":3}""")!!
        assertNull(member.index)
        assertNull(member.name)
        assertEquals(3, member.membership)
        // A result with a null message still parses, keeping its error code.
        val result = HttpStringResultAdapter().fromJson(JsonReader.of(Buffer().writeUtf8("""{"msg":null,"errorCode":"0"}""")))
        assertEquals("0", result.errorCode)
    }

    @Test
    fun addingAMemberNeedsANameAndSavesANewMember() {
        val familyUuid = familyOfTwo()
        val family = openMemberList()
        click(family, R.id.img_add)
        assertTrue(family.getString(R.string.add_member) in AppRunner.visibleTexts(family))
        // The delete button is not shown while adding a new member.
        assertFalse(family.findViewById<View>(R.id.btn_delete).isShown)

        click(family, R.id.btn_save)
        assertTrue(errorShown(family, R.string.new_nick_can_not_be_empty))
        // The refused save sent nothing, so the backend still has two members.
        assertEquals(2, backend.members(familyUuid).size)

        click(family, R.id.ll_name)
        answerDialog(text = "Grandma")
        click(family, R.id.btn_save)
        assertTrue(AppRunner.waitFor { backend.members(familyUuid).size == 3 })
        // The new member is appended as the third.
        assertEquals("Grandma", backend.members(familyUuid)[2].name)
        assertTrue(AppRunner.waitFor { rows(family).size == 3 })
    }

    @Test
    fun theAdministratorCanNotBeDeletedAnotherMemberIs() {
        val familyUuid = familyOfTwo()
        val family = openMemberList()
        rows(family)[0].performClick()
        AppRunner.idle()
        val delete = family.findViewById<Button>(R.id.btn_delete)
        // The administrator's delete button is disabled and shows a label saying why.
        assertFalse(delete.isEnabled)
        assertEquals(family.getString(R.string.cant_delete_admin), delete.text.toString())

        // Back from the editor to the list before opening Lily.
        click(family, R.id.img_back)
        rows(family)[1].performClick()
        AppRunner.idle()
        val other = family.findViewById<Button>(R.id.btn_delete)
        assertTrue(other.isEnabled)
        assertEquals(family.getString(R.string.delete), other.text.toString())

        click(family, R.id.btn_delete)
        // Deleting asks for confirmation, and the dialog's delete button performs it.
        assertTrue(family.getString(R.string.sure_delete_member) in AppRunner.dialogTexts())
        AppRunner.clickInDialog(family.getString(R.string.delete))
        assertTrue(AppRunner.waitFor { backend.members(familyUuid).map { it.name } == listOf("Tom") })
        // Only Tom's row remains, and the editor is closed, so there is no delete button.
        assertTrue(AppRunner.waitFor { rows(family).size == 1 && family.findViewById<View>(R.id.btn_delete) == null })
    }

    @Test
    fun aFamilyOfFiftyRefusesAnotherMember() {
        val familyUuid = familyOfTwo()
        // Forty-eight more on top of Tom and Lily make exactly fifty.
        repeat(48) { backend.addMember(familyUuid, "M$it", Membership.FRIEND.index) }
        val family = openMemberList()
        // Waits for all fifty to reach the adapter, since the add check counts members.
        assertTrue(AppRunner.waitFor { family.findViewById<RecyclerView>(R.id.rcv).adapter!!.itemCount == 50 })
        click(family, R.id.img_add)
        assertTrue(errorShown(family, R.string.member_count_over_range))
        // The editor never opened, so there is no save button.
        assertNull(family.findViewById<View>(R.id.btn_save))
    }
}
