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
import com.selravo.weldevo.protobuf.IMDevices
import com.selravo.weldevo.protobuf.IMLogin
import com.selravo.weldevo.protobuf.IMMessage
import com.google.protobuf.ByteString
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

        // status / result_code of the replies below (0 = done)
        const val OK = 0
        /** No login on the connection, or the request names another user than the logged-in one. */
        const val NOT_LOGGED_IN = 1
        /** An unknown device, family or message recipient. */
        const val UNKNOWN = 2
        /** Not the device's or family's admin (or the device has another admin). */
        const val NOT_ALLOWED = 3
        /** A QR string the server never issued for the device. */
        const val BAD_QR_CODE = 4
        /** An empty name or token. */
        const val BAD_VALUE = 5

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

    /** The dispatcher: (service id, command id) → handler, added with [on]. */
    private val handlers = HashMap<Int, Handler>()

    fun on(serviceId: Int, commandId: Int, handler: Handler) {
        handlers[(serviceId shl 16) or commandId] = handler
    }

    init {
        on(1, 259, ::login)
        on(1, 261, ::logout)
        on(1, 266, ::kickPcClient)
        on(1, 273, ::pushToken)
        on(1, 275, ::setArming)
        on(1, 278, ::queryArming)
        on(2, 534, ::changeNick)
        on(3, 769, ::msgData)
        on(7, 1793, ::heartBeat)
        on(9, 2305, ::deviceList)
        on(9, 2307, ::sonDeviceList)
        on(9, 2311, ::adminBind)
        on(9, 2313, ::addQrCode)
        on(9, 2315, ::sonBind)
        on(9, 2317, ::sonList)
        on(9, 2319, ::unbind)
        on(9, 2323, ::renameDevice)
    }

    private var serverSocket: ServerSocket? = null
    private val connections = CopyOnWriteArrayList<ImConnection>()
    private val counter = AtomicInteger()

    /** One client connection; [accountUuid] is set by a successful 1/259 login. */
    inner class ImConnection(val socket: Socket) {
        val id = counter.incrementAndGet()
        @Volatile
        var accountUuid: String? = null
        /** IMBaseDefine.ClientType number its login named. */
        @Volatile
        var clientType: Int = 0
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
                conn.clientType = req.clientType.number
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
        // A refused login's connection is closed after the answer, as TeamTalk-style IM servers do.
        if (res.resultCode != IMBaseDefine.ResultType.REFUSE_REASON_NONE) return conn.close()
        deliverMessages(conn.accountUuid ?: return)
    }

    /** 1/261 IMLogoutReq → 1/262 IMLogoutRsp: counted for Backend.loggedOut; the login's tokens end, then the connection. */
    private fun logout(conn: ImConnection, frame: Frame) {
        val uuid = conn.accountUuid
        if (uuid != null) {
            synchronized(backend.lock) { backend.logouts[uuid] = (backend.logouts[uuid] ?: 0) + 1 }
            endLogin(conn)
        }
        conn.reply(frame, 262, IMLogin.IMLogoutRsp.newBuilder().setResultCode(if (uuid != null) 0 else 1).build())
        conn.close()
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

    // ---- pushes ----

    /** Pushes [cid] of [sid] to every connection logged in as one of [uuids] but [except]; returns how many got it. */
    private fun push(uuids: Collection<String>, sid: Int, cid: Int, message: MessageLite, except: ImConnection? = null): Int =
        connections.filter { it !== except && it.accountUuid != null && it.accountUuid in uuids }
            .count { it.send(sid, cid, 0, message.toByteArray()) }

    /** 1/277 IMPushArmingShieldNotify to the family owner's connections (but the one that set it). */
    fun notifyArming(ownerUuid: String, familyUuid: String, status: Int, except: ImConnection?): Int =
        push(listOf(ownerUuid), 1, 277,
            IMLogin.IMPushArmingShieldNotify.newBuilder().setFamilyUuid(familyUuid).setArmingStatus(status).build(), except)

    /** 2/515 IMUserStatNotify (user_stat = the device and its state) to the connections of [users]. */
    fun notifyDeviceStat(users: List<String>, deviceUuid: String, online: Boolean): Int =
        push(users, 2, 515, IMBuddy.IMUserStatNotify.newBuilder().setUserStat(
            IMBaseDefine.UserStat.newBuilder().setUserUuid(deviceUuid).setStatus(
                if (online) IMBaseDefine.UserStatType.USER_STATUS_ONLINE else IMBaseDefine.UserStatType.USER_STATUS_OFFLINE
            )
        ).build())

    /** Pushes (3/769) the messages to [uuid] not delivered yet to its connections. */
    private fun deliverMessages(uuid: String) {
        val pending = synchronized(backend.lock) { backend.imMessages.filter { it.toUuid == uuid && !it.delivered } }
        pending.forEach { m ->
            val data = IMMessage.IMMsgData.newBuilder().setFromUserUuid(m.fromUuid).setToSessionUuid(m.toUuid)
                .setMsgId(m.msgId).setCreateTime(m.created)
                .setMsgType(IMBaseDefine.MsgType.forNumber(m.msgType) ?: IMBaseDefine.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFrom(m.content)).build()
            if (push(listOf(uuid), 3, 769, data) > 0) synchronized(backend.lock) { m.delivered = true }
        }
    }

    // ---- login service extras ----

    /** 1/266 IMKickPCClientReq → 1/267: the user's PC connections (Windows/Mac logins) get 1/263 and their logins end. */
    private fun kickPcClient(conn: ImConnection, frame: Frame) {
        val req = IMLogin.IMKickPCClientReq.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val code = if (uuid == null || req.userUuid != uuid) NOT_LOGGED_IN else OK
        val kick = IMLogin.IMKickUser.newBuilder().setUserUuid(req.userUuid)
            .setKickReason(IMBaseDefine.KickReasonType.KICK_REASON_MOBILE_KICK).build()
        val pcs = if (code == OK) connectionsOf(uuid!!).filter {
            it !== conn && (it.clientType == IMBaseDefine.ClientType.CLIENT_TYPE_WINDOWS.number ||
                    it.clientType == IMBaseDefine.ClientType.CLIENT_TYPE_MAC.number)
        } else emptyList()
        pcs.forEach {
            endLogin(it)
            it.send(1, 263, 0, kick.toByteArray())
        }
        conn.reply(frame, 267, IMLogin.IMKickPCClientRsp.newBuilder().setUserUuid(req.userUuid).setResultCode(code).build())
    }

    /** 1/273 IMPushTokenReq → 1/274: the connection's account registers the token (user_uuid "0" = itself). */
    private fun pushToken(conn: ImConnection, frame: Frame) {
        val req = IMLogin.IMPushTokenReq.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val code = synchronized(backend.lock) {
            when {
                uuid == null -> NOT_LOGGED_IN
                req.devicePushToken.isEmpty() -> BAD_VALUE
                else -> {
                    backend.pushTokens[uuid] = req.devicePushToken
                    OK
                }
            }
        }
        conn.reply(frame, 274, IMLogin.IMPushTokenRsp.newBuilder().setUserUuid(uuid ?: "").setResultCode(code).build())
    }

    /** The arming checks: the connection's account must own the family. */
    private fun armingCode(uuid: String?, familyUuid: String): Int {
        val family = backend.families[familyUuid]
        return when {
            uuid == null -> NOT_LOGGED_IN
            family == null -> UNKNOWN
            family.ownerUuid != uuid -> NOT_ALLOWED
            else -> OK
        }
    }

    /** 1/275 IMPushArmingShieldReq → 1/276; the owner's other connections get 1/277. */
    private fun setArming(conn: ImConnection, frame: Frame) {
        val req = IMLogin.IMPushArmingShieldReq.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val code = synchronized(backend.lock) {
            armingCode(uuid, req.familyUuid).also { if (it == OK) backend.arming[req.familyUuid] = req.armingStatus }
        }
        conn.reply(frame, 276, IMLogin.IMPushArmingShieldRsp.newBuilder().setUserUuid(uuid ?: "").setResultCode(code)
            .setArmingStatus(req.armingStatus).build())
        if (code == OK) notifyArming(uuid!!, req.familyUuid, req.armingStatus, conn)
    }

    /** 1/278 IMQueryPushArmingShieldReq → 1/279: the family's arming state. */
    private fun queryArming(conn: ImConnection, frame: Frame) {
        val req = IMLogin.IMQueryPushArmingShieldReq.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val rsp = IMLogin.IMQueryPushArmingShieldRsp.newBuilder().setUserUuid(uuid ?: "").setFamilyUuid(req.familyUuid)
        synchronized(backend.lock) {
            val code = armingCode(uuid, req.familyUuid)
            rsp.setResultCode(code)
            if (code == OK) rsp.setArmingStatus(backend.arming[req.familyUuid] ?: 0)
        }
        conn.reply(frame, 279, rsp.build())
    }

    // ---- messages ----

    /**
     * 3/769 IMMsgData → 3/770 IMMsgDataAck: a single message from the connection's account to the
     * account to_session_uuid names, pushed (3/769) to its connections now or when it next logs in.
     * A message the server does not take (no login, another sender, unknown recipient) is acked with msg_id 0.
     */
    private fun msgData(conn: ImConnection, frame: Frame) {
        val req = IMMessage.IMMsgData.parseFrom(frame.body)
        val uuid = conn.accountUuid
        val message = synchronized(backend.lock) {
            if (uuid == null || req.fromUserUuid != uuid || !backend.accounts.containsKey(req.toSessionUuid)) null
            else ImMessage(backend.nextMsgId++, uuid, req.toSessionUuid, req.msgType.number, req.msgData.toByteArray(), req.createTime)
                .also { backend.imMessages.add(it) }
        }
        conn.reply(frame, 770, IMMessage.IMMsgDataAck.newBuilder().setUserUuid(uuid ?: "").setSessionUuid(req.toSessionUuid)
            .setMsgId(message?.msgId ?: 0).setSessionType(IMBaseDefine.SessionType.SESSION_TYPE_SINGLE).build())
        if (message != null) deliverMessages(message.toUuid)
    }

    // ---- devices (service 9) ----

    private fun deviceInfo(d: ImDevice): IMDevices.IMDeviceInfo = IMDevices.IMDeviceInfo.newBuilder()
        .setDeviceUuid(d.uuid).setDeviceName(d.name).setAdminUserUuid(d.adminUuid)
        .setProvince(d.province).setCity(d.city).setDistrict(d.district)
        .setLongitude(d.longitude).setLatitude(d.latitude).setSdkmap(d.mapType)
        .setStatus(if (d.online) IMBaseDefine.UserStatType.USER_STATUS_ONLINE else IMBaseDefine.UserStatType.USER_STATUS_OFFLINE)
        .build()

    /**
     * The checks most device requests share: [userUuid] must be the connection's account, the
     * device must be known and, with [admin], administered by it. Returns the status and the device.
     */
    private fun deviceCheck(conn: ImConnection, userUuid: String, deviceUuid: String, admin: Boolean): Pair<Int, ImDevice?> {
        val uuid = conn.accountUuid
        val device = backend.imDevices[deviceUuid]
        val code = when {
            uuid == null || userUuid != uuid -> NOT_LOGGED_IN
            device == null -> UNKNOWN
            admin && device.adminUuid != uuid -> NOT_ALLOWED
            else -> OK
        }
        return code to device
    }

    /** 9/2305 IMDevicesListReq → 9/2306 IMDevicesListRsp: the devices the user administers. */
    private fun deviceList(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesListReq.parseFrom(frame.body)
        val rsp = IMDevices.IMDevicesListRsp.newBuilder().setUserUuid(req.userUuid)
        synchronized(backend.lock) {
            if (conn.accountUuid == null || req.userUuid != conn.accountUuid) rsp.setStatus(NOT_LOGGED_IN)
            else rsp.setStatus(OK).addAllDeviceList(backend.imDevices.values.filter { it.adminUuid == req.userUuid }.map(::deviceInfo))
        }
        conn.reply(frame, 2306, rsp.build())
    }

    /** 9/2307 IMDevicesBindReq → 9/2308 IMDevicesBindRsp: the devices the user joined as a son user. */
    private fun sonDeviceList(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesBindReq.parseFrom(frame.body)
        val rsp = IMDevices.IMDevicesBindRsp.newBuilder().setUserUuid(req.userUuid)
        synchronized(backend.lock) {
            if (conn.accountUuid == null || req.userUuid != conn.accountUuid) rsp.setStatus(NOT_LOGGED_IN)
            else rsp.setStatus(OK).addAllDeviceList(backend.imDevices.values.filter { req.userUuid in it.sonUuids }.map(::deviceInfo))
        }
        conn.reply(frame, 2308, rsp.build())
    }

    /** 9/2311 IMDevicesAdminBindAppReq → 9/2312: the user becomes the device's admin (again, keeping its son users). */
    private fun adminBind(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesAdminBindAppReq.parseFrom(frame.body)
        val code = synchronized(backend.lock) {
            val old = backend.imDevices[req.deviceUuid]
            when {
                conn.accountUuid == null || req.userUuid != conn.accountUuid -> NOT_LOGGED_IN
                req.deviceUuid.isEmpty() || req.deviceName.isEmpty() -> BAD_VALUE
                old != null && old.adminUuid != req.userUuid -> NOT_ALLOWED
                else -> {
                    backend.imDevices[req.deviceUuid] = ImDevice(
                        req.deviceUuid, req.userUuid, req.deviceName, req.province, req.city, req.district,
                        req.longitude, req.latitude, req.sdkmap, old?.virtue ?: 0, old?.online ?: false,
                        old?.sonUuids ?: ArrayList()
                    )
                    OK
                }
            }
        }
        conn.reply(frame, 2312, IMDevices.IMDevicesAdminBindAppRsp.newBuilder().setStatus(code).build())
    }

    /** 9/2313 IMDevicesSonBindAddQRCodeReq → 9/2314: a new QR string joining the admin's device ("NoBind" when refused). */
    private fun addQrCode(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesSonBindAddQRCodeReq.parseFrom(frame.body)
        val rsp = IMDevices.IMDevicesSonBindAddQRCodeRsp.newBuilder()
        synchronized(backend.lock) {
            val code = deviceCheck(conn, req.userUuid, req.deviceUuid, true).first
            rsp.setStatus(code)
            if (code == OK) {
                val qr = "RZQR" + backend.newUuid().replace("-", "")
                backend.qrCodes[qr] = req.deviceUuid
                rsp.setQrcodeString(qr)
            } else rsp.setQrcodeString("NoBind")
        }
        conn.reply(frame, 2314, rsp.build())
    }

    /** 9/2315 IMDevicesSonBindReq → 9/2316: the user joins the device with a QR string issued for it. */
    private fun sonBind(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesSonBindReq.parseFrom(frame.body)
        val code = synchronized(backend.lock) {
            val (code, device) = deviceCheck(conn, req.userUuid, req.deviceUuid, false)
            when {
                code != OK -> code
                backend.qrCodes[req.qrcodeString] != req.deviceUuid -> BAD_QR_CODE
                device!!.adminUuid == req.userUuid -> NOT_ALLOWED
                else -> {
                    if (req.userUuid !in device.sonUuids) device.sonUuids.add(req.userUuid)
                    OK
                }
            }
        }
        conn.reply(frame, 2316, IMDevices.IMDevicesSonBindRsp.newBuilder().setStatus(code).build())
    }

    /** 9/2317 IMDevicesAdminSonBindListReq → 9/2318: the son users of the admin's device. */
    private fun sonList(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesAdminSonBindListReq.parseFrom(frame.body)
        val rsp = IMDevices.IMDevicesAdminSonBindListRsp.newBuilder()
        synchronized(backend.lock) {
            val (code, device) = deviceCheck(conn, req.userUuid, req.deviceUuid, true)
            rsp.setStatus(code)
            if (code == OK) device!!.sonUuids.mapNotNull { backend.accounts[it] }.forEach {
                rsp.addSonList(IMBaseDefine.UserInfo.newBuilder().setUserUuid(it.uuid).setUserNickName(it.nick).setUserTel(it.phone))
            }
        }
        conn.reply(frame, 2318, rsp.build())
    }

    /**
     * 9/2319 IMDevicesUnBindReq → 9/2320. Admin form (son "0"): the admin gives the device up, with
     * its son users and QR strings. Son form (admin "0"): the son user leaves the device.
     */
    private fun unbind(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesUnBindReq.parseFrom(frame.body)
        val code = synchronized(backend.lock) {
            val asAdmin = req.adminUserUuid != "0"
            val (code, device) = deviceCheck(conn, if (asAdmin) req.adminUserUuid else req.sonUserUuid, req.deviceUuid, asAdmin)
            when {
                code != OK -> code
                asAdmin -> {
                    backend.imDevices.remove(req.deviceUuid)
                    backend.qrCodes.values.removeAll { it == req.deviceUuid }
                    OK
                }
                device!!.sonUuids.remove(req.sonUserUuid) -> OK
                else -> NOT_ALLOWED
            }
        }
        conn.reply(frame, 2320, IMDevices.IMDevicesUnBindRsp.newBuilder().setStatus(code).build())
    }

    /** 9/2323 IMDevicesNameModifyReq → 9/2324: the admin renames the device (user_uuid "0" = the connection's account). */
    private fun renameDevice(conn: ImConnection, frame: Frame) {
        val req = IMDevices.IMDevicesNameModifyReq.parseFrom(frame.body)
        val code = synchronized(backend.lock) {
            val (code, device) = deviceCheck(conn, conn.accountUuid ?: "", req.deviceUuid, true)
            when {
                code != OK -> code
                req.deviceName.isEmpty() -> BAD_VALUE
                else -> {
                    device!!.name = req.deviceName
                    device.virtue = req.virtue
                    OK
                }
            }
        }
        conn.reply(frame, 2324, IMDevices.IMDevicesNameModifyRsp.newBuilder().setStatus(code).build())
    }
}

