package unnamed

import com.selravo.ruizhi.http.BleDeviceListResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/*
 * Device service (HttpJob.bleDeviceApi), relative to the API base URL; form fields:
 *   POST device/getDeviceList    token, user_uuid, fam_uuid
 *                                -> BleDeviceListResult {"errorCode", "msg", "result": [DeviceInfo]}
 *   POST device/updateDeviceName token, user_uuid, service_id, name, mac      -> ApiResponse
 *   POST device/deleteDevice     token, user_uuid, service_id, mac            -> ApiResponse
 *   POST device/bindDevice       token, user_uuid, fam_uuid, app_key, name, mac, longitude,
 *                                latitude, map_type                           -> ApiResponse
 * ApiResponse = {"errorCode": "0" on success, "msg": "..."}.
 */
interface DeviceApi {
    @FormUrlEncoded
    @POST("device/getDeviceList")
    suspend fun getDeviceList(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String
    ): BleDeviceListResult

    @FormUrlEncoded
    @POST("device/updateDeviceName")
    suspend fun updateDeviceName(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("service_id") serviceId: String,
        @Field("name") name: String,
        @Field("mac") mac: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("device/deleteDevice")
    suspend fun deleteDevice(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("service_id") serviceId: String,
        @Field("mac") mac: String
    ): ApiResponse

    @FormUrlEncoded
    @POST("device/bindDevice")
    suspend fun bindDevice(
        @Field("token") token: String,
        @Field("user_uuid") userUuid: String,
        @Field("fam_uuid") familyUuid: String,
        @Field("app_key") appKey: String,
        @Field("name") name: String,
        @Field("mac") mac: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("map_type") mapType: String
    ): ApiResponse
}
