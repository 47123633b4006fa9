/*
 * Declares the device-binding and user-setting operations for a worker. Most methods are
 * suspending requests that report success as a Boolean or return a nullable protobuf response. Two
 * plain methods take notify messages and return nothing.
 */
package com.selravo.weldevo.server.impl

import com.selravo.weldevo.protobuf.IMBuddy
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.protobuf.IMLogin

interface IDeviceWorker : IBaseWorker {

    suspend fun IMChangeUserNickInfoReq(nick: String): Boolean
    suspend fun IMPushTokenReq(token: String): Boolean
    suspend fun IMPushArmingShieldReq(familyUuid: String, armingStatus: Int): Boolean
    /**
     * Query methods return the protobuf response itself rather than a Boolean, so callers must
     * handle null.
     */
    suspend fun IMQueryPushArmingShieldReq(familyUuid: String): IMLogin.IMQueryPushArmingShieldRsp?
    suspend fun IMDevicesListMainReq(userUuid: String): IMDevices.IMDevicesListRsp?
    suspend fun IMDevicesListNormalReq(userUuid: String): IMDevices.IMDevicesBindRsp?
    suspend fun IMDevicesBindReq(
        userUuid: String,
        deviceUuid: String,
        deviceName: String,
        province: String,
        city: String,
        district: String,
        longitude: Double,
        latitude: Double,
        mapType: String
    ): Boolean

    /**
     * status is a raw Int, and its allowed values are not defined in this interface.
     */
    suspend fun IMDevicesUnBindReq(userUuid: String, deviceUuid: String, status: Int): Boolean
    suspend fun IMDevicesAdminSonBindListReq(userUuid: String, deviceUuid: String): IMDevices.IMDevicesAdminSonBindListRsp?
    suspend fun IMDevicesSonBindReq(userUuid: String, deviceUuid: String, qrCode: String, qrSet: Int): Boolean
    suspend fun IMDevicesAdminUNBindReq(userUuid: String, deviceUuid: String, status: Int): Boolean
    suspend fun IMDevicesSonBindAddQRCodeReq(userUuid: String, deviceUuid: String): IMDevices.IMDevicesSonBindAddQRCodeRsp?
    suspend fun IMDevicesNameModifyReq(deviceUuid: String, deviceName: String, status: Int): Boolean
    /**
     * Not suspending: it takes a notify message object and returns nothing.
     */
    fun IMPushArmingShieldNotify(imPushArmingShieldNotify: IMLogin.IMPushArmingShieldNotify)
    fun IMUserDeviceStatNotify(imUserStatNotify: IMBuddy.IMUserStatNotify)
}