/**
 * Another IM client of the stand-in (the user's other phone or PC client, or another user), made by
 * [Backend.imLogin]: a plain socket that logs in with 1/259, keeps the messages pushed to it (3/769)
 * and, on 1/263, ends like the app does (closes its socket).
 */
class ImClient internal constructor(port: Int, account: String, password: String, clientType: IMBaseDefine.ClientType) {
    private val socket = Socket(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port)
    private val out = socket.getOutputStream()
    private val replies = java.util.concurrent.ConcurrentHashMap<Int, java.util.concurrent.CompletableFuture<ByteArray>>()
    private val received = CopyOnWriteArrayList<IMMessage.IMMsgData>()
    private var seq = 0

    /** True once the server pushed 1/263 (kicked out). */
    @Volatile
    var kicked = false
        private set

    /** The account's uuid, from the login reply. */
    val uuid: String

    init {
        Thread(::read, "backend-im-client").apply { isDaemon = true }.start()
        val res = IMLogin.IMLoginRes.parseFrom(
            request(1, 259, IMLogin.IMLoginReq.newBuilder().setUserName(account).setPassword(Backend.md5(password))
                .setOnlineStatus(IMBaseDefine.UserStatType.USER_STATUS_ONLINE).setClientType(clientType)
                .setClientVersion("1.0.0").setAppidMac("").build())
        )
        if (res.resultCode != IMBaseDefine.ResultType.REFUSE_REASON_NONE) {
            close()
            throw IllegalStateException("IM login of $account refused: ${res.resultString}")
        }
        uuid = res.userInfo.userUuid
    }

