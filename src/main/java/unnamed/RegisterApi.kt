package unnamed

import com.selravo.ruizhi.http.VerifyCode
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/*
 * Register / verification-code service (HttpJob.registerApi), relative to the API base URL;
 * form fields (application/x-www-form-urlencoded):
 *   POST user/getVerifyCode  account, type (0 register, 2 forgot password, 4 WeChat bind)
 *                            -> VerifyCode {"result": {"errorCode": "0", "message": "..."}}
 *   POST user/submit         action ("appUserReg" | "appForget"), account, code, password
 *                            -> ApiResponse {"errorCode", "msg"}
 */
interface RegisterApi {
    @FormUrlEncoded
    @POST("user/getVerifyCode")
    suspend fun getVerifyCode(
        @Field("account") account: String,
        @Field("type") type: Int
    ): VerifyCode

    @FormUrlEncoded
    @POST("user/submit")
    suspend fun submit(
        @Field("action") action: String,
        @Field("account") account: String,
        @Field("code") code: String,
        @Field("password") password: String
    ): ApiResponse
}
