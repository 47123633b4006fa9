/*
 * Hosts the login screen. On creation it restores saved phone-login credentials, forces a
 * logged-out state and starts a countdown for the verification-code resend window. The countdown
 * runs on an IO coroutine that re-reads the last code-request time from preferences every second.
 * It publishes the remaining seconds to the injected LoginDataModel until the activity is
 * finishing, and onDestroy cancels the job.
 */
package com.selravo.ruizhi.activity.login

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.selravo.weldevo.server.IMServer
import com.selravo.ruizhi.R
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.getSpfLastGetCodeTime
import com.selravo.ruizhi.constant.getSpfLoginMode
import com.selravo.ruizhi.constant.getSpfUserAccount
import com.selravo.ruizhi.constant.getSpfUserPassword
import com.selravo.ruizhi.databinding.ActLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AppUtils
import unnamed.AppDataModel
import unnamed.LoginDataModel
import unnamed.TimeUtils
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    override fun isReady(): Boolean = false

    override fun shouldBindService(): Boolean = false

    //region login

    @Inject
    lateinit var dataModel: LoginDataModel

    @Inject
    lateinit var appDataModel: AppDataModel
    //endregion

    //region run job
    var job: Job = Job()

    /**
     * Recomputes from the stored timestamp on every tick instead of decrementing, so a code
     * requested on another screen is reflected within one second.
     */
    fun startCountdown() {
        job = GlobalScope.launch(Dispatchers.IO) {
            while (!isFinishing) {
                val lastTime = this@LoginActivity.getSpfLastGetCodeTime()
                // Integer division truncates: a request 25,400 ms ago gives 25 elapsed seconds and
                // a countdown of 35; after 60 or more seconds the clamp holds it at 0.
                val elapsedSeconds = (TimeUtils.currentTimeMillis() - lastTime) / 1000
                val countdown = (60 - elapsedSeconds).coerceAtLeast(0)
                val oldCountdown = dataModel.countDown.value
                val newCountdown = countdown.toInt()
                // Posting only when the value changes keeps observers from firing every second
                // while the countdown sits at 0.
                if (oldCountdown == null || oldCountdown != newCountdown) {
                    dataModel.countDown.postValue(newCountdown)
                }
                delay(1_000)
            }
        }
    }
    //endregion

    //region LifeCycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActLoginBinding = DataBindingUtil.setContentView(this, R.layout.act_login)
        AppUtils.setTransparentStatusBar(this)

        //恢复上次登录时的账号密码
        if (this.getSpfLoginMode() == LoginMode.PHONE) {
            // Only the PHONE login mode restores the saved account and password; any other mode
            // leaves the model's values as they are.
            dataModel.account = this.getSpfUserAccount()
            dataModel.password = this.getSpfUserPassword()
        }

        //启动计时器以获取验证码
        startCountdown()

        //主动执行退出登录操作
        appDataModel.loginStatus.postValue(false)
        // Logout runs on GlobalScope, so it is not tied to this activity's lifecycle and keeps
        // going if the screen is closed.
        GlobalScope.launch {
            IMServer.getInstance(application).loginWorker.logout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The job field starts as a plain Job, so this cancel always has a valid target.
        job.cancel()
    }
    //endregion
}
