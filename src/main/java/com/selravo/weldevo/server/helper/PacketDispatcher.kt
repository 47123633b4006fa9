/*
 * Routes an incoming packet body to a handler chosen first by the header's service ID, then by its
 * command ID. handle picks one of three private service handlers. Each handler parses the body
 * stream into the matching protobuf message and passes it to a worker on the IMServer instance for
 * the application. Unknown service IDs and unmatched buddy or message commands are logged under
 * TAG and dropped.
 */
package com.selravo.weldevo.server.helper

import android.app.Application

import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMBuddy
import com.selravo.weldevo.protobuf.IMLogin
import com.selravo.weldevo.protobuf.IMMessage
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.utils.LogUtils
import java.io.IOException

/**
 * 简介： 解析报文，返回结果使得外部可以进行自定义消息处理
 */

internal object PacketDispatcher {

    const val TAG = "PacketDispatcher"

    // 处理好友事件通知和服务器主动给客户端发送的信息
    @Throws(IOException::class)
    private fun buddyHandle(application: Application, commandId: Int, bodyStream: CodedInputStream) {
        when (commandId) {
        // 0x0203：服务器主动发送设备状态给客户端
            IMBaseDefine.BuddyListCmdID.CID_BUDDY_LIST_STATUS_NOTIFY_VALUE -> {
                val imUserStatNotify = IMBuddy.IMUserStatNotify.parseFrom(bodyStream)
                IMServer.getInstance(application).deviceWorker.IMUserDeviceStatNotify(imUserStatNotify)
            }
            else -> {
                LogUtils.e(TAG, "过滤掉的消息：sid=2, cid= " + commandId)
            }
        }
    }

    // 处理登录服务相关事件
    @Throws(IOException::class)
    private fun loginHandle(application: Application, commandId: Int, bodyStream: CodedInputStream) {
        // Other login commands are dropped without a log line.
        when (commandId) {
            // A kick notice goes to loginWorker, while the arming notice below goes to
            // deviceWorker even though it arrives under the login service.
            IMBaseDefine.LoginCmdID.CID_LOGIN_KICK_USER_VALUE -> {//用户被踢下线
                val imKickUser = IMLogin.IMKickUser.parseFrom(bodyStream)
                IMServer.getInstance(application).loginWorker.onKickOut(imKickUser)
            }
            IMBaseDefine.LoginCmdID.CID_LOGIN_PUSH_ARMING_NOTIFY_VALUE -> {//告警推送消息
                val imPushArmingShieldNotify = IMLogin.IMPushArmingShieldNotify.parseFrom(bodyStream)
                IMServer.getInstance(application).deviceWorker.IMPushArmingShieldNotify(imPushArmingShieldNotify)
            }
        }
    }

    // 处理消息服务相关事件
    @Throws(IOException::class)
    private fun messageHandle(application: Application, commandId: Int, bodyStream: CodedInputStream) {
        when (commandId) {
            // Only the data command is consumed here; every other message-service command ends in
            // the else branch.
            IMBaseDefine.MessageCmdID.CID_MSG_DATA_VALUE -> {//消息处理
                val imMsgData = IMMessage.IMMsgData.parseFrom(bodyStream)
                IMServer.getInstance(application).messageWorker.onReceiveMessage(imMsgData)
            }
            else -> {
                LogUtils.e(TAG, "过滤掉的消息：sid=3, cid= " + commandId)
            }
        }
    }

    /**
     * bodyStream should hold only this packet's body, because each parseFrom reads fields until
     * the stream, or its current limit, ends. Nothing is caught here, so a malformed body surfaces
     * to the caller as an IOException from parseFrom.
     */
    @Throws(IOException::class)
    fun handle(application: Application, serviceId: Int, commandId: Int, bodyStream: CodedInputStream) {
        //从报文头取到服务ID和指令ID，以此识别报文内容，然后转换成指定内容
        when (serviceId) {
            IMBaseDefine.ServiceID.SID_LOGIN_VALUE -> {//登录
                loginHandle(application, commandId, bodyStream)
            }
            IMBaseDefine.ServiceID.SID_BUDDY_LIST_VALUE -> { //好友
                buddyHandle(application, commandId, bodyStream)
            }
            IMBaseDefine.ServiceID.SID_MSG_VALUE -> { //消息
                messageHandle(application, commandId, bodyStream)
            }
            else -> {
                LogUtils.e(TAG, "过滤掉的消息：sid=" + serviceId + ", cid= " + commandId)
            }
        }
    }
}
