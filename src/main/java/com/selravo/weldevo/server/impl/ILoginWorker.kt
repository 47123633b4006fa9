package com.selravo.weldevo.server.impl

import androidx.lifecycle.MutableLiveData
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMLogin

/**
 * 鉴权登录Worker, 处理登录、退出等
 */
interface ILoginWorker : IBaseWorker {

    /**
     * 上次登录的账号
     */
    val lastAccount: String
    /**
     * 上次登录的密码
     */
    val lastPassword: String

    /**
     * Observable holder. reLogin depends on the token kept here.
     */
    var token : MutableLiveData<String?>

    var userInfo: MutableLiveData<IMBaseDefine.UserInfo?>

    /**
     * Nullable, so observers can tell an unknown state apart from true and false.
     */
    var pcOnlineStatus : MutableLiveData<Boolean?>

    /**
     * 使用账号和密码登录
     *
     * @param username String
     * @param password String
     * @return Boolean 是否成功
     */
    suspend fun login(username: String, password: String): Boolean

    /**
     * 使用token再次登录
     *
     * @return Boolean 是否成功
     */
    suspend fun reLogin(): Boolean


    /**
     * 被踢下线
     * @param kickUser IMLogin.IMKickUser
     */
    fun onKickOut(kickUser: IMLogin.IMKickUser)

    /**
     * 退出登录
     */
    suspend fun logout():Boolean

    /**
     * Suspends until the request completes. The Boolean only reports success.
     */
    suspend fun kickOutPC(): Boolean

    /**
     * 登录状态失效时的通知
     */
    fun onLogout()

}
