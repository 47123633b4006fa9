/*
 * Handles the WeChat login callback and completes sign-in to the app and its IM server. onCreate
 * passes the launching intent to the WeChat SDK, which calls onResp. After the state check, onResp
 * hands the auth code to loginByWxCode. That function fetches the WeChat profile into userInfo and
 * then does one of three things: logs straight into IM, shows the phone form, or auto-logs in with
 * saved credentials. From the form, getCode requests an SMS code and starts a 60-second lockout
 * that startCountdown shows, and clickNext registers the phone with the WeChat identity and logs
 * in.
 */
package com.selravo.ruizhi.wxapi

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.welnorel.dialog.ButtonDialog
import com.welnorel.dialog.JustLoadDialog
import com.welnorel.dialog.addAction
import com.welnorel.dialog.create
import com.welnorel.dialog.setMsg
import com.welnorel.dialog.setTittle
import com.welnorel.dialog.show
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.utils.LogUtils
import com.selravo.weldevo.utils.md5
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.getSpfLastGetCodeTime
import com.selravo.ruizhi.constant.getSpfUserAccount
import com.selravo.ruizhi.constant.getSpfUserPassword
import com.selravo.ruizhi.constant.setSpfLastGetCodeTime
import com.selravo.ruizhi.constant.setSpfLoginMode
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.databinding.ActWxEntryBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.http.WxUserInfoResult
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.AppUtils
import unnamed.ResourceUtils
import unnamed.TimeUtils

//微信回调的Activity ======================begin=========================
@AndroidEntryPoint
class WXEntryActivity : Hilt_WXEntryActivity(), IWXAPIEventHandler {
    /**
     * The data-binding fields buttonText, buttonEnabled, secondButtonEnabled and isLoginFinish are
     * the only way this code changes the layout's state.
     */
    private lateinit var binding: ActWxEntryBinding

    @Inject
    lateinit var appDataModel: AppDataModel
    /**
     * Replaced by loginByWxCode once the WeChat profile arrives; clickNext reads whatever this
     * holds when tapped, so registering before that uses the default object's values.
     */
    private var userInfo = WxUserInfoResult()

    /**
     * Holds a plain Job until startCountdown replaces it with the running loop, so onDestroy can
     * always cancel it.
     */
    private var countdownJob: Job = Job()

    override fun isSwipeBackEnabled(): Boolean = false
    override fun isTranslucent(): Boolean = false

    @Synchronized
    fun clickBack(view: View) {
        finish()
    }

