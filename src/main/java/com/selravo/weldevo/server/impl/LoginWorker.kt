/*
 * Handles login, logout, re-login and kicking the PC client over the message socket. login saves
 * the account and the encrypted password to shared preferences, connects the socket, then sends a
 * login request. LoginCallback posts the returned user info and token to LiveData on success. Each
 * request suspends through suspendCancellableCoroutine until its ReplyListener callback resumes it
 * with a Boolean. reLogin reads the saved credentials back, onLogout clears userInfo and token,
 * and onKickOut closes the socket and posts a KickOutEvent.
 */
package com.selravo.weldevo.server.impl

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.constant.UrlConstant
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMLogin
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.event.KickOutEvent
import com.selravo.weldevo.utils.LogUtils
import com.selravo.weldevo.utils.SpfUtils
import com.selravo.weldevo.utils.decrypt
import com.selravo.weldevo.utils.encrypt
import com.selravo.weldevo.utils.md5

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import weldevo.callback.ReplyListener

/**
 * 登录及登出处理。
 */
class LoginWorker(
        val application: Application,
        /**
         * 用户信息
         */
        override var userInfo: MutableLiveData<IMBaseDefine.UserInfo?> = MutableLiveData<IMBaseDefine.UserInfo?>(null),
        override var token: MutableLiveData<String?> = MutableLiveData<String?>(null),
        override var pcOnlineStatus: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>(false)
) : ILoginWorker {
    /**
     * Preference keys under which the last login credentials are kept between calls and app runs.
     */
    companion object {
        private const val TAG = "LoginWorker"
        private const val SPF_ACCOUNT = "login_account"
        private const val SPF_PASSWORD = "login_password"
    }

    /**
     * sp存储数据
     */
    private val mSpf = SpfUtils.getInstance(application).spf

    /**
     * Credentials are saved before connecting because reqLoginMsgServer and reLogin read them back
     * through lastAccount and lastPassword. The result is true only when the socket connects and
     * the server accepts the login. The && skips the login request entirely if connecting fails.
     */
    override suspend fun login(account: String, password: String): Boolean {
        // The password is stored encrypted, and lastPassword decrypts it when it is read.
        mSpf.edit().putString(SPF_ACCOUNT, account).apply()
        mSpf.edit().putString(SPF_PASSWORD, encrypt(password)).apply()

        return IMServer.getInstance(application).socketWorker.connectMsgServer() && reqLoginMsgServer()
    }

    override suspend fun kickOutPC(): Boolean {
        // The token is set only by a successful LoginCallback reply, so an empty token means no
        // login. In that case an error is posted and false is returned without sending anything.
        if (token.value.isNullOrEmpty()) {
            ErrorEvent(R.string.error_kick_pc, "", "当前用户尚未登录").post()
            return false
        }

        // Suspends until KickPcCallback resumes the continuation from exactly one of its three
        // outcomes.
        return suspendCancellableCoroutine { continuation ->
            val kickPCClientReq = IMLogin.IMKickPCClientReq.newBuilder()
                    .setUserUuid(userInfo.value!!.userUuid)
                    .build()
            IMServer.getInstance(application).socketWorker.sendRequest(
                    kickPCClientReq,
                    IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
                    IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_KICKPCCLIENT_VALUE,
                    KickPcCallback(continuation,this))
        }
    }

    /**
     * Turns the kick reply into a Boolean: any reply gives true without parsing the body, while a
     * send failure or timeout posts an ErrorEvent and gives false.
     */
    class KickPcCallback(private val continuation: CancellableContinuation<Boolean>,private val worker: LoginWorker) : ReplyListener() {
        override fun onSendFailed() {
            ErrorEvent(R.string.error_kick_pc, "", "").post()
            continuation.resume(false)
        }

        override fun onReply(response: Any?) {
            // postValue hands the update to the main thread, so observers see the PC marked
            // offline after the kick succeeds.
            worker.pcOnlineStatus.postValue(false)
            continuation.resume(true)
        }

        override fun onTimeout() {
            ErrorEvent(R.string.error_kick_pc, "", "timeout!").post()
            continuation.resume(false)
        }
    }

    /**
     * Replays login with the credentials saved by the previous login, which also writes them to
     * preferences again.
     */
    override suspend fun reLogin(): Boolean {

        return login(lastAccount, lastPassword)
    }

    /**
     * The stored password is decrypted and then md5-hashed before sending. The request also
     * carries online status, Android client type, the app id and a fixed client version string.
     */
    private suspend fun reqLoginMsgServer(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val pwd = lastPassword.md5()
            val imLoginReq: IMLogin.IMLoginReq = IMLogin.IMLoginReq.newBuilder()
                    .setUserName(lastAccount)
                    .setPassword(pwd)
                    .setOnlineStatus(IMBaseDefine.UserStatType.USER_STATUS_ONLINE)
                    .setClientType(IMBaseDefine.ClientType.CLIENT_TYPE_ANDROID)
                    .setAppidMac(UrlConstant.getInstance(application).APPID)
                    .setClientVersion("1.0.0")
                    .build()
            IMServer.getInstance(application).socketWorker.sendRequest(
                    imLoginReq,
                    IMBaseDefine.ServiceID.SID_LOGIN_VALUE, IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_USERLOGIN_VALUE,
                    LoginCallback(continuation, this)
            )
        }
    }

    /**
     * Sends an empty logout request and returns true on any reply. Clearing userInfo and token is
     * left to onLogout.
     */
    override suspend fun logout(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val imLogoutReq: IMLogin.IMLogoutReq = IMLogin.IMLogoutReq.newBuilder().build()
            IMServer.getInstance(application).socketWorker.sendRequest(imLogoutReq,
                    IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
                    IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_LOGINOUT_VALUE,
                    LogoutCallback(continuation))
        }

    }

    /**
     * 其它端登录时候，会被踢下线；
     */
    override fun onKickOut(notify: IMLogin.IMKickUser) {
        // The socket is closed first, and then the event carries the current time in milliseconds.
        // userInfo and token are not cleared here.
        IMServer.getInstance(application).socketWorker.disconnectMsgServer()
        KickOutEvent(System.currentTimeMillis()).post()
    }

    override fun onLogout() {
        // Both LiveData values are reset through postValue, so observers see them become null on
        // the main thread.
        userInfo.postValue(null)
        token.postValue(null)
    }


    /**
     * Yields an empty string when no account has been saved yet.
     */
    override val lastAccount: String get() {
        return mSpf.getString(SPF_ACCOUNT, "") ?: ""
    }

    override val lastPassword: String get() {
        // An unset preference falls back to an empty string before it is decrypted.
        val encryptPwd = (mSpf.getString(SPF_PASSWORD, "") ?: "")
        return decrypt(encryptPwd)
    }

    class LogoutCallback(private val continuation: CancellableContinuation<Boolean>) : ReplyListener() {

        override fun onSendFailed() {
            continuation.resume(false)
        }

        override fun onReply(response: Any?) {
            continuation.resume(true)
        }

        override fun onTimeout() {
            continuation.resume(false)
        }
    }

    /**
     * Resolves the login suspension. True comes only from a reply whose result code is
     * REFUSE_REASON_NONE, while every other path posts an error_login ErrorEvent and gives false.
     */
    class LoginCallback(private val continuation: CancellableContinuation<Boolean>, private val worker: LoginWorker) : ReplyListener() {

        /**
         * onSendFailed is treated as a closed channel, so the login fails.
         */
        override fun onSendFailed() {
            LogUtils.e(TAG, "登录失败！message=channel is close!")

            ErrorEvent(R.string.error_login, "", "channel is close!").post()
            continuation.resume(false)
        }

        override fun onReply(response: Any?) {
            // The reply is cast to CodedInputStream before parsing, so a reply of any other type
            // throws ClassCastException here.
            val imLoginRes: IMLogin.IMLoginRes = IMLogin.IMLoginRes.parseFrom(response as CodedInputStream)
            val result = imLoginRes.resultCode

            // On acceptance, userInfo and token are posted before resuming with true.
            if (result == IMBaseDefine.ResultType.REFUSE_REASON_NONE) {
                worker.userInfo.postValue(imLoginRes.userInfo)
                worker.token.postValue(imLoginRes.token)
                LogUtils.e(TAG, "登录成功！name=${imLoginRes.userInfo?.userNickName}, uuid=${imLoginRes.userInfo?.userUuid}")
                continuation.resume(true)
            } else {
                LogUtils.e(TAG, "登录失败！message=${imLoginRes.resultString}")


                // The error carries the numeric result code as a string together with the server's
                // result text.
                ErrorEvent(R.string.error_login, result.toString(), imLoginRes.resultString).post()
                continuation.resume(false)
            }
        }

        override fun onTimeout() {
            LogUtils.e(TAG, "登录失败！message=login timeout!")

            ErrorEvent(R.string.error_login, "", "login timeout!").post()
            continuation.resume(false)
        }
    }
}
