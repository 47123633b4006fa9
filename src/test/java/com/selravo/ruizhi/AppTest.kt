package com.selravo.ruizhi

import android.app.Activity
import backend.Backend
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith

/**
 * Base of the app's Robolectric tests: the backend stand-in runs on the port the default server setting
 * names, RDBleService is hosted, and each test starts the app as a fresh process would.
 */
@RunWith(AppTestRunner::class)
abstract class AppTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        // Bugly (MyApp) takes over uncaught exceptions and ends the process: a test JVM reports them instead.
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in ${thread.name}: $e") }
        backend = Backend().start()
        AppRunner.hostServices()
    }

    @After
    fun resetProcess() {
        AppRunner.reset()
        backend.stop()
    }

    /** An account on the backend, stored as the last login, and the app started: returns the screen auto-login reaches. */
    fun startLoggedIn(phone: String = "13800000001", password: String = "secret1", nick: String = "Tom"): Activity {
        if (backend.account(phone) == null) backend.addAccount(phone, password, nick)
        AppRunner.pastFirstRun()
        AppRunner.app.setSpfUserAccount(phone)
        AppRunner.app.setSpfUserPassword(password)
        AppRunner.launch()
        return AppRunner.next()!!
    }
}
