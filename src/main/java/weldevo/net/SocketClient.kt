/*
 * Opens one TCP connection on its own thread with Netty and writes framed protobuf messages to it.
 * run builds the pipeline, a length-field frame decoder followed by the given HeartBeatHandler,
 * and starts an asynchronous connect. When the connect succeeds the channel is stored, and until
 * then send returns false. Each sent frame is the encoded Header followed by the serialized
 * message. A failed connect shuts down the event loop group and reports onConnectFailed. A later
 * close of the channel shuts the group down through the close future.
 */
package weldevo.net

import com.google.protobuf.GeneratedMessageV3
import com.selravo.weldevo.http.DataBuffer
import com.selravo.weldevo.http.Header
import com.selravo.weldevo.utils.LogUtils
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelFuture
import io.netty.channel.ChannelInitializer
import io.netty.channel.ChannelOption
import io.netty.channel.nio.NioEventLoopGroup
import io.netty.channel.socket.SocketChannel
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.handler.codec.LengthFieldBasedFrameDecoder
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import java.net.InetSocketAddress

class SocketClient constructor(
        val host: String,
        val port: Int,
        val handler: HeartBeatHandler) : Thread() {
    /**
     * Volatile because the connect listener sets it on a Netty thread while send and close read it
     * from caller threads.
     */
    @Volatile
    var channel: SocketChannel? = null
        private set

    fun close() {
        channel?.let {
            it.close()
            channel = null
        }
    }

    fun send(request: GeneratedMessageV3, header: Header): Boolean {
        val headerSerializedBuffer = header.encode()
        val body = DataBuffer(request.serializedSize)
        body.buffer.writeBytes(request.toByteArray())
        // 16 字节消息头 + 消息体
        val data = DataBuffer(request.serializedSize + Header.HEADER_LENGTH)
        data.buffer.writeBytes(headerSerializedBuffer.buffer)
        data.buffer.writeBytes(body.buffer)

        // Buffers are built even without a channel. Returns false before connecting succeeds and
        // after close.
        val channel = channel ?: return false

        // Messages are dropped, not queued, when the channel is inactive or its outbound buffer is
        // over the writability limit. A true result only means the write was handed to Netty, not
        // that it reached the server.
        return if (channel.isWritable && channel.isActive) {
            channel.writeAndFlush(data.buffer)
            true
        } else false
    }

    override fun run() {
        super.run()
        try {
            val group = NioEventLoopGroup()
            Bootstrap()
                    .channel(NioSocketChannel::class.java)
                    .group(group)
                    .option(ChannelOption.SO_KEEPALIVE, true) //保持连接
                    .option(ChannelOption.TCP_NODELAY, true) /*关闭Nagle算法*/
                    .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 5000) //连接超时设置
                    .handler(object : ChannelInitializer<SocketChannel>() {
                        override fun initChannel(ch: SocketChannel) {
                            val pipeline = ch.pipeline()
                            // Frames start with a 4-byte length that counts itself. With an
                            // adjustment of -4 and no stripped bytes, a length value of 20 yields
                            // a 20-byte frame, length field included, passed whole to the handler.
                            // Frames over 409600 bytes fail decoding.
                            pipeline.addLast(LengthFieldBasedFrameDecoder(409600, 0, 4, -4, 0))
                            pipeline.addLast(handler)
                        }
                    })
                    .connect(InetSocketAddress(host, port))
                    .addListener(object : GenericFutureListener<Future<in Void>> {
                        override fun operationComplete(future: Future<in Void>) {
                            val future = future as ChannelFuture
                            if (future.isSuccess) {
                                /**
                                 * 连接服务器成功
                                 */
                                channel = future.channel() as SocketChannel
                                // The event loop threads end with the connection.
                                future.channel().closeFuture().addListener { group.shutdownGracefully() }
                            } else {
                                /**
                                 * 连接服务器失败
                                 */
                                future.channel().close()
                                group.shutdownGracefully()
                                close()
                                // A failed connect is reported through onConnectFailed with the future's
                                // text, not through onDisconnected.
                                handler.listener.onConnectFailed(future.toString())
                                LogUtils.e(future.toString())
                            }
                        }
                    })
        } catch (e: Exception) {
            LogUtils.e(e.toString())
        }

    }
}
