/*
 * Converts incoming protobuf messages into MessageEntity events and sends outgoing messages over
 * the socket. For received messages, the session key is built from whether the logged-in user sent
 * the message, and then a MessageEvent is posted. Sending first validates the msgId with
 * SequenceNumberMaker and builds an IMMsgData request. It then suspends until SendMessageCallback
 * resumes with the result or an exception.
 */
package com.selravo.weldevo.server.impl

import android.app.Application

import com.google.protobuf.ByteString
import com.google.protobuf.CodedInputStream
import com.selravo.weldevo.R
import com.selravo.weldevo.http.SequenceNumberMaker
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMMessage.IMMsgData
import com.selravo.weldevo.protobuf.IMMessage.IMMsgDataAck
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.server.bean.MessageEntity
import com.selravo.weldevo.server.bean.TextMessage
import com.selravo.weldevo.server.event.ErrorEvent
import com.selravo.weldevo.server.event.MessageEvent
import com.selravo.weldevo.server.helper.Java2ProtoBuf
import com.selravo.weldevo.server.helper.ProtoBuf2Java
import com.selravo.weldevo.utils.LogUtils

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

import weldevo.callback.ReplyListener

/**
 * 消息接收及发送处理
 */
class MessageWorker(val application: Application) : IMessageWorker {
    companion object {
        private const val TAG = "MessageWorker"
    }




    override fun onReceiveMessage(message: IMMsgData) {
        val messageEntity = ProtoBuf2Java.getMessageEntity(message)
        // When no user is logged in, the uuid is empty, and that empty value is what isSend
        // compares against.
        val userUuid = IMServer.getInstance(application).loginWorker.userInfo.value?.userUuid ?: ""
        messageEntity.buildSessionKey(messageEntity.isSend(userUuid))
        messageEntity.status = 3
        MessageEvent(messageEntity).post()
    }


    override suspend fun sendMessage(message: MessageEntity): Boolean {
        LogUtils.i(TAG, "发送请求内容："+message)

        // sendMessage proceeds only for a msgId that isFailure reports true. Otherwise it throws
        // before building or sending anything.
        if (!SequenceNumberMaker.getInstance().isFailure(message.msgId)) {
            throw RuntimeException("#sendMessage# msgId is wrong!!!")
        }
        return suspendCancellableCoroutine { continuation ->
            val type: IMBaseDefine.MsgType = Java2ProtoBuf.getProtoMsgType(message.msgType)
            val content: ByteArray = message.sendContent
            // msgId is always sent as 0, and SendMessageCallback checks the msgId that comes back
            // in the ack. The content bytes are copied into a ByteString.
            val msgData: IMMsgData = IMMsgData.newBuilder()
                    .setFromUserUuid(message.fromId)
                    .setToSessionUuid(message.toId)
                    .setMsgId(0)
                    .setCreateTime(message.created)
                    .setMsgType(type)
                    .setMsgData(ByteString.copyFrom(content)).build()

            IMServer.getInstance(application).socketWorker.sendRequest(msgData,
                    IMBaseDefine.ServiceID.SID_MSG_VALUE,
                    IMBaseDefine.MessageCmdID.CID_MSG_DATA_VALUE,
                    SendMessageCallback(continuation)
            )
        }
    }

    /**
     * Text messages go through the same msgId check and send path as any other MessageEntity.
     */
    override suspend fun sendText(textMessage: TextMessage)= sendMessage(textMessage)

    /**
     * Resolves the send suspension with true, with false, or with an exception when the ack is
     * malformed.
     */
    class SendMessageCallback(private val continuation: CancellableContinuation<Boolean>) : ReplyListener() {
        // onSendFailed resolves as a failed send, like onTimeout but with no detail text.
        override fun onSendFailed() {
            ErrorEvent(R.string.error_send_msg, "", "").post()
            continuation.resume(false)
        }

        override fun onReply(response: Any?) {
            // The reply must be a CodedInputStream, and the cast throws otherwise.
            val body = IMMsgDataAck.parseFrom(response as CodedInputStream)
            // A non-positive ack msgId reaches the caller as this exception rather than false.
            if (body.msgId <= 0) {
                continuation.resumeWithException(RuntimeException("Msg ack error, cause by msgId <= 0"))
                return
            }

            continuation.resume(true)
        }

        override fun onTimeout() {
            ErrorEvent(R.string.error_send_msg, "", "timeout!").post()
            continuation.resume(false)
        }

    }
}
