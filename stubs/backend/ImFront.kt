// Stand-in for the app's backend: its IM socket server (what weldevo.net.SocketClient and the
// com.selravo.weldevo.server.impl workers talk to). Plain java.net sockets on 127.0.0.1.
//
// Frame, both ways, big-endian (com.selravo.weldevo.http.Header + protobuf body):
//   int32 length (whole frame, these 16 header bytes included), int16 version, int16 flag,
//   int16 service id, int16 command id, int16 seq num, int16 reserved, then the protobuf body.
// A reply carries the request's service id and seq num, and the response command id (request + 1,
// as IMBaseDefine names them; the heartbeat echoes 1793, which has no response id). Pushes carry
// seq 0, which the client never uses, so its ListenerQueue misses and PacketDispatcher takes them.
package backend

import com.google.protobuf.MessageLite
import com.selravo.weldevo.protobuf.IMBaseDefine
import com.selravo.weldevo.protobuf.IMBuddy
import com.selravo.weldevo.protobuf.IMLogin
import java.io.DataInputStream
import java.io.EOFException
import java.io.IOException
import java.io.OutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

internal class ImFront(private val backend: Backend) {

    /** One decoded frame. */
    class Frame(
        val version: Int, val flag: Int, val serviceId: Int, val commandId: Int, val seqNum: Int, val reserved: Int,
        val body: ByteArray
    )

    /** Handles one request frame on a connection; answers with [ImConnection.reply] (or not at all). */
    fun interface Handler {
        fun handle(conn: ImConnection, frame: Frame)
    }

    companion object {
        const val HEADER_LENGTH = 16
        const val PROTOCOL_VERSION = 1

        /** The client's LengthFieldBasedFrameDecoder limit. */
        const val MAX_FRAME = 409600

        fun encode(serviceId: Int, commandId: Int, seqNum: Int, body: ByteArray): ByteArray =
            ByteBuffer.allocate(HEADER_LENGTH + body.size)
                .putInt(HEADER_LENGTH + body.size)
                .putShort(PROTOCOL_VERSION.toShort())
                .putShort(0)
                .putShort(serviceId.toShort())
                .putShort(commandId.toShort())
                .putShort(seqNum.toShort())
                .putShort(0)
                .put(body)
                .array()
    }

    /**
     * The dispatcher: (service id, command id) → handler. Further services (9 devices, 1/273 push
     * token, 1/275 and 1/278 arming, 3/769 messages) are added here with [on].
     */
    private val handlers = HashMap<Int, Handler>()

    fun on(serviceId: Int, commandId: Int, handler: Handler) {
        handlers[(serviceId shl 16) or commandId] = handler
    }

    init {
        on(1, 259, ::login)
        on(1, 261, ::logout)
        on(2, 534, ::changeNick)
        on(7, 1793, ::heartBeat)
    }

    private var serverSocket: ServerSocket? = null
    private val connections = CopyOnWriteArrayList<ImConnection>()
    private val counter = AtomicInteger()

    /** One client connection; [accountUuid] is set by a successful 1/259 login. */
    inner class ImConnection(val socket: Socket) {
        val id = counter.incrementAndGet()
        @Volatile
        var accountUuid: String? = null
        /** Tokens issued by logins on this connection (ended by logout or kick-out). */
        val tokens = ArrayList<String>()
        private val out: OutputStream = socket.getOutputStream()

        fun send(serviceId: Int, commandId: Int, seqNum: Int, body: ByteArray): Boolean {
            backend.log("IM #$id -> $serviceId/$commandId seq $seqNum (${body.size} bytes)")
            return try {
                synchronized(out) {
                    out.write(encode(serviceId, commandId, seqNum, body))
                    out.flush()
                }
                true
            } catch (e: IOException) {
                false
            }
        }

        /** Answers [request]: its service id, [commandId], its seq num. */
        fun reply(request: Frame, commandId: Int, message: MessageLite?) =
            send(request.serviceId, commandId, request.seqNum, message?.toByteArray() ?: ByteArray(0))

        fun close() {
            try {
                socket.close()
            } catch (e: IOException) {
            }
        }

        fun run() {
            try {
                val input = DataInputStream(socket.getInputStream())
                while (true) {
                    val length = input.readInt()
                    if (length < HEADER_LENGTH || length > MAX_FRAME) {
                        backend.log("IM #$id bad frame length $length, closing")
                        break
                    }
                    val rest = ByteArray(length - 4)
                    input.readFully(rest)
                    val b = ByteBuffer.wrap(rest)
                    val frame = Frame(
                        b.short.toInt() and 0xffff, b.short.toInt() and 0xffff, b.short.toInt() and 0xffff,
                        b.short.toInt() and 0xffff, b.short.toInt() and 0xffff, b.short.toInt() and 0xffff,
                        rest.copyOfRange(HEADER_LENGTH - 4, rest.size)
                    )
                    dispatch(this, frame)
                }
            } catch (e: EOFException) {
            } catch (e: IOException) {
            } finally {
                connections.remove(this)
                close()
                backend.log("IM #$id closed")
            }
        }
    }

