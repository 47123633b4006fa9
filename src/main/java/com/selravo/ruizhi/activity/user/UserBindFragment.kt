/*
 * Shows whether a WeChat account is bound to the signed-in user and lets the user bind or unbind
 * it. Shared LiveData in the injected AppDataModel drives the screen: weiXinInfoLive fills the
 * binding's account and isBound fields, and a true refreshLive triggers a server reload. Tapping
 * the WeChat row either unbinds through HTTP or sends a WeChat auth request. Each network call
 * runs in a GlobalScope coroutine behind a loading dialog, then returns to the main thread to post
 * the result or an ErrorEvent. onCreateView must run before onActivityCreated, because the
 * lateinit binding is set there.
 */
package com.selravo.ruizhi.activity.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.welnorel.dialog.JustLoadDialog
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.ruizhi.R
import com.selravo.ruizhi.constant.LoginMode
import com.selravo.ruizhi.constant.getSpfLoginMode
import com.selravo.ruizhi.databinding.FragmentUserBindBinding
import com.selravo.ruizhi.http.HttpJob
import com.selravo.ruizhi.http.WeiXinInfo
import com.selravo.ruizhi.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import javax.inject.Inject
import unnamed.AppDataModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

@AndroidEntryPoint
class UserBindFragment : Hilt_UserBindFragment() {

    /**
     * Set in onCreateView and read by the observers and click handlers registered in
     * onActivityCreated.
     */
    private lateinit var binding: FragmentUserBindBinding

    /**
     * Filled by Hilt, and shared state: values posted here reach every observer of the same model,
     * including this fragment's own.
     */
    @Inject
    lateinit var appDataModel: AppDataModel

    /**
     * Nothing happens, not even the dialog, unless the WeChat info, user info, uuid and login
     * token are all non-null.
     */
    private fun unbindWeiXin() {
        this.appDataModel.weiXinInfoLive.value?.let { weiXinInfo ->
            this.appDataModel.userInfoLive.value?.let { userInfo ->
                userInfo.uuid?.let { uuid ->
                    IMServer.getInstance(hostActivity.application).loginWorker.token.value?.let { token ->
                        val dialog = JustLoadDialog(this.hostActivity).create().show()
                        // Without a dispatcher argument, GlobalScope.launch runs on
                        // Dispatchers.Default, so the blocking HTTP call stays off the main
                        // thread.
                        GlobalScope.launch {
                            val response = HttpJob.getInstance(this@UserBindFragment.hostActivity).userApi.unbindWeiXin(
                                token,
                                uuid,
                                weiXinInfo.openId,
                                weiXinInfo.unionId
                            )
                            // Dismissing the dialog and posting UI events must happen on the main
                            // thread.
                            withContext(Dispatchers.Main) {
                                dialog.dismiss()
                                // Only the exact string "0" counts as success; any other code,
                                // such as "401", is posted with the load_failed text and the
                                // server message.
                                if (response.errorCode != "0") {
                                    ErrorEvent(
                                        R.string.load_failed,
                                        response.errorCode,
                                        response.msg
                                    ).post()
                                } else {
                                    // A null value makes the weiXinInfoLive observer clear the
                                    // account and show the row as unbound.
                                    this@UserBindFragment.appDataModel.weiXinInfoLive.postValue(null)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Needs the same user uuid and token as unbinding and silently skips the request if either is
     * missing.
     */
    private fun loadWeiXinInfo() {
        this.appDataModel.userInfoLive.value?.let { userInfo ->
            userInfo.uuid?.let { uuid ->
                IMServer.getInstance(hostActivity.application).loginWorker.token.value?.let { token ->
                    val dialog = JustLoadDialog(this.hostActivity).create().show()
                    GlobalScope.launch {
                        val info =
                            HttpJob.getInstance(this@UserBindFragment.hostActivity).userApi.loadWeiXinInfo(token, uuid)
                        withContext(Dispatchers.Main) {

                            dialog.dismiss()
                            if (info.errorCode != "0") {
                                ErrorEvent(
                                    R.string.load_failed,
                                    info.errorCode,
                                    info.msg
                                ).post()
                                // On failure, refreshLive is left unchanged, so a true value is
                                // not cleared.
                                return@withContext
                            }
                            this@UserBindFragment.appDataModel.weiXinInfoLive.postValue(info)
                            // Resetting to false stops repeat loads, because the refreshLive
                            // observer only reacts to true.
                            this@UserBindFragment.appDataModel.refreshLive.postValue(false)
                        }
                    }
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // isBind must equal 1 to show as bound; any other value shows unbound but still displays
        // the name.
        this.appDataModel.weiXinInfoLive.observe(viewLifecycleOwner, Observer<WeiXinInfo> {
            if (it == null) {
                this.binding.account = ""
                this.binding.isBound = false
            }
            else {
                this.binding.isBound = it.isBind == 1
                this.binding.account = it.name
            }
        })

        // observe delivers the current value when the view starts, so a pending true starts a load
        // right away.
        this.appDataModel.refreshLive.observe(viewLifecycleOwner, Observer {
            if (it) {
                this.loadWeiXinInfo()
            }
        })

        this.binding.backButton.setOnClickListener {
            this.navController.navigateUp()
        }

        this.binding.weixinLayout.setOnClickListener {
            if (this.binding.isBound) {
                // A user who signed in with WeChat cannot unbind it and gets an error with an
                // empty code and message.
                if (this.hostActivity.getSpfLoginMode() == LoginMode.WX) {
                    ErrorEvent(R.string.unbind_wx_error_with_wx_login, "", "").post()
                } else {
                    this.unbindWeiXin()
                }
            } else {
                val wxApi: IWXAPI =
                    WXAPIFactory.createWXAPI(hostActivity, "YOUR_WX_APP_ID")
                wxApi.registerApp("YOUR_WX_APP_ID")

                val req = SendAuth.Req()
                // WeChat returns state unchanged in the auth response, so a random value kept in
                // WXEntryActivity lets that response be matched to this request.
                req.state = UUID.randomUUID().toString().also { WXEntryActivity.authState = it }
                //应用授权作用域
                req.scope = "snsapi_userinfo"
                // Only the request is sent from here; this fragment handles no auth response.
                wxApi.sendReq(req)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_user_bind, container, false
        )

        return this.binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
