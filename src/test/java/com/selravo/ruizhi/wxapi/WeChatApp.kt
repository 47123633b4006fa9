package com.selravo.ruizhi.wxapi

import android.content.ContextWrapper
import android.os.Bundle
import com.selravo.ruizhi.AppRunner
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

/**
 * Plays the WeChat app for the tests: no WeChat is installed under Robolectric, so the app's
 * SendAuth.Req goes nowhere; this answers it as WeChat does, a SendAuth.Resp bundle sent through
 * the SDK's own channel (MMessageActV2) to the app's .wxapi.WXEntryActivity, which reads it with
 * IWXAPI.handleIntent.
 */
object WeChatApp {
    /**
     * Sends the auth answer ([code] on success, else [errCode]) with the [state] of the app's request,
     * as WeChat returns it, and starts the WXEntryActivity it opens.
     */
    fun answerAuth(code: String?, errCode: Int = BaseResp.ErrCode.ERR_OK, state: String = WXEntryActivity.authState): WXEntryActivity {
        val app = AppRunner.app
        val bundle = Bundle()
        SendAuth.Resp().apply {
            this.code = code
            this.errCode = errCode
            this.state = state
        }.toBundle(bundle)
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        val weChat = object : ContextWrapper(app) {
            override fun getPackageName() = "com.tencent.mm"
        }
        MMessageActV2.send(weChat, MMessageActV2.Args().apply {
            targetPkgName = app.packageName
            content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            this.bundle = bundle
            launchMode = 1
        })
        return AppRunner.next() as WXEntryActivity
    }
}