    fun start(port: Int): Int {
        val s = ServerSocket()
        s.bind(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port))
        serverSocket = s
        Thread({
            while (!s.isClosed) {
                val socket = try {
                    s.accept()
                } catch (e: IOException) {
                    break
                }
                socket.tcpNoDelay = true
                val conn = ImConnection(socket)
                connections.add(conn)
                backend.log("IM #${conn.id} connected from ${socket.remoteSocketAddress}")
                Thread(conn::run, "backend-im-${conn.id}").apply { isDaemon = true }.start()
            }
        }, "backend-im-accept").apply { isDaemon = true }.start()
        return s.localPort
    }

    fun stop() {
        try {
            serverSocket?.close()
        } catch (e: IOException) {
        }
        serverSocket = null
        connections.forEach { it.close() }
        connections.clear()
    }

    fun connectionsOf(accountUuid: String): List<ImConnection> = connections.filter { it.accountUuid == accountUuid }

    private fun dispatch(conn: ImConnection, frame: Frame) {
        backend.log("IM #${conn.id} <- ${frame.serviceId}/${frame.commandId} seq ${frame.seqNum} (${frame.body.size} bytes)")
        synchronized(backend.lock) {
            val key = "${frame.serviceId}/${frame.commandId}"
            backend.imCounts[key] = (backend.imCounts[key] ?: 0) + 1
        }
        val handler = handlers[(frame.serviceId shl 16) or frame.commandId]
        if (handler == null) {
            backend.log("IM #${conn.id} no handler for ${frame.serviceId}/${frame.commandId}, not answered")
            return
        }
        handler.handle(conn, frame)
    }

    /** Ends the logins of [conn]: its tokens stop working. */
    private fun endLogin(conn: ImConnection) {
        synchronized(backend.lock) {
            backend.revokeTokens(conn.tokens)
            conn.tokens.clear()
        }
        conn.accountUuid = null
    }

    fun kickOut(accountUuid: String, reason: Int): Int {
        val kick = IMLogin.IMKickUser.newBuilder().setUserUuid(accountUuid)
            .setKickReason(IMBaseDefine.KickReasonType.forNumber(reason) ?: IMBaseDefine.KickReasonType.KICK_REASON_DUPLICATE_USER)
            .build()
        var n = 0
        connectionsOf(accountUuid).forEach {
            endLogin(it)
            if (it.send(1, 263, 0, kick.toByteArray())) n++
        }
        return n
    }

    fun drop(accountUuid: String): Int {
        val list = connectionsOf(accountUuid)
        list.forEach {
            connections.remove(it)
            it.close()
        }
        return list.size
    }

    // ---- handlers ----

    /** 1/259 IMLoginReq → 1/260 IMLoginRes: user_name is the phone or a bound WeChat unionid; password = md5(password). */
    private fun login(conn: ImConnection, frame: Frame) {
        val req = IMLogin.IMLoginReq.parseFrom(frame.body)
        val res = IMLogin.IMLoginRes.newBuilder().setServerTime((backend.now()).toInt())
        synchronized(backend.lock) {
            val name = req.userName
            val account = backend.accountByPhone(name)
                ?: backend.accounts.values.firstOrNull { it.wx?.unionId == name }
            val expected = when {
                account == null -> null
                account.phone == name -> account.passwordMd5
                else -> Backend.md5(account.wx!!.wxPassword)
            }
            if (account == null) {
                res.setResultCode(IMBaseDefine.ResultType.REFUSE_REASON_DB_VALIDATE_FAILED).setResultString("account not registered")
            } else if (!req.password.equals(expected, ignoreCase = true)) {
                res.setResultCode(IMBaseDefine.ResultType.REFUSE_REASON_DB_VALIDATE_FAILED).setResultString("wrong password")
            } else {
                val token = backend.issueToken(account)
                conn.tokens.add(token)
                conn.accountUuid = account.uuid
                res.setResultCode(IMBaseDefine.ResultType.REFUSE_REASON_NONE)
                    .setResultString("ok")
                    .setOnlineStatus(IMBaseDefine.UserStatType.USER_STATUS_ONLINE)
                    .setUserInfo(
                        IMBaseDefine.UserInfo.newBuilder()
                            .setUserUuid(account.uuid)
                            .setUserNickName(account.nick)
                            .setUserTel(account.phone)
                            .setEmail(account.email)
                            .setAvatarUrl(account.avatarUrl)
                            .setStatus(IMBaseDefine.UserStatType.USER_STATUS_ONLINE.number)
                    )
                    .setToken(token)
            }
        }
        conn.reply(frame, 260, res.build())
    }

    /** 1/261 IMLogoutReq → 1/262 IMLogoutRsp: counted for Backend.loggedOut; the login's tokens end. */
    private fun logout(conn: ImConnection, frame: Frame) {
        val uuid = conn.accountUuid
        if (uuid != null) {
            synchronized(backend.lock) { backend.logouts[uuid] = (backend.logouts[uuid] ?: 0) + 1 }
            endLogin(conn)
        }
        conn.reply(frame, 262, IMLogin.IMLogoutRsp.newBuilder().setResultCode(if (uuid != null) 0 else 1).build())
    }

    /** 2/534 IMChangeUserNickInfoReq → 2/535 IMChangeUserNickInfoRsp: the connection's account gets the nick. */
    private fun changeNick(conn: ImConnection, frame: Frame) {
        val req = IMBuddy.IMChangeUserNickInfoReq.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val code = synchronized(backend.lock) {
            val account = uuid?.let { backend.accounts[it] }
            when {
                account == null -> 1
                req.userNick.isEmpty() -> 2
                else -> {
                    account.nick = req.userNick
                    0
                }
            }
        }
        conn.reply(frame, 535, IMBuddy.IMChangeUserNickInfoRsp.newBuilder().setUserUuid(uuid ?: "").setResultCode(code).build())
    }

    /** 7/1793 IMHeartBeat → 7/1793, empty body. */
    private fun heartBeat(conn: ImConnection, frame: Frame) {
        conn.reply(frame, 1793, null)
    }
}
