/*
 * Exercises IMServer's device worker and login worker against a local backend after an auto-login,
 * and checks both what the backend then holds and the LiveEventBus events the app posts. Each test
 * first logs in or launches, then registers observers through events(), makes calls through
 * call(), and asserts on the backend or on the captured events. Observers are undone in @After, so
 * events never leak between tests. Several tests switch accounts with loginAs, and the same device
 * binding is then driven first by the admin and then by a son account.
 */
package com.selravo.weldevo.server

import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.LiveEvent
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.weldevo.R
import com.selravo.weldevo.http.SequenceNumberMaker
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.server.bean.TextMessage
import com.selravo.weldevo.server.event.DeviceStatEvent
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.event.MessageEvent
import com.selravo.weldevo.server.event.PushArmingEvent
import com.selravo.weldevo.server.impl.IDeviceWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList

/** The IM library's other public calls through IMServer, against the backend stand-in, after the app's auto-login. */
class IMServerCallsTest : AppTest() {
    /**
     * A getter, so every use asks IMServer.getInstance again rather than holding one instance
     * across tests.
     */
    private val im get() = IMServer.getInstance(AppRunner.app)
    private val dw: IDeviceWorker get() = im.deviceWorker
    /**
     * Undo actions queued by events(); stopObserving runs them after each test so that no
     * observeForever observer outlives its test.
     */
    private val removals = mutableListOf<() -> Unit>()

    @After
    fun stopObserving() = removals.forEach { it() }

    /** Every event of [cls] posted from now on. */
    private fun <T : LiveEvent> events(cls: Class<T>): List<T> {
        // The observer adds on the thread that delivers events while the test reads inside waitFor
        // lambdas; a copy-on-write list lets those reads iterate while adds go on.
        val list = CopyOnWriteArrayList<T>()
        val observer = Observer<T> { list.add(it) }
        LiveEventBus.get(cls).observeForever(observer)
        removals.add { LiveEventBus.get(cls).removeObserver(observer) }
        return list
    }

    /**
     * Runs the suspend call to completion on the test thread, then lets AppRunner idle so that
     * events and replies the call set off are handled before the next assert.
     */
    private fun <T> call(block: suspend CoroutineScope.() -> T): T = runBlocking(block = block).also { AppRunner.idle(50) }

    /**
     * Throws a NullPointerException when the backend has no account for the phone.
     */
    private fun uuidOf(phone: String) = backend.account(phone)!!.uuid

    /** Logs the app in as another account, with MyApp's re-login held off as WXEntryActivity does around its login. */
    private fun loginAs(phone: String, password: String) {
        // loginStatus goes false before the manual login and true after it, so MyApp does not
        // start its own re-login in the middle of the switch.
        com.selravo.ruizhi.app.MyApp.getApp().appDataModel.loginStatus.value = false
        assertTrue(call { im.loginWorker.login(phone, password) })
        com.selravo.ruizhi.app.MyApp.getApp().appDataModel.loginStatus.value = true
        AppRunner.idle()
    }

    /**
     * Waits for an ErrorEvent that matches both the tag and the code; the code is put in the
     * failure message.
     */
    private fun assertError(errors: List<ErrorEvent>, tag: Int, code: String) =
        assertTrue("ErrorEvent $code", AppRunner.waitFor { errors.any { it.tag == tag && it.code == code } })

    @Test
    fun nickAndPushTokenReachTheServer() {
        startLoggedIn()
        // The && means the push token is only sent when the nick change returned true.
        assertTrue(call { dw.IMChangeUserNickInfoReq("Jerry") && dw.IMPushTokenReq("xg-token-1") })
        assertEquals("Jerry", backend.account("13800000001")!!.nick)
        assertEquals("xg-token-1", backend.pushToken("13800000001"))
    }

    @Test
    fun emptyNickOrPushTokenIsRefused() {
        startLoggedIn()
        // Observing starts before the calls, so every error they post is captured.
        val errors = events(ErrorEvent::class.java)
        assertFalse(call { dw.IMChangeUserNickInfoReq("") })
        assertError(errors, R.string.error_user_nick_change, "2")
        assertFalse(call { dw.IMPushTokenReq("") })
        // Only the code is checked for the push-token error; its tag is not asserted.
        assertTrue(AppRunner.waitFor { errors.any { it.code == "5" } })
        assertNull(backend.pushToken("13800000001"))
    }