    private fun request(sid: Int, cid: Int, message: MessageLite): ByteArray {
        val future = java.util.concurrent.CompletableFuture<ByteArray>()
        val s = synchronized(this) { ++seq }
        replies[s] = future
        synchronized(out) {
            out.write(ImFront.encode(sid, cid, s, message.toByteArray()))
            out.flush()
        }
        return future.get(5, java.util.concurrent.TimeUnit.SECONDS)
    }

    private fun read() {
        try {
            val input = DataInputStream(socket.getInputStream())
            while (true) {
                val rest = ByteArray(input.readInt() - 4)
                input.readFully(rest)
                val b = ByteBuffer.wrap(rest)
                b.short; b.short
                val sid = b.short.toInt()
                val cid = b.short.toInt()
                val s = b.short.toInt() and 0xffff
                val body = rest.copyOfRange(ImFront.HEADER_LENGTH - 4, rest.size)
                when {
                    s != 0 -> replies.remove(s)?.complete(body)
                    sid == 3 && cid == 769 -> received.add(IMMessage.IMMsgData.parseFrom(body))
                    sid == 1 && cid == 263 -> {
                        kicked = true
                        close()
                    }
                }
            }
        } catch (e: IOException) {
        }
    }

    /** Sends a text message (3/769) to the user [toUuid]; returns the msg id the server acked (0 = not taken). */
    fun sendText(toUuid: String, text: String): Int =
        IMMessage.IMMsgDataAck.parseFrom(
            request(3, 769, IMMessage.IMMsgData.newBuilder().setFromUserUuid(uuid).setToSessionUuid(toUuid).setMsgId(0)
                .setCreateTime((System.currentTimeMillis() / 1000).toInt()).setMsgType(IMBaseDefine.MsgType.MSG_TYPE_SINGLE_TEXT)
                .setMsgData(ByteString.copyFromUtf8(text)).build())
        ).msgId

    /** The messages pushed to this client so far. */
    fun received(): List<IMMessage.IMMsgData> = received.toList()

    fun close() {
        try {
            socket.close()
        } catch (e: IOException) {
        }
    }
}
