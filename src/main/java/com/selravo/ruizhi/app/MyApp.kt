/*
 * Sets up process-wide state when the application starts and keeps app-level UI reactions in one
 * place. onCreate records the singleton and configures logging, crash reporting, BLE and the
 * server URLs from saved preferences, then tracks the current BaseActivity in topActivityLiveData.
 * Observers on the IM login, the socket status and event-bus events use that tracked activity to
 * show dialogs or snackbars, and they write shared flags into the injected AppDataModel. A socket
 * drop after a live connection starts up to three background re-login attempts, while kick-out,
 * error and temperature-unit events each have their own observer.
 */
package com.selravo.ruizhi.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.BleManager
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.event.KickOutEvent
import com.selravo.weldevo.utils.LogUtils
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.BaseActivity
import com.selravo.ruizhi.activity.login.LoginActivity
import com.selravo.ruizhi.bean.RDUserInfo
import com.selravo.ruizhi.constant.getSpfIsTempUnitC
import com.selravo.ruizhi.constant.getSpfServerSelect
import com.selravo.ruizhi.constant.setSpfIsTempUnitC
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.utils.SpfUtils
import com.tencent.bugly.crashreport.CrashReport
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.AppInitializer
import unnamed.AppUtils
import unnamed.NetworkUtils
import unnamed.ResourceUtils
import unnamed.UnitEvent
import unnamed.TimeUtils

@HiltAndroidApp
class MyApp: Hilt_MyApp() {
    @Inject
    lateinit var appDataModel: AppDataModel

    /**
     * Holds the BaseActivity most recently created or resumed, or null once that activity is
     * destroyed. Every dialog below needs it and does nothing while it is null. Values arrive
     * through postValue, so a read can briefly see an older activity.
     */
    val topActivityLiveData = MutableLiveData<BaseActivity?>(null)

    companion object {
        private lateinit var mInstance: MyApp

        // Throws UninitializedPropertyAccessException if called before onCreate has run, because
        // mInstance is lateinit.
        fun getApp(): MyApp = mInstance
    }

    /**
     * Reads the openDebug flag from the app's shared preferences and returns false when it was
     * never set. Both the logger and the crash reporter take their debug mode from it.
     */
    fun isDebugOpen() = SpfUtils.getInstance(this).sharedPreferences().getBoolean("openDebug", false)

