package unnamed

import com.selravo.ruizhi.http.PhotoUrl
import com.selravo.ruizhi.http.WeiXinInfo
import com.selravo.ruizhi.http.WxAccessToken
import com.selravo.ruizhi.http.WxUserInfoResult
import okhttp3.MultipartBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/*
 * User service (HttpJob.userApi), relative to the API base URL; POST bodies are form fields
 * unless marked multipart:
 *   POST user/uploadAvatar (multipart) part "image" (image/jpeg file)
 *                                      -> PhotoUrl {"errorcode", "errormsg", "url"}
 *   POST user/updateUserInfo     token, user_uuid, head_url          -> ApiResponse
 *   POST user/getWeiXinInfo      token, user_uuid                    -> WeiXinInfo {"errorCode", "msg",
 *                                "binding" (1 bound), "openid", "unionid", "wxname", "wxheadimg"}
 *   POST user/unbindWeiXin       token, user_uuid, openid, unionid   -> ApiResponse
 *   POST user/changePassword     phone, old_password, new_password   -> ApiResponse
 *   POST user/feedback           token, user_uuid, question, type    -> ApiResponse
 *   POST user/wxRegister         phone, code, password, unionid, nickname, headimgurl -> ApiResponse
 *   POST user/wxBindLogin        account, password, wx_password, unionid, nickname, headimgurl
 *                                                                    -> ApiResponse
 *   GET  sns/oauth2/access_token ?code=                              -> WxAccessToken {"access_token", "openid"}
 *   GET  sns/userinfo            ?access_token=&openid=              -> WxUserInfoResult {"openid",
 *                                "unionid", "nickname", "sex", "headimgurl"}
 * ApiResponse = {"errorCode": "0" on success, "msg": "..."}.
 */
interface HttpApi {
    @Multipart
    @POST("user/uploadAvatar")
    suspend fun uploadAvatar(@Part image: MultipartBody.Part): PhotoUrl

    @FormUrlEncoded
    @POST("user/updateUserInfo")
    suspend fun updateUserInfo(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("head_url") headUrl: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("user/getWeiXinInfo")
    suspend fun loadWeiXinInfo(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String
    ): WeiXinInfo

    @FormUrlEncoded
    @POST("user/unbindWeiXin")
    suspend fun unbindWeiXin(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("openid") openId: String,
        @Field("unionid") unionId: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("user/changePassword")
    suspend fun resetPassword(
        @Field("phone") phone: String,
        @Field("old_password") oldPassword: String,
        @Field("new_password") newPassword: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("user/feedback")
    suspend fun submitFeedback(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("question") question: String,
        @Field("type") type: Int
    ): ApiResponse

    @FormUrlEncoded
    @POST("user/wxRegister")
    suspend fun register(
        @Field("phone") phone: String,
        @Field("code") code: String,
        @Field("password") password: String,
        @Field("unionid") unionId: String,
        @Field("nickname") nick: String,
        @Field("headimgurl") headImg: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("user/wxBindLogin")
    suspend fun mobileLogin(
        @Field("account") account: String,
        @Field("password") password: String,
        @Field("wx_password") wxPassword: String,
        @Field("unionid") unionId: String,
        @Field("nickname") nick: String,
        @Field("headimgurl") headImg: String
    ): ApiResponse

    @GET("sns/oauth2/access_token")
    suspend fun getAccessToken(@Query("code") code: String): WxAccessToken

    @GET("sns/userinfo")
    suspend fun getWxUserInfo(
        @Query("access_token") access_token: String,
        @Query("openid") openid: String
    ): WxUserInfoResult
}
