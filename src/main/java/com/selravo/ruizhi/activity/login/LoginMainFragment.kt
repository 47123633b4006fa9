/*
 * Main login form. Mirrors the account and password inputs into the injected LoginDataModel and
 * enables the login button only when both are non-empty. Routes to register, forgot-password or a
 * debug server screen through the nav controller. Pressing login saves the credentials and PHONE
 * mode to preferences and runs the IM login worker in a background coroutine behind a loading
 * dialog; on success it opens MainActivity. Other buttons enter MainActivity without logging in or
 * send a WeChat authorization request.
 */
package com.selravo.ruizhi.activity.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.welnorel.dialog.JustLoadDialog
import com.selravo.weldevo.server.IMServer
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.main.MainActivity
import com.selravo.ruizhi.app.MyApp
import com.selravo.ruizhi.bean.DeviceInfo
import com.selravo.ruizhi.constant.BleConstant
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.getSpfTestBleMac
import com.selravo.ruizhi.constant.setSpfLoginMode
import com.selravo.ruizhi.constant.setSpfUserAccount
import com.selravo.ruizhi.constant.setSpfUserPassword
import com.selravo.ruizhi.databinding.FragmentLoginMainBinding
import com.selravo.ruizhi.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppDataModel
import unnamed.AppUtils
import unnamed.LoginDataModel
import java.util.UUID
import javax.inject.Inject

@AndroidEntryPoint
class LoginMainFragment : Hilt_LoginMainFragment() {
    lateinit var binding: FragmentLoginMainBinding
    @Inject
    lateinit var dataModel: LoginDataModel
    @Inject
    lateinit var appDataModel: AppDataModel


    /**
     * With account "138" and password "", the result is false.
     */
    private fun updateLoginButton() {
        binding.loginEnabled = dataModel.account.isNotEmpty() and dataModel.password.isNotEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_main, container, false)
        return binding.root
    }

    /**
     * Model values are pushed into the binding before the watchers are attached, and each watcher
     * writes only when the text differs from the model, so echoing the same value causes no extra
     * write.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        binding.setAccount(dataModel.account)
        binding.setPassword(dataModel.password)
        updateLoginButton()

        binding.accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty string, which disables the login button.
                val value = s?.toString() ?: ""
                if (dataModel.account != value) dataModel.account = value
                updateLoginButton()
            }
        })
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString() ?: ""
                if (dataModel.password != value) dataModel.password = value
                updateLoginButton()
            }
        })

        //修改IP测试用代码
        binding.imgLogo.setOnClickListener {
            // The logo tap does nothing unless the app's debug switch is on.
            if (!MyApp.getApp().isDebugOpen()) {
                return@setOnClickListener
            }
            navController.navigate(R.id.action_loginMainFragment_to_loginServerFragment)
        }
        //直接进入主页面
        binding.imgClose.setOnClickListener {
            //先判断本地有没有设置测试用MAC，若有则优先构造一个测试设备的model
            val testMac = hostActivity.getSpfTestBleMac()
            // With a test MAC set, the device list is replaced by a single entry named
            // TEST_DEVICE_NAME followed by that MAC; the list is copied and cleared first, so no
            // earlier devices remain.
            if (!testMac.isNullOrEmpty()) {
                val devices = (appDataModel.deviceInfoListLive.value ?: listOf()).toMutableList()
                devices.clear()
                devices.add(DeviceInfo(deviceMac = testMac, deviceName = "${BleConstant.TEST_DEVICE_NAME}$testMac"))
                appDataModel.deviceInfoListLive.postValue(devices)
            }
            AppUtils.jumpAndFinish(hostActivity, MainActivity::class.java)
        }
        //注册
        binding.btnRegister.setOnClickListener {
            // Register and forgot-password open the same destination; this flag is what tells that
            // screen which flow to run.
            dataModel.isRegister = true
            navController.navigate(R.id.action_loginMainFragment_to_loginRegisterFragment)
        }
        //忘记密码
        binding.btnForget.setOnClickListener {
            dataModel.isRegister = false
            navController.navigate(R.id.action_loginMainFragment_to_loginRegisterFragment)
        }
        //登录
        binding.btnLogin.setOnClickListener {
            // Credentials and mode are written before the login result is known, so they are kept
            // even when login fails, and LoginActivity reads them back on its next launch.
            hostActivity.setSpfUserAccount(dataModel.account)
            hostActivity.setSpfUserPassword(dataModel.password)
            hostActivity.setSpfLoginMode(LoginMode.PHONE)

            val dialog = JustLoadDialog(hostActivity).create().show()

            //异步执行网络访问
            GlobalScope.launch {
                // The login call runs on GlobalScope's default dispatcher, and the dialog is
                // dismissed on the main thread whatever the result.
                val loginWorker = IMServer.getInstance(requireActivity().application).loginWorker
                val loginResult = loginWorker.login(dataModel.account, dataModel.password)

                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                }

                // On failure the coroutine just ends, leaving the user on the form.
                if (!loginResult) return@launch
                //登录成功后关闭页面
                //家庭信息与当前用户不一致时重置缓存信息
                val familyMemberUuid = appDataModel.familyInfoLive.value?.memberUuid
                // Cached app data is reset when the cached family memberUuid differs from the
                // logged-in userUuid; if both are null they count as equal and nothing is reset.
                val userUuid = IMServer.getInstance(hostActivity.application).loginWorker.userInfo.value?.userUuid
                if (familyMemberUuid != userUuid) appDataModel.reset()
                AppUtils.jumpAndFinish(hostActivity, MainActivity::class.java)
            }
        }
        //微信登陆
        binding.imgWeixin.setOnClickListener {
            val wxApi = WXAPIFactory.createWXAPI(hostActivity, "YOUR_WECHAT_APP_ID")
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            //创建一个请示项
            val req = SendAuth.Req()
            // A fresh random state is saved in WXEntryActivity.authState so that the value sent
            // with this request is available when WeChat replies.
            req.state = UUID.randomUUID().toString().also { WXEntryActivity.authState = it }
            req.scope = "snsapi_userinfo"
            //第三方向微信终端发送一个消息
            wxApi.sendReq(req)
        }
    }

    //region lifecycle

    override fun onDestroyView() {
        super.onDestroyView()
    }

    //endregion
}