    @Test
    fun kickOutPcEndsThePcLoginOnly() {
        startLoggedIn()
        // A second login by the same account as a PC client, on its own socket.
        val pc = backend.imLogin("13800000001", "secret1", pc = true)
        assertTrue(call { im.loginWorker.kickOutPC() })
        assertTrue(AppRunner.waitFor { pc.kicked })
        // The phone session of the app stays online, so kickOutPC ends only the PC login.
        assertTrue(backend.isOnline("13800000001"))
    }

    @Test
    fun kickOutPcWithoutLoginFails() {
        // No startLoggedIn here: the app launches with no IM login at all.
        AppRunner.pastFirstRun()
        AppRunner.launch()
        val errors = events(ErrorEvent::class.java)
        assertFalse(call { im.loginWorker.kickOutPC() })
        // Only the tag is matched; the error code is left unchecked.
        assertTrue(AppRunner.waitFor { errors.any { it.tag == R.string.error_kick_pc } })
    }

    @Test
    fun armingIsSetQueriedAndPushed() {
        startLoggedIn()
        val family = backend.addFamily("13800000001", "Home")
        val pushes = events(PushArmingEvent::class.java)
        assertTrue(call { dw.IMPushArmingShieldReq(family, 1) })
        assertEquals(1, call { dw.IMQueryPushArmingShieldReq(family)!!.armingStatus })
        // setArming returns how many IM connections got the push; 1 means the app's single
        // connection.
        assertEquals(1, backend.setArming(family, 0))
        // The push is sent by the backend on its own, not in answer to an app call, so the test
        // waits for the event to arrive.
        assertTrue(AppRunner.waitFor { pushes.any { it.status?.familyUuid == family && it.status?.armingStatus == 0 } })
        assertEquals(0, call { dw.IMQueryPushArmingShieldReq(family)!!.armingStatus })
    }

    @Test
    fun armingOfAnUnknownFamilyFails() {
        startLoggedIn()
        val errors = events(ErrorEvent::class.java)
        assertFalse(call { dw.IMPushArmingShieldReq("no-such-family", 1) })
        assertError(errors, R.string.error_set_safe_mode, "2")
        assertNull(call { dw.IMQueryPushArmingShieldReq("no-such-family") })
        assertError(errors, R.string.error_get_safe_mode, "2")
    }

    @Test
    fun adminBindsRenamesListsAndUnbindsADevice() {
        startLoggedIn()
        val me = uuidOf("13800000001")
        val stats = events(DeviceStatEvent::class.java)
        call {
            assertTrue(dw.IMDevicesBindReq(me, "dev-1", "Thermo", "Guangdong", "Shenzhen", "Nanshan", 113.93, 22.52, "WGS84"))
            assertTrue(dw.IMDevicesNameModifyReq("dev-1", "Bedroom", 1))
            // A freshly bound device appears in the admin's main list with its new name.
            assertEquals(listOf("dev-1" to "Bedroom"), dw.IMDevicesListMainReq(me)!!.deviceListList.map { it.deviceUuid to it.deviceName })
        }
        // One connection, the app's, is told about the device going online.
        assertEquals(1, backend.setDeviceOnline("dev-1", true))
        assertTrue(AppRunner.waitFor {
            // In a DeviceStatEvent the device's uuid comes in the userUuid field.
            stats.any { it.status?.userUuid == "dev-1" && it.status?.status == IMBaseDefine.UserStatType.USER_STATUS_ONLINE }
        })
        call {
            assertTrue(dw.IMDevicesAdminUNBindReq(me, "dev-1", 0))
            assertEquals(0, dw.IMDevicesListMainReq(me)!!.deviceListCount)
        }
    }

    @Test
    fun unknownDeviceOrAnotherUsersListIsRefused() {
        startLoggedIn()
        val errors = events(ErrorEvent::class.java)
        assertFalse(call { dw.IMDevicesNameModifyReq("no-such-device", "Bedroom", 1) })
        assertError(errors, R.string.error_device_rename, "2")
        assertFalse(call { dw.IMDevicesAdminUNBindReq(uuidOf("13800000001"), "no-such-device", 0) })
        assertError(errors, R.string.error_unbind, "2")
        // A list request for an unknown user still returns a response, but with status 1, where a
        // refused rename or unbind returns false.
        assertEquals(1, call { dw.IMDevicesListMainReq("someone-else")!!.status })
    }

