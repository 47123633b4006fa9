/*
 * Netty inbound handler that tracks the connection state, keeps the connection alive with
 * heartbeats and forwards events to a MsgServerListener. channelActive clears the disconnected
 * flag and starts a coroutine that sends a heartbeat every 30 seconds after a first 30-second
 * wait, then calls onConnected. channelInactive sets the flag, which ends that loop at its next
 * check, and calls onDisconnected. A writer-idle event triggers an extra heartbeat.
 */
package weldevo.net

import android.app.Application
import com.selravo.weldevo.server.IMServer
import com.selravo.weldevo.utils.LogUtils
import io.netty.channel.ChannelHandlerContext
import io.netty.channel.SimpleChannelInboundHandler
import io.netty.handler.timeout.IdleState
import io.netty.handler.timeout.IdleStateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class HeartBeatHandler constructor(
        val application: Application,
        val listener: MsgServerListener
) : SimpleChannelInboundHandler<Any>() {

    /**
     * Read by the heartbeat coroutine on an IO thread and written on the Netty event loop.
     */
    private var disconnected = true

    /**
     * 发送心跳包
     */
    private fun startHeartBeat() {
        GlobalScope.launch(Dispatchers.IO) {
            if (disconnected) return@launch
            delay(30000L)
            while (true) {
                LogUtils.i("发送心跳")
                IMServer.getInstance(application).heartBeatWorker.sendHeartBeatPacket()
                // The flag is checked before the first wait and after each send. Once the channel
                // goes inactive, the loop stops here rather than waiting another 30 seconds.
                if (disconnected) return@launch
                delay(30000L)
            }
        }
    }

    override fun channelActive(ctx: ChannelHandlerContext) {
        super.channelActive(ctx)
        LogUtils.i("连接服务器成功")
        disconnected = false
        /**
         * 开启心跳
         */
        startHeartBeat()
        listener.onConnected()
    }

    override fun channelInactive(ctx: ChannelHandlerContext) {
        super.channelInactive(ctx)
        LogUtils.i("与服务器断开连接")
        disconnected = true
        listener.onDisconnected()
    }

    override fun channelRead0(ctx: ChannelHandlerContext?, msg: Any) {
        // Every decoded frame goes to listener.onRead unchanged.
        listener.onRead(msg)
    }

    override fun userEventTriggered(ctx: ChannelHandlerContext, evt: Any) {
        super.userEventTriggered(ctx, evt)
        if (evt is IdleStateEvent) {
            when (evt.state()) {
                IdleState.WRITER_IDLE -> {
                    // 写线程空闲
                    LogUtils.i("写入线程 空闲 发送心跳")
                    GlobalScope.launch(Dispatchers.IO) {
                        IMServer.getInstance(application).heartBeatWorker.sendHeartBeatPacket()
                    }
                }
                else -> {
                }
            }
        }
    }
}
