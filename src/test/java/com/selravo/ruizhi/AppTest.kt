package com.selravo.ruizhi

import org.junit.After
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Base of the app's Robolectric tests: each test starts the app as a fresh process would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @After
    fun resetProcess() = AppRunner.reset()
}
