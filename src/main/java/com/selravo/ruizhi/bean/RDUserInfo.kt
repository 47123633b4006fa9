/*
 * Serializable user profile with nickname, phone, email, avatar URL and uuid, which can be filled
 * from an IMBaseDefine.UserInfo.
 */
package com.selravo.ruizhi.bean

import com.selravo.weldevo.protobuf.IMBaseDefine
import java.io.Serializable

data class RDUserInfo(
    var nickName: String = "",
    var phone: String = "",
    var email: String = "",
    var headUrl: String = "",
    var uuid: String = ""
) : Serializable {

    /**
     * Overwrites every field; a null userInfo or a null field leaves an empty string rather than
     * the previous value.
     */
    fun setFromUserInfo(userInfo: IMBaseDefine.UserInfo?) {
        nickName = userInfo?.userNickName ?: ""
        phone = userInfo?.userTel ?: ""
        email = userInfo?.email ?: ""
        headUrl = userInfo?.avatarUrl ?: ""
        uuid = userInfo?.userUuid ?: ""
    }

}