    override fun onCreate() {
        // super.onCreate runs Hilt injection, so appDataModel can only be used after this call.
        super.onCreate()
        mInstance = this
        LogUtils.initLog(isDebugOpen())

        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", isDebugOpen())
        AppInitializer.initialize(this)
        BleManager.getInstance().init(this)

        // Seeds the unit from preferences so observers have a value before any UnitEvent
        // arrives.
        appDataModel.tempUnitC().postValue( this.getSpfIsTempUnitC())
        UrlConstant.getInstance(this).setAPPID("YOUR_APP_ID")
        // The saved server choice supplies both the HTTP API URL and the IoT messaging address.
        // Both are written before any IM observer below is registered.
        val server = this.getSpfServerSelect()
        UrlConstant.getInstance(this).setRD_MSG_URL(server.apiUrl)
        UrlConstant.getInstance(this).setACCESS_MSG_ADDRESS(server.iotUrl)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if (activity is BaseActivity) {
                    topActivityLiveData.postValue(activity)
                }
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                if (activity is BaseActivity) {
                    topActivityLiveData.postValue(activity)
                }
            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                // Clears the tracked activity only when the destroyed activity is the one held, so
                // destroying a background activity leaves the foreground one in place.
                if (activity == topActivityLiveData.value) topActivityLiveData.postValue(null)
            }
        })

        // observeForever has no lifecycle owner, so this observer and the ones below live as long
        // as the process.
        IMServer.getInstance(this).loginWorker.userInfo.observeForever{
            val userInfo = RDUserInfo().apply { setFromUserInfo(it) }
            CrashReport.setUserId(userInfo.phone)
            appDataModel.userInfoLive.postValue(userInfo)
            // Logged in while the IM login's user is known: a refused login starts no re-login.
            appDataModel.loginStatus.value = it != null
        }

        // Remembers the last status acted on. Because it starts at false, a disconnect is ignored
        // until a connection has been seen. For example, true then false starts a re-login, while
        // false then false returns at the equality check.
        var lastConnectStatus = false
        IMServer.getInstance(this).socketWorker.connectStatus.observeForever { connectStatus ->
            if (connectStatus) {
                appDataModel.setKickedOut(false)
                lastConnectStatus = connectStatus
                return@observeForever
            }
            val appCompatActivity = topActivityLiveData.value ?: return@observeForever
            // A null login status passes this check, and only an explicit false skips the
            // re-login.
            if (appDataModel.loginStatus.value == false) return@observeForever
            if (lastConnectStatus == connectStatus) return@observeForever
            lastConnectStatus = connectStatus
            if (appDataModel.skipReLogin()) return@observeForever
            val lastPassword = IMServer.getInstance(this).loginWorker.lastPassword
            // Without a saved password from the last login there is nothing to retry with.
            if (lastPassword.isEmpty()) return@observeForever
            val alertDialog = JustLoadDialog(appCompatActivity).create().show()
            GlobalScope.launch {
                var retryCount = 3 // 三次登录尝试
                // Each failed reLogin costs one attempt and a one-second pause, so the count goes
                // 3, 2, 1, 0 and three failures reach the failure dialog. A success dismisses the
                // loading dialog on the main thread and ends the coroutine.
                while (retryCount > 0) {
                    // without network, wait without using up an attempt
                    if (!NetworkUtils.isNetworkAvailable(appCompatActivity)) {
                        LogUtils.e("网络不可用")
                        delay(1000)
                        continue
                    }
                    if (IMServer.getInstance(this@MyApp).loginWorker.reLogin()) {
                        withContext(Dispatchers.Main) {
                            alertDialog.dismiss()
                        }
                        return@launch
                    }
                    retryCount--
                    delay(1000)
                }
                // Dialog work switches to the main thread because the loop runs on GlobalScope's
                // default dispatcher.
                withContext(Dispatchers.Main){
                    alertDialog.dismiss()
                    ButtonDialog(appCompatActivity).create()
                        .setTittle(ResourceUtils.getString(this@MyApp, R.string.prompt))
                        .setMsg(ResourceUtils.getString(this@MyApp, R.string.login_failed_tips))
                        .addAction(ResourceUtils.getString(this@MyApp, R.string.sure), 1) {
                            onClick { dialog, _ ->
                                dialog.dismiss()
                                AppUtils.startActivity(appCompatActivity, LoginActivity::class.java)
                            }
                        }.show()
                }
            }
        }
        LiveEventBus.get(KickOutEvent::class.java).observeForever {
            if (it == null) return@observeForever
            // The kicked-out flag is set even when no activity can show the dialog, and the next
            // connected status clears it.
            appDataModel.setKickedOut(true)
            val appCompatActivity = topActivityLiveData.value ?: return@observeForever
            ButtonDialog(appCompatActivity).create().setTittle(ResourceUtils.getString(this, R.string.notice)).setMsg(
                String.format(
                    ResourceUtils.getString(this, R.string.login_msg_kick),
                    TimeUtils.formatTime(it.time, "yyyy-MM-dd HH:mm:ss")
                )
            ).addAction(ResourceUtils.getString(this, R.string.sure), 1) {
                onClick { dialog, _ ->
                    dialog.dismiss()
                    // Clears the stored password before opening the login screen.
                    appCompatActivity.setSpfUserPassword("")
                    AppUtils.startActivity(appCompatActivity, LoginActivity::class.java)
                }
            }.show()
        }

        LiveEventBus.get(ErrorEvent::class.java).observeForever{
            if (it == null) return@observeForever
            // Errors are dropped silently while AppDataModel reports that showing them is
            // disabled.
            if (!appDataModel.showErrorEnabled()) return@observeForever
            val appCompatActivity = topActivityLiveData.value ?: return@observeForever
            AppUtils.showSnackbar(appCompatActivity, it.toString(this))
        }

        LiveEventBus.get(UnitEvent::class.java).observeForever{
            if (it == null) return@observeForever
            // A unitType of 1 maps to Celsius and any other value maps to the other unit. The
            // preference is written and the LiveData posted only when this differs from the stored
            // choice.
            val isTempUnitC = it.unitType() == 1
            if (isTempUnitC == this.getSpfIsTempUnitC()) return@observeForever
            this.setSpfIsTempUnitC(isTempUnitC)
            appDataModel.tempUnitC().postValue(isTempUnitC)
        }
    }
}