    @Test
    fun sonBindsWithTheAdminsQrCode() {
        startLoggedIn()
        val admin = uuidOf("13800000001")
        val son = backend.addAccount("13800000002", "secret2", "Ann")
        val qr = call {
            assertTrue(dw.IMDevicesBindReq(admin, "dev-1", "Thermo", "Guangdong", "Shenzhen", "Nanshan", 113.93, 22.52, "WGS84"))
            // The QR string comes from the admin's session, before the switch to the son account.
            dw.IMDevicesSonBindAddQRCodeReq(admin, "dev-1")!!.qrcodeString
        }
        loginAs("13800000002", "secret2")
        call {
            assertTrue(dw.IMDevicesSonBindReq(son, "dev-1", qr, 0))
            assertEquals(listOf("Thermo"), dw.IMDevicesListNormalReq(son)!!.deviceListList.map { it.deviceName })
            assertTrue(dw.IMDevicesUnBindReq(son, "dev-1", 0))
            assertEquals(0, dw.IMDevicesListNormalReq(son)!!.deviceListCount)
            // Binding again with the same QR string after the unbind must also succeed.
            assertTrue(dw.IMDevicesSonBindReq(son, "dev-1", qr, 0))
        }
        loginAs("13800000001", "secret1")
        // After switching back to the admin, the son list shows the son's nick.
        assertEquals(listOf("Ann"), call { dw.IMDevicesAdminSonBindListReq(admin, "dev-1")!!.sonListList.map { it.userNickName } })
    }

    @Test
    fun qrCodeTheServerNeverIssuedIsRefused() {
        startLoggedIn()
        val me = uuidOf("13800000001")
        val errors = events(ErrorEvent::class.java)
        assertNull(call { dw.IMDevicesSonBindAddQRCodeReq(me, "no-such-device") })
        assertError(errors, R.string.error_req_qr_code, "2")
        // Blank region fields and zero coordinates are still accepted for a bind.
        assertTrue(call { dw.IMDevicesBindReq(me, "dev-1", "Thermo", "", "", "", 0.0, 0.0, "WGS84") })
        val son = backend.addAccount("13800000002", "secret2")
        // The errors list was registered before this switch; LiveEventBus observers are kept
        // across it.
        loginAs("13800000002", "secret2")
        // The string was never issued by the backend, so the bind is refused with code "4".
        assertFalse(call { dw.IMDevicesSonBindReq(son, "dev-1", "RZQR-forged", 0) })
        assertError(errors, R.string.error_qr_code_bind, "4")
    }

    @Test
    fun messagesGoBothWays() {
        startLoggedIn()
        val me = uuidOf("13800000001")
        backend.addAccount("13800000002", "secret2", "Ann")
        val ann = backend.imLogin("13800000002", "secret2")
        val received = events(MessageEvent::class.java)
        assertTrue(call { im.messageWorker.sendText(text(me, ann.uuid, "hi Ann")) })
        assertTrue(AppRunner.waitFor { ann.received().any { it.fromUserUuid == me && it.msgData.toStringUtf8() == "hi Ann" } })
        // sendText on the second client returns the id of the message it sent; a positive id means
        // the backend accepted it.
        assertTrue(ann.sendText(me, "hi Tom") > 0)
        assertTrue(AppRunner.waitFor {
            // Incoming single messages are filed under the session key "1_" followed by the
            // sender's uuid.
            received.any { it.message?.content == "hi Tom" && it.message?.sessionKey == "1_${ann.uuid}" }
        })
    }

    @Test
    fun messageToAnUnknownUserFails() {
        startLoggedIn()
        try {
            call { im.messageWorker.sendText(text(uuidOf("13800000001"), "no-such-user", "hello")) }
            // fail throws an AssertionError, which the RuntimeException catch below does not take,
            // so a send that returns normally still fails the test.
            fail("sent")
        } catch (e: RuntimeException) {
            assertEquals("Msg ack error, cause by msgId <= 0", e.message)
        }
    }

    private fun text(from: String, to: String, content: String) = TextMessage().apply {
        // The id is placed just above LOCAL_MSG_ID_MIN, in the range SequenceNumberMaker reserves
        // for local message ids.
        msgId = SequenceNumberMaker.LOCAL_MSG_ID_MIN + 1
        fromId = from
        toId = to
        msgType = IMBaseDefine.MsgType.MSG_TYPE_SINGLE_TEXT.number
        this.content = content
        // Seconds since the epoch, truncated to Int.
        created = (System.currentTimeMillis() / 1000).toInt()
    }
}
