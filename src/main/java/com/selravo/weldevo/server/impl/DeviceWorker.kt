/*
 * Implements IDeviceWorker by turning each suspend call into one request on the IM socket. It
 * builds a protobuf message, hands it to IMServer's socketWorker with a service id and command id,
 * and suspends until the matching ReplyListener subclass resumes the continuation. A
 * CancellableContinuation may be resumed only once, so each callback resumes on exactly one path,
 * mapping send failure and timeout to false or null. Two methods send nothing and only post
 * incoming notifications as events. The only state kept is the Application used to reach IMServer.
 */
package com.selravo.weldevo.server.impl

import android.app.Application

import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMBuddy
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.protobuf.IMLogin
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.event.DeviceStatEvent
import com.selravo.weldevo.server.event.PushArmingEvent

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends device requests over the IM socket; each request goes out with a
 * (service id, command id) pair and is answered through its callback.
 */
class DeviceWorker(val application: Application) : IDeviceWorker {

    /**
     * Sends the new nick under the buddy-list service id. ChangeNickCallback resumes true only
     * when the reply's resultCode is 0.
     */
    override suspend fun IMChangeUserNickInfoReq(nick: String): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMBuddy.IMChangeUserNickInfoReq.newBuilder()
            .setUserNick(nick)
            .setUserUuid("")
            .build()
        // IMServer is looked up on every call rather than cached. No invokeOnCancellation is
        // registered, so cancelling the caller only ends its wait; the request already handed over
        // here is not withdrawn.
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_BUDDY_LIST_VALUE,
            IMBaseDefine.BuddyListCmdID.CID_BUDDY_LIST_CHANGE_NICK_REQUEST_VALUE,
            ChangeNickCallback(cont))
    }

    /**
     * Asks for the sub-users bound to deviceUuid under userUuid. The result is the raw
     * IMDevicesAdminSonBindListRsp or null, with no status check made on it.
     */
    override suspend fun IMDevicesAdminSonBindListReq(
        userUuid: String,
        deviceUuid: String
    ): IMDevices.IMDevicesAdminSonBindListRsp? = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesAdminSonBindListReq.newBuilder()
            .setDeviceUuid(deviceUuid)
            .setUserUuid(userUuid)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_ADMIN_SON_BIND_LIST_REQ_VALUE,
            AdminSonBindListCallback(cont))
    }

    /**
     * Admin-side unbind: userUuid goes into adminUserUuid and sonUserUuid is the literal "0". This
     * mirrors IMDevicesUnBindReq, which reuses the same message and command id. status is
     * forwarded unchanged as statusSet.
     */
    override suspend fun IMDevicesAdminUNBindReq(
        userUuid: String,
        deviceUuid: String,
        status: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesUnBindReq.newBuilder()
            .setAdminUserUuid(userUuid)
            .setSonUserUuid("0")
            .setDeviceUuid(deviceUuid)
            .setStatusSet(status)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_UNBIND_REQ_VALUE,
            AdminUnbindCallback(cont))
    }

    /**
     * Despite its name, this sends IMDevicesAdminBindAppReq with the admin bind command. The
     * location fields and mapType (as sdkmap) are copied through, ipAddress is fixed to "0" and
     * unbind to 0.
     */
    override suspend fun IMDevicesBindReq(
        userUuid: String,
        deviceUuid: String,
        deviceName: String,
        province: String,
        city: String,
        district: String,
        longitude: Double,
        latitude: Double,
        mapType: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesAdminBindAppReq.newBuilder()
            .setUserUuid(userUuid)
            .setDeviceUuid(deviceUuid)
            .setLongitude(longitude)
            .setLatitude(latitude)
            .setSdkmap(mapType)
            .setDeviceName(deviceName)
            .setProvince(province)
            .setCity(city)
            .setDistrict(district)
            .setIpAddress("0")
            .setUnbind(0)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_ADMIN_BIND_APP_REQ_VALUE,
            AdminBindAppCallback(cont))
    }

    /**
     * Sends IMDevicesListReq under CID_DEVICES_LIST_REQ. DeviceListCallback resolves it to an
     * IMDevicesListRsp or null.
     */
    override suspend fun IMDevicesListMainReq(userUuid: String): IMDevices.IMDevicesListRsp? =
        suspendCancellableCoroutine { cont ->
            val req = IMDevices.IMDevicesListReq.newBuilder()
                .setUserUuid(userUuid)
                .build()
            IMServer.getInstance(application).socketWorker.sendRequest(req,
                IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
                IMBaseDefine.DevicesCmdID.CID_DEVICES_LIST_REQ_VALUE,
                DeviceListCallback(cont))
        }

    /**
     * Uses the IMDevicesBindReq message with CID_DEVICES_BIND_REQ to fetch a list.
     * DeviceBindListCallback returns the IMDevicesBindRsp or null without checking its status.
     */
    override suspend fun IMDevicesListNormalReq(userUuid: String): IMDevices.IMDevicesBindRsp? =
        suspendCancellableCoroutine { cont ->
            val req = IMDevices.IMDevicesBindReq.newBuilder()
                .setUserUuid(userUuid)
                .build()
            IMServer.getInstance(application).socketWorker.sendRequest(req,
                IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
                IMBaseDefine.DevicesCmdID.CID_DEVICES_BIND_REQ_VALUE,
                DeviceBindListCallback(cont))
        }

    /**
     * The status argument is sent in the virtue field, and the user uuid is the literal "0".
     */
    override suspend fun IMDevicesNameModifyReq(
        deviceUuid: String,
        deviceName: String,
        status: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesNameModifyReq.newBuilder()
            .setDeviceName(deviceName)
            .setDeviceUuid(deviceUuid)
            .setVirtue(status)
            .setUserUuid("0")
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_NAME_MODIFY_REQ_VALUE,
            DeviceNameModifyCallback(cont))
    }

    /**
     * qrcdoeSet is fixed to 0. QrCodeCallback returns null both on transport failure and when the
     * reply has no QR string or the string is "NoBind".
     */
    override suspend fun IMDevicesSonBindAddQRCodeReq(
        userUuid: String,
        deviceUuid: String
    ): IMDevices.IMDevicesSonBindAddQRCodeRsp? = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesSonBindAddQRCodeReq.newBuilder()
            .setDeviceUuid(deviceUuid)
            .setUserUuid(userUuid)
            .setQrcdoeSet(0)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_SON_BIND_ADD_QRCODE_REQ_VALUE,
            QrCodeCallback(cont))
    }

    /**
     * Unlike the QR code request, qrSet here comes from the caller and is sent together with the
     * scanned qrCode string.
     */
    override suspend fun IMDevicesSonBindReq(
        userUuid: String,
        deviceUuid: String,
        qrCode: String,
        qrSet: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesSonBindReq.newBuilder()
            .setQrcodeString(qrCode)
            .setDeviceUuid(deviceUuid)
            .setQrcdoeSet(qrSet)
            .setUserUuid(userUuid)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_SON_BIND_REQ_VALUE,
            SonBindCallback(cont))
    }

    /**
     * Sub-user unbind: userUuid goes into sonUserUuid and adminUserUuid is "0", the reverse of
     * IMDevicesAdminUNBindReq. UnbindDeviceCallback posts its own error string on a nonzero
     * status.
     */
    override suspend fun IMDevicesUnBindReq(
        userUuid: String,
        deviceUuid: String,
        status: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMDevices.IMDevicesUnBindReq.newBuilder()
            .setDeviceUuid(deviceUuid)
            .setAdminUserUuid("0")
            .setSonUserUuid(userUuid)
            .setStatusSet(status)
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_DEVICES_VALUE,
            IMBaseDefine.DevicesCmdID.CID_DEVICES_UNBIND_REQ_VALUE,
            UnbindDeviceCallback(cont))
    }

    /**
     * No socket call is made here; the notify object is wrapped as is in a PushArmingEvent and
     * posted.
     */
    override fun IMPushArmingShieldNotify(notify: IMLogin.IMPushArmingShieldNotify) {
        PushArmingEvent(notify).post()
    }

    /**
     * Sets the arming status for familyUuid through the login service. PushArmingShieldCallback
     * resumes true only when resultCode is 0.
     */
    override suspend fun IMPushArmingShieldReq(
        familyUuid: String,
        armingStatus: Int
    ): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMLogin.IMPushArmingShieldReq.newBuilder()
            .setFamilyUuid(familyUuid)
            .setArmingStatus(armingStatus)
            .setUserUuid("0")
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
            IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_PUSH_ARMING_VALUE,
            PushArmingShieldCallback(cont))
    }

    /**
     * Sends the token with pushMark "xg", environment 0 and user uuid "0". The result is true only
     * for resultCode 0.
     */
    override suspend fun IMPushTokenReq(token: String): Boolean = suspendCancellableCoroutine { cont ->
        val req = IMLogin.IMPushTokenReq.newBuilder()
            .setDevicePushToken(token)
            .setPushMark("xg")
            .setEnvironment(0)
            .setUserUuid("0")
            .build()
        IMServer.getInstance(application).socketWorker.sendRequest(req,
            IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
            IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_PUSH_TOKEN_VALUE,
            PushTokenCallback(cont)
        )
    }

    /**
     * The reply is returned only when resultCode is 0. Otherwise an ErrorEvent is posted and null
     * is returned, the same null as for send failure or timeout.
     */
    override suspend fun IMQueryPushArmingShieldReq(familyUuid: String): IMLogin.IMQueryPushArmingShieldRsp? =
        suspendCancellableCoroutine { cont ->
            val req = IMLogin.IMQueryPushArmingShieldReq.newBuilder()
                .setFamilyUuid(familyUuid)
                .setUserUuid("0")
                .build()
            IMServer.getInstance(application).socketWorker.sendRequest(req,
                IMBaseDefine.ServiceID.SID_LOGIN_VALUE,
                IMBaseDefine.LoginCmdID.CID_LOGIN_REQ_QUERY_PUSH_ARMING_VALUE,
                QueryPushArmingShieldCallback(cont))
        }

    /**
     * Only userStat is taken from the notify; the rest of IMUserStatNotify is dropped before
     * DeviceStatEvent is posted.
     */
    override fun IMUserDeviceStatNotify(notify: IMBuddy.IMUserStatNotify) {
        val userStat: IMBaseDefine.UserStat = notify.userStat
        DeviceStatEvent(userStat).post()
    }

    companion object {
        /**
         * Every callback in this package imports this, so all their error logs carry the
         * DeviceWorker tag.
         */
        const val TAG = "DeviceWorker"
    }
}