    @Synchronized
    fun clickNext(view: View) {
        val loadingDialog = JustLoadDialog(this).create().show()
        val phone = binding.edtPhone.text.toString().trim()
        val code = binding.edtCode.text.toString().trim()
        lifecycleScope.launch(Dispatchers.Default) {
            // The unionId's md5 is used as the password here and again at login and when saved, so
            // every later login of this account sends that same derived pair.
            val respData = HttpJob.getInstance(this@WXEntryActivity)
                .userApi.register(
                    phone, code, userInfo.unionId.md5(), userInfo.unionId,
                    userInfo.nick, userInfo.headImg
                )
            // Any errorCode other than "0" counts as failure; the dialog's single button both
            // closes itself and finishes the activity.
            if (respData.errorCode != "0") {
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                    // 登录失败, 默认弹框提示
                    ButtonDialog(this@WXEntryActivity).create().setTittle(
                        ResourceUtils.getString(this@WXEntryActivity, R.string.prompt)
                    ).setMsg(
                        ResourceUtils.getString(this@WXEntryActivity, R.string.do_failed)
                                + " code=${respData.errorCode}, msg=${respData.msg}"
                    ).addAction(
                        ResourceUtils.getString(this@WXEntryActivity, R.string.sure), 1
                    ) {
                        onClick { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                    }.show()
                }
                return@launch
            }
            // If the IM socket is already connected, no second login is attempted; refreshLive is
            // posted and the screen closes.
            if (IMServer.getInstance(application).socketWorker.connectStatus.value == true) {
                withContext(Dispatchers.Main) {
                    loadingDialog.dismiss()
                }
                appDataModel.refreshLive.postValue(true)
                finish()
                return@launch
            }
            // The WX login mode is saved before the attempt, so it is stored even when login
            // returns false.
            this@WXEntryActivity.setSpfLoginMode(LoginMode.WX)
            val loginResult = IMServer.getInstance(application).loginWorker.login(userInfo.unionId, userInfo.unionId.md5())
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
            }
            // When login returns false, the loading dialog is gone and nothing else happens; the
            // form stays open for another try.
            if (loginResult) {
                // 保存账号和密码
                this@WXEntryActivity.setSpfUserAccount(userInfo.unionId)
                this@WXEntryActivity.setSpfUserPassword(userInfo.unionId.md5())
                AppUtils.startActivityNewTask(this@WXEntryActivity, MainActivity::class.java)
            }
        }
    }

    @Synchronized
    fun getCode(view: View) {
        val loadingDialog = JustLoadDialog(this).create().show()
        val phone = binding.edtPhone.text.toString().trim()
        lifecycleScope.launch(Dispatchers.Default) {
            // The server's answer only matters through errorCode: "0" starts the lockout, anything
            // else posts an ErrorEvent with the server's code and message.
            val verifyCode = HttpJob.getInstance(this@WXEntryActivity).registerApi.getVerifyCode(phone, 4)
            withContext(Dispatchers.Main) {
                loadingDialog.dismiss()
                if (verifyCode.result.errorCode != "0") {
                    ErrorEvent(
                        R.string.http_req_code_failed, verifyCode.result.errorCode, verifyCode.result.message
                    ).post()
                } else {
                    // startCountdown reads this saved time each second, so the 60-second lockout
                    // also carries over if the activity is recreated.
                    this@WXEntryActivity.setSpfLastGetCodeTime(TimeUtils.currentTimeMillis())
                    // Disables the button at once instead of waiting up to one second for the next
                    // countdown tick.
                    binding.buttonEnabled = false
                }
            }
        }
    }

    /**
     * Runs until the activity finishes or onDestroy cancels it, recomputing the button from the
     * saved send time every second rather than counting down in memory.
     */
    fun startCountdown() {
        countdownJob = GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                if (isFinishing) return@launch
                val lastSendCodeTime = this@WXEntryActivity.getSpfLastGetCodeTime()
                // Integer division: 15,400 ms after sending gives 60 - 15 = 45, shown as "(45 s)";
                // at 60,000 ms the result is 0 and sending is allowed again.
                val remainingSeconds = 60 - (TimeUtils.currentTimeMillis() - lastSendCodeTime) / 1000
                val canSendMessage = remainingSeconds <= 0
                withContext(Dispatchers.Main) {
                    binding.buttonText = if (canSendMessage) {
                        ResourceUtils.getString(this@WXEntryActivity, R.string.register_get_code)
                    } else {
                        "($remainingSeconds s)"
                    }
                    // Enabled only when the lockout has run out and the phone field has text.
                    binding.buttonEnabled = canSendMessage && binding.edtPhone.text.isNullOrEmpty().not()
                }
                delay(1000L)
            }
        }
    }

    /**
     * Exchanges the auth code for a token and openid, fetches the WeChat profile with them, and
     * then takes one of three branches. Runs off the main thread and switches to Main only for
     * binding changes and dialogs.
     */
    suspend fun loginByWxCode(code: String) {
        val loginResponse = HttpJob.getInstance(this@WXEntryActivity).userApi.getAccessToken(code = code)
        val wxUserInfoResult = HttpJob.getInstance(this@WXEntryActivity).userApi.getWxUserInfo(
            access_token = loginResponse.token,
            openid = loginResponse.openid
        )
        // 解决中文乱码问题
        wxUserInfoResult.nick = String(wxUserInfoResult.nick.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8)
        // Kept so clickNext can register the phone against this same WeChat identity.
        userInfo = wxUserInfoResult
        val password = this.getSpfUserPassword()
        val account = this.getSpfUserAccount()
        // With the IM socket down, login is tried with the unionId and its md5, and the saved
        // account or password is ignored. loginStatus is posted false before the attempt and true
        // after it, whatever the outcome.
        if (IMServer.getInstance(application).socketWorker.connectStatus.value != true) {
            appDataModel.loginStatus.postValue(false)
            this.setSpfLoginMode(LoginMode.WX)
            val loginResult = IMServer.getInstance(application).loginWorker.login(wxUserInfoResult.unionId, wxUserInfoResult.unionId.md5())
            if (loginResult) {
                appDataModel.loginStatus.postValue(true)
                this.setSpfUserAccount(userInfo.unionId)
                this.setSpfUserPassword(userInfo.unionId.md5())
                AppUtils.startActivityNewTask(this, MainActivity::class.java)
            } else {
                withContext(Dispatchers.Main) {
                    binding.isLoginFinish = true
                }
            }
            appDataModel.loginStatus.postValue(true)
            return
        }
        // With no saved password, the form is shown with the saved account prefilled; the user
        // then goes through getCode and clickNext.
        if (password.isEmpty()) {
            withContext(Dispatchers.Main) {
                binding.isLoginFinish = true
                binding.edtPhone.setText(account)
            }
            return
        }
        // 自动登录
        val respData = HttpJob.getInstance(this@WXEntryActivity)
            .userApi.mobileLogin(account, password,
                wxUserInfoResult.unionId.md5(),
                wxUserInfoResult.unionId,
                wxUserInfoResult.nick,
                wxUserInfoResult.headImg
            )
        if (respData.errorCode != "0") {
            withContext(Dispatchers.Main) {
                // 登录失败, 默认弹框提示
                ButtonDialog(this@WXEntryActivity).create().setTittle(
                    ResourceUtils.getString(this@WXEntryActivity, R.string.prompt)
                ).setMsg(
                    ResourceUtils.getString(this@WXEntryActivity, R.string.do_failed)
                            + " code=${respData.errorCode}, msg=${respData.msg}"
                ).addAction(
                    ResourceUtils.getString(this@WXEntryActivity, R.string.sure), 1
                ) {
                    onClick { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                }.show()
            }
            return
        }
        // 等待一下
        delay(2000L)
        // Signals a refresh through the shared AppDataModel before closing.
        appDataModel.refreshLive.postValue(true)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.act_wx_entry)
        // Starts false; only loginByWxCode sets it true, when the user must fill in the form or
        // the IM login failed.
        binding.isLoginFinish = false
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        // The SDK reads the WeChat result from the launching intent and calls onReq or onResp on
        // this activity.
        api.handleIntent(intent, this)
        // Started at creation so a code requested in an earlier session still shows its remaining
        // lockout.
        startCountdown()
        // The second button needs both fields non-empty; each watcher checks its own new text and
        // reads the other field directly.
        binding.edtPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.secondButtonEnabled =
                    (s?.toString()?.isNotEmpty() == true) && binding.edtCode.text.isNullOrEmpty().not()
            }
        })
        binding.edtCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding.secondButtonEnabled =
                    (s?.toString()?.isNotEmpty() == true) && binding.edtPhone.text.isNullOrEmpty().not()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown loop so it no longer touches the binding after destruction.
        countdownJob.cancel()
    }

    ///////////////////////////////////////////////////////////////// IWXAPIEventHandler
    /**
     * 微信发送的请求将回调到onReq方法
     *
     * @param req 请求参数
     */
    override fun onReq(req: BaseReq?) {
        LogUtils.e("收到微信请求:" + req?.transaction)
    }

    /**
     * 发送到微信请求的响应结果将回调到onResp方法
     *
     * @param baseResp 发送到微信请求的响应结果
     */
    override fun onResp(baseResp: BaseResp?) {
        // The response is copied into a bundle so SendAuth.Resp can be rebuilt from it with its
        // auth-specific fields, code and state.
        val bundle = Bundle()
        baseResp?.toBundle(bundle)
        LogUtils.e(bundle.toString())
        // Only auth responses are handled; any other response type is logged and the activity
        // stays open.
        if (baseResp?.type == ConstantsAPI.COMMAND_SENDAUTH) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                val response = SendAuth.Resp(bundle)
                // Only the answer to this app's own request, which carries its state, is used.
                if (response.state != authState) {
                    LogUtils.e("微信登陆失败：state")
                    finish()
                    return
                }
                LogUtils.e("微信登陆成功，code：" + response.code)
                // loginByWxCode makes network calls, so it runs on Default; it is tied to
                // lifecycleScope and stops if the activity is destroyed.
                lifecycleScope.launch(Dispatchers.Default) {
                    loginByWxCode(response.code)
                }
            } else {
                // Cancelled or denied authorisation shows the SDK's error text and code, then
                // closes the screen.
                val msg = "微信登陆失败：${baseResp.errStr}(${baseResp.errCode})"
                LogUtils.e(msg)
                AppUtils.showSnackbar(this, msg)
                finish()
            }
        }
    } ///////////////////////////////////////////////////////////////// IWXAPIEventHandler

    companion object {
        /** The state of the last SendAuth.Req sent; WeChat returns it unchanged in its answer. */
        var authState = ""
    }
}
//微信回调的Activity ======================end=========================
