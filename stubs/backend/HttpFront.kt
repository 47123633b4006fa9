// Stand-in for the app's backend: its HTTP API (the paths, form fields and JSON replies the Retrofit
// interfaces in src/main/java/unnamed declare, plus the IM route call and WeChat's two OAuth calls,
// which the app sends to the same base URL). Replies are made from Backend's state; JSON keys are
// those of the app's *JsonAdapter classes; a failure carries a non-"0" code and a message in the
// bean's own error fields.
package backend

import com.squareup.moshi.Moshi
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class HttpFront(private val backend: Backend) {

    /** One request: path without the leading '/', form fields (or query parameters), raw body. */
    class Req(val method: String, val path: String, val params: Map<String, String>, val contentType: String, val body: ByteArray) {
        fun p(name: String): String = params[name] ?: ""
        fun has(name: String): Boolean = params.containsKey(name)
    }

    /** A reply: status, content type, body. */
    class Res(val status: Int, val contentType: String, val body: ByteArray)

    /** Thrown by a handler to answer with an error in the call's own error fields. */
    class Fail(val code: String, val msg: String) : Exception(msg)

    private val moshi = Moshi.Builder().build()
    private val anyAdapter = moshi.adapter(Any::class.java)
    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Error codes the stand-in answers with. */
    object Codes {
        const val BAD_TOKEN = "1001"
        const val USER_MISMATCH = "1002"
        const val MISSING_PARAM = "1003"
        const val ACCOUNT_EXISTS = "2001"
        const val NO_ACCOUNT = "2002"
        const val WRONG_CODE = "2003"
        const val WRONG_PASSWORD = "2004"
        const val BAD_ACTION = "2005"
        const val NO_FAMILY = "3001"
        const val NO_MEMBER = "3002"
        const val BAD_DATA = "3003"
        const val ADMIN_MEMBER = "3004"
        const val DEVICE_BOUND = "4001"
        const val NO_DEVICE = "4002"
        const val WX_NOT_BOUND = "5001"
        const val WX_BOUND = "5002"
        const val NO_FILE = "6001"
    }

    private val routes: Map<String, (Req) -> Map<String, Any?>> = mapOf(
        "route" to ::route,
        "app/version" to ::appVersion,
        // RegisterApi
        "user/getVerifyCode" to ::getVerifyCode,
        "user/submit" to ::submit,
        // HttpApi
        "user/uploadAvatar" to ::uploadAvatar,
        "user/updateUserInfo" to ::updateUserInfo,
        "user/getWeiXinInfo" to ::getWeiXinInfo,
        "user/unbindWeiXin" to ::unbindWeiXin,
        "user/changePassword" to ::changePassword,
        "user/feedback" to ::feedback,
        "user/wxRegister" to ::wxRegister,
        "user/wxBindLogin" to ::wxBindLogin,
        "sns/oauth2/access_token" to ::wxAccessToken,
        "sns/userinfo" to ::wxUserInfo,
        // DeviceApi
        "device/getDeviceList" to ::getDeviceList,
        "device/updateDeviceName" to ::updateDeviceName,
        "device/deleteDevice" to ::deleteDevice,
        "device/bindDevice" to ::bindDevice,
        // FamilyApi
        "family/getFamilyList" to ::getFamilyList,
        "family/getMemberList" to ::getMemberList,
        "family/buildFamily" to ::buildFamily,
        "family/saveMembers" to ::saveMembers,
        "family/deleteMember" to ::deleteMember,
        "record/getMemberRecordMinList" to ::getMemberRecordMinList,
        "record/getMemberRecordList" to ::getMemberRecordList,
        "record/uploadHealthData" to ::uploadHealthData,
        "record/uploadRecords" to ::uploadRecords,
    )

    /** How each path answers a Fail: the error fields of the bean the app reads it into. */
    private fun failBody(path: String, f: Fail): Map<String, Any?> = when (path) {
        "user/getVerifyCode" -> mapOf("result" to mapOf("errorCode" to f.code, "message" to f.msg))
        "user/uploadAvatar" -> mapOf("errorcode" to f.code, "errormsg" to f.msg)
        // WeChat's own error shape
        "sns/oauth2/access_token", "sns/userinfo" -> mapOf("errcode" to f.code.toInt(), "errmsg" to f.msg)
        "route" -> mapOf("code" to f.code.toInt(), "msg" to f.msg)
        else -> mapOf("errorCode" to f.code, "msg" to f.msg)
    }

    fun start(port: Int): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1)), port), 0)
        val ex = Executors.newCachedThreadPool { r -> Thread(r, "backend-http").apply { isDaemon = true } }
        s.executor = ex
        s.createContext("/") { exchange -> serve(exchange) }
        s.start()
        server = s
        executor = ex
        return s.address.port
    }

    fun stop() {
        server?.stop(0)
        server = null
        executor?.shutdownNow()
        executor = null
    }

    private fun serve(exchange: HttpExchange) {
        val res = try {
            val req = readReq(exchange)
            backend.log("HTTP ${req.method} /${req.path} ${req.params}")
            answer(req).also { backend.log("  -> ${it.status} ${String(it.body, Charsets.UTF_8).take(400)}") }
        } catch (e: Exception) {
            backend.log("HTTP error: $e")
            Res(500, "text/plain", e.toString().toByteArray())
        }
        try {
            exchange.responseHeaders.add("Content-Type", res.contentType)
            exchange.sendResponseHeaders(res.status, if (res.body.isEmpty()) -1 else res.body.size.toLong())
            if (res.body.isNotEmpty()) exchange.responseBody.use { it.write(res.body) }
        } finally {
            exchange.close()
        }
    }

    private fun readReq(exchange: HttpExchange): Req {
        val body = exchange.requestBody.use { it.readBytes() }
        val contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val params = LinkedHashMap<String, String>()
        exchange.requestURI.rawQuery?.let { params.putAll(parseForm(it)) }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            params.putAll(parseForm(String(body, Charsets.UTF_8)))
        }
        return Req(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), params, contentType, body)
    }

    private fun parseForm(text: String): Map<String, String> =
        text.split('&').filter { it.isNotEmpty() }.associate {
            val i = it.indexOf('=')
            if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
            else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
        }

    private fun answer(req: Req): Res {
        if (req.method == "GET" && req.path.startsWith("files/")) {
            val file = synchronized(backend.lock) { backend.files[req.path.removePrefix("files/")] }
                ?: return json(404, mapOf("errorCode" to "404", "msg" to "no such file"))
            return Res(200, file.contentType, file.bytes)
        }
        val handler = routes[req.path]
            ?: return json(404, mapOf("errorCode" to "404", "msg" to "no such path: /${req.path}"))
        return try {
            json(200, synchronized(backend.lock) { handler(req) })
        } catch (f: Fail) {
            json(200, failBody(req.path, f))
        }
    }

    private fun json(status: Int, value: Map<String, Any?>): Res =
        Res(status, "application/json; charset=utf-8", anyAdapter.toJson(value).toByteArray(Charsets.UTF_8))

    private fun ok(vararg extra: Pair<String, Any?>): Map<String, Any?> =
        linkedMapOf<String, Any?>("errorCode" to "0", "msg" to "ok").apply { putAll(extra) }

    // ---- helpers (under lock) ----

    private fun need(req: Req, vararg names: String) {
        names.forEach { if (req.p(it).isEmpty()) throw Fail(Codes.MISSING_PARAM, "missing $it") }
    }

    /** The account of the token; when user_uuid is sent it must be that account's uuid. */
    private fun auth(req: Req): Account {
        val uuid = backend.tokens[req.p("token")] ?: throw Fail(Codes.BAD_TOKEN, "invalid token, please log in again")
        val account = backend.accounts[uuid] ?: throw Fail(Codes.BAD_TOKEN, "invalid token, please log in again")
        if (req.has("user_uuid") && req.p("user_uuid") != account.uuid) {
            throw Fail(Codes.USER_MISMATCH, "user_uuid does not match the token")
        }
        return account
    }

    /** The family [uuid] if [account] owns it. */
    private fun ownFamily(account: Account, uuid: String): Family {
        val family = backend.families[uuid]
        if (family == null || family.ownerUuid != account.uuid) throw Fail(Codes.NO_FAMILY, "no such family")
        return family
    }

    private fun parseArray(data: String): List<Map<*, *>> {
        val value = try {
            anyAdapter.fromJson(data)
        } catch (e: Exception) {
            throw Fail(Codes.BAD_DATA, "data is not a JSON array")
        }
        if (value !is List<*> || value.any { it !is Map<*, *> }) throw Fail(Codes.BAD_DATA, "data is not a JSON array of objects")
        return value.map { it as Map<*, *> }
    }

    private fun Map<*, *>.str(key: String): String? = when (val v = this[key]) {
        null -> null
        is Double -> if (v == Math.floor(v) && !v.isInfinite()) v.toLong().toString() else v.toString()
        else -> v.toString()
    }

    private fun Map<*, *>.num(key: String): Double? = when (val v = this[key]) {
        is Number -> v.toDouble()
        is String -> v.toDoubleOrNull()
        else -> null
    }

    // ---- route and app ----

    private fun route(req: Req): Map<String, Any?> = linkedMapOf(
        "backupIP" to "127.0.0.1",
        "code" to 0,
        "discovery" to backend.routeUrl,
        "http" to backend.baseUrl,
        "msfsBackup" to "",
        "msfsPrior" to "",
        "msg" to "ok",
        "port" to backend.imPort,
        "priorIP" to "127.0.0.1",
        "youIP" to "127.0.0.1"
    )

    private fun appVersion(req: Req): Map<String, Any?> = linkedMapOf("version" to backend.appVersion, "url" to backend.appUrl)

    // ---- RegisterApi ----

    private fun getVerifyCode(req: Req): Map<String, Any?> {
        need(req, "account", "type")
        val phone = req.p("account")
        val type = req.p("type").toIntOrNull() ?: throw Fail(Codes.MISSING_PARAM, "bad type")
        when (type) {
            0 -> if (backend.accountByPhone(phone) != null) throw Fail(Codes.ACCOUNT_EXISTS, "account already registered")
            2 -> if (backend.accountByPhone(phone) == null) throw Fail(Codes.NO_ACCOUNT, "account not registered")
            4 -> {}
            else -> throw Fail(Codes.MISSING_PARAM, "bad type")
        }
        backend.makeCode(phone, type)
        return mapOf("result" to mapOf("errorCode" to "0", "message" to "verification code sent"))
    }

    private fun submit(req: Req): Map<String, Any?> {
        need(req, "action", "account", "code", "password")
        val phone = req.p("account")
        when (req.p("action")) {
            "appUserReg" -> {
                if (backend.accountByPhone(phone) != null) throw Fail(Codes.ACCOUNT_EXISTS, "account already registered")
                if (!backend.useCode(phone, 0, req.p("code"))) throw Fail(Codes.WRONG_CODE, "wrong verification code")
                backend.createAccount(phone, Backend.md5(req.p("password")), phone)
            }
            "appForget" -> {
                val account = backend.accountByPhone(phone) ?: throw Fail(Codes.NO_ACCOUNT, "account not registered")
                if (!backend.useCode(phone, 2, req.p("code"))) throw Fail(Codes.WRONG_CODE, "wrong verification code")
                account.passwordMd5 = Backend.md5(req.p("password"))
            }
            else -> throw Fail(Codes.BAD_ACTION, "unknown action")
        }
        return ok()
    }

    // ---- HttpApi ----

    private fun uploadAvatar(req: Req): Map<String, Any?> {
        val part = Multipart.parse(req.contentType, req.body).firstOrNull { it.name == "image" }
        if (part == null || part.bytes.isEmpty()) throw Fail(Codes.NO_FILE, "no image")
        val ext = part.filename.substringAfterLast('.', "jpg").ifEmpty { "jpg" }
        val name = backend.newUuid().replace("-", "") + "." + ext
        backend.files[name] = StoredFile(name, part.contentType.ifEmpty { "image/jpeg" }, part.bytes)
        return linkedMapOf("errorcode" to "0", "errormsg" to "ok", "url" to "${backend.baseUrl}files/$name")
    }

    private fun updateUserInfo(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "head_url")
        account.avatarUrl = req.p("head_url")
        return ok()
    }

    private fun getWeiXinInfo(req: Req): Map<String, Any?> {
        val wx = auth(req).wx ?: return ok("binding" to 0)
        return ok("binding" to 1, "openid" to wx.openId, "unionid" to wx.unionId, "wxname" to wx.nick, "wxheadimg" to wx.headImg)
    }

    private fun unbindWeiXin(req: Req): Map<String, Any?> {
        val account = auth(req)
        val wx = account.wx ?: throw Fail(Codes.WX_NOT_BOUND, "WeChat not bound")
        if (req.p("unionid") != wx.unionId) throw Fail(Codes.WX_NOT_BOUND, "this WeChat is not bound to the account")
        account.wx = null
        return ok()
    }

    private fun changePassword(req: Req): Map<String, Any?> {
        need(req, "phone", "old_password", "new_password")
        val account = backend.accountByPhone(req.p("phone")) ?: throw Fail(Codes.NO_ACCOUNT, "account not registered")
        if (account.passwordMd5 != Backend.md5(req.p("old_password"))) throw Fail(Codes.WRONG_PASSWORD, "wrong old password")
        account.passwordMd5 = Backend.md5(req.p("new_password"))
        return ok()
    }

    private fun feedback(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "question")
        backend.feedbackList.add(Feedback(account.uuid, req.p("question"), req.p("type").toIntOrNull() ?: 0, backend.now()))
        return ok()
    }

    /** First WeChat use: phone + code (type 4); binds the WeChat to the phone's account, making the account if needed. */
    private fun wxRegister(req: Req): Map<String, Any?> {
        need(req, "phone", "code", "password", "unionid")
        val phone = req.p("phone")
        val unionId = req.p("unionid")
        if (backend.findAccount(unionId)?.wx?.unionId == unionId) throw Fail(Codes.WX_BOUND, "this WeChat is bound to another account")
        var account = backend.accountByPhone(phone)
        if (account?.wx != null) throw Fail(Codes.WX_BOUND, "the account is bound to another WeChat")
        if (!backend.useCode(phone, 4, req.p("code"))) throw Fail(Codes.WRONG_CODE, "wrong verification code")
        if (account == null) {
            account = backend.createAccount(phone, Backend.md5(req.p("password")), req.p("nickname").ifEmpty { phone })
            account.avatarUrl = req.p("headimgurl")
        }
        account.wx = WxBinding(unionId, backend.wxUsers[unionId]?.openId ?: "", req.p("password"), req.p("nickname"), req.p("headimgurl"))
        return ok()
    }

    /** Binds a WeChat to the account named by account + password. */
    private fun wxBindLogin(req: Req): Map<String, Any?> {
        need(req, "account", "password", "wx_password", "unionid")
        val account = backend.findAccount(req.p("account")) ?: throw Fail(Codes.NO_ACCOUNT, "account not registered")
        val password = req.p("password")
        if (account.passwordMd5 != Backend.md5(password) && account.wx?.wxPassword != password) {
            throw Fail(Codes.WRONG_PASSWORD, "wrong password")
        }
        val unionId = req.p("unionid")
        val other = backend.findAccount(unionId)
        if (other != null && other.uuid != account.uuid && other.wx?.unionId == unionId) {
            throw Fail(Codes.WX_BOUND, "this WeChat is bound to another account")
        }
        if (account.wx != null && account.wx?.unionId != unionId) throw Fail(Codes.WX_BOUND, "the account is bound to another WeChat")
        account.wx = WxBinding(unionId, backend.wxUsers[unionId]?.openId ?: "", req.p("wx_password"), req.p("nickname"), req.p("headimgurl"))
        return ok()
    }

    /**
     * Unlike WeChat's own oauth2/access_token call, which also checks appid, secret and
     * grant_type=authorization_code and answers with an errcode when they are wrong, this handler
     * reads only the code field and ignores the others. A code is removed from backend.wxCodes on
     * its first exchange, so exchanging the same code a second time gets 40029, as it does with
     * WeChat.
     */
    private fun wxAccessToken(req: Req): Map<String, Any?> {
        val unionId = backend.wxCodes.remove(req.p("code")) ?: throw Fail("40029", "invalid code")
        val user = backend.wxUsers[unionId] ?: throw Fail("40029", "invalid code")
        val token = backend.newUuid().replace("-", "")
        backend.wxAccessTokens[token] = unionId
        // The refresh_token sent here is a fresh random value that is stored nowhere and has no
        // route that takes it. WeChat, by contrast, lets a refresh_token renew the access token
        // through sns/oauth2/refresh_token.
        return linkedMapOf(
            "access_token" to token, "expires_in" to 7200, "refresh_token" to backend.newUuid().replace("-", ""),
            "openid" to user.openId, "scope" to "snsapi_userinfo", "unionid" to user.unionId
        )
    }

    private fun wxUserInfo(req: Req): Map<String, Any?> {
        // The access token is looked up in backend.wxAccessTokens with no expiry check, so it
        // keeps working after the 7200 seconds the token reply announces. WeChat rejects an
        // expired access token with an errcode instead.
        val unionId = backend.wxAccessTokens[req.p("access_token")] ?: throw Fail("40014", "invalid access_token")
        val user = backend.wxUsers[unionId] ?: throw Fail("40014", "invalid access_token")
        if (req.p("openid") != user.openId) throw Fail("40003", "invalid openid")
        // The app decodes nickname as ISO-8859-1 bytes of UTF-8 text (WXEntryActivity.loginByWxCode),
        // so it is sent that way.
        val nick = String(user.nick.toByteArray(Charsets.UTF_8), Charsets.ISO_8859_1)
        return linkedMapOf(
            "openid" to user.openId, "nickname" to nick, "sex" to user.sex, "province" to "", "city" to "", "country" to "",
            "headimgurl" to user.headImg, "privilege" to listOf<String>(), "unionid" to user.unionId
        )
    }

    // ---- DeviceApi (devices) ----

    private fun deviceJson(d: Device): Map<String, Any?> = linkedMapOf(
        "device_uuid" to d.uuid, "name" to d.name, "fam_uuid" to d.familyUuid, "user_uuid" to d.userUuid,
        "macaddress" to d.mac, "productType" to "", "traitId" to "", "pid" to "", "sn" to "", "status" to 0,
        "created" to d.created
    )

    private fun getDeviceList(req: Req): Map<String, Any?> {
        val account = auth(req)
        val family = ownFamily(account, req.p("fam_uuid"))
        return ok("result" to backend.devices.filter { it.familyUuid == family.uuid }.map(::deviceJson))
    }

    /** A device with [mac] in one of the account's families. */
    private fun ownDevice(account: Account, mac: String): Device =
        backend.devices.firstOrNull {
            it.mac.equals(mac, true) && backend.families[it.familyUuid]?.ownerUuid == account.uuid
        } ?: throw Fail(Codes.NO_DEVICE, "no such device")

    private fun updateDeviceName(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "name", "mac")
        ownDevice(account, req.p("mac")).name = req.p("name")
        return ok()
    }

    private fun deleteDevice(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "mac")
        backend.devices.remove(ownDevice(account, req.p("mac")))
        return ok()
    }

    private fun bindDevice(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "mac")
        val family = ownFamily(account, req.p("fam_uuid"))
        val mac = req.p("mac")
        if (backend.devices.any { it.mac.equals(mac, true) }) throw Fail(Codes.DEVICE_BOUND, "device already bound")
        backend.devices.add(
            Device(
                backend.newUuid(), family.uuid, account.uuid, mac, req.p("name"), req.p("app_key"),
                req.p("longitude"), req.p("latitude"), req.p("map_type"), backend.createdText()
            )
        )
        return ok()
    }

    // ---- FamilyApi ----

    private fun getFamilyList(req: Req): Map<String, Any?> {
        val account = auth(req)
        return ok("result" to backend.families.values.filter { it.ownerUuid == account.uuid }.map {
            linkedMapOf(
                "fam_uuid" to it.uuid, "fam_name" to it.name, "member_uuid" to account.uuid,
                "member_name" to account.nick, "member_auth" to 1
            )
        })
    }

    private fun getMemberList(req: Req): Map<String, Any?> {
        val account = auth(req)
        val family = ownFamily(account, req.p("fam_uuid"))
        return ok("result" to backend.membersOf(family.uuid).mapIndexed { i, m ->
            linkedMapOf(
                "member_index" to m.index, "fam_uuid" to m.familyUuid, "user_uuid" to m.userUuid,
                "membership" to m.membership, "name" to m.name, "gender" to m.gender,
                "birthYear" to m.birthYear, "birthMonth" to m.birthMonth, "birthDay" to m.birthDay,
                "height" to m.height, "weight" to m.weight, "isAdministrator" to (i == 0)
            )
        })
    }

    private fun buildFamily(req: Req): Map<String, Any?> {
        val account = auth(req)
        need(req, "name")
        val family = Family(backend.newUuid(), req.p("name"), account.uuid, backend.now())
        backend.families[family.uuid] = family
        return ok("family_uuid" to family.uuid)
    }

    /** Adds the members whose index is new and updates those whose index exists. */
    private fun saveMembers(req: Req): Map<String, Any?> {
        val account = auth(req)
        val family = ownFamily(account, req.p("fam_uuid"))
        val items = parseArray(req.p("data"))
        val list = backend.membersOf(family.uuid)
        for (item in items) {
            val index = item.str("index")?.ifEmpty { null } ?: backend.newMemberIndex(family.uuid)
            val old = list.firstOrNull { it.index == index }
            val member = Member(
                index, family.uuid, account.uuid,
                item.num("membership")?.toInt() ?: old?.membership ?: 6,
                item.str("name") ?: old?.name ?: "",
                item.num("gender")?.toInt() ?: old?.gender ?: 0,
                item.num("year")?.toInt() ?: old?.birthYear ?: 0,
                item.num("month")?.toInt() ?: old?.birthMonth ?: 0,
                item.num("day")?.toInt() ?: old?.birthDay ?: 0,
                item.num("height")?.toInt() ?: old?.height ?: 0,
                item.num("weight") ?: old?.weight ?: 0.0
            )
            if (old == null) list.add(member) else list[list.indexOf(old)] = member
        }
        return ok()
    }

    /** Removes a member other than the administrator (the first one). */
    private fun deleteMember(req: Req): Map<String, Any?> {
        val account = auth(req)
        val list = backend.membersOf(ownFamily(account, req.p("fam_uuid")).uuid)
        val position = list.indexOfFirst { it.index == req.p("member_index") }
        if (position < 0) throw Fail(Codes.NO_MEMBER, "no such member")
        if (position == 0) throw Fail(Codes.ADMIN_MEMBER, "the administrator can not be deleted")
        list.removeAt(position)
        return ok()
    }

    private fun memberRecords(req: Req): List<Record> {
        val account = auth(req)
        val family = ownFamily(account, req.p("fam_uuid"))
        val index = req.p("member_index")
        val start = req.p("start").toLongOrNull() ?: Long.MIN_VALUE
        val end = req.p("end").toLongOrNull() ?: Long.MAX_VALUE
        return backend.records.filter { it.familyUuid == family.uuid && it.memberIndex == index && it.time in start..end }
    }

    private fun getMemberRecordMinList(req: Req): Map<String, Any?> =
        ok("result" to memberRecords(req).sortedBy { it.time }.map { linkedMapOf("t" to it.temperature, "c" to it.time) })

    /** Newest first, [Backend.RECORD_PAGE_SIZE] per page, page 1-based. */
    private fun getMemberRecordList(req: Req): Map<String, Any?> {
        val all = memberRecords(req).sortedWith(compareByDescending<Record> { it.time }.thenByDescending { it.id })
        val page = (req.p("page").toIntOrNull() ?: 1).coerceAtLeast(1)
        val from = (page - 1) * Backend.RECORD_PAGE_SIZE
        val items = if (from >= all.size) emptyList() else all.subList(from, minOf(all.size, from + Backend.RECORD_PAGE_SIZE))
        return ok("result" to items.map {
            linkedMapOf(
                "id" to it.id, "fam_uuid" to it.familyUuid, "member_index" to it.memberIndex,
                "membership" to it.membership, "name" to it.name, "temperature" to it.temperature,
                "position" to it.position, "created" to it.time
            )
        })
    }

    /** Stores the records of data ({index, membership, name, temperature, position, time}); all or none. */
    private fun storeRecords(req: Req): Map<String, Any?> {
        val account = auth(req)
        val family = ownFamily(account, req.p("fam_uuid"))
        val items = parseArray(req.p("data"))
        val members = backend.membersOf(family.uuid)
        val made = items.map { item ->
            val index = item.str("index") ?: throw Fail(Codes.BAD_DATA, "record without index")
            val member = members.firstOrNull { it.index == index } ?: throw Fail(Codes.NO_MEMBER, "no such member: $index")
            val temperature = item.str("temperature") ?: throw Fail(Codes.BAD_DATA, "record without temperature")
            val time = item.num("time")?.toLong() ?: throw Fail(Codes.BAD_DATA, "record without time")
            Record(
                0, family.uuid, index, item.num("membership")?.toInt() ?: member.membership,
                item.str("name") ?: member.name, temperature, item.num("position")?.toInt() ?: 1, time
            )
        }
        made.forEach { backend.records.add(it.copy(id = backend.nextRecordId++)) }
        return ok()
    }

    private fun uploadHealthData(req: Req): Map<String, Any?> = storeRecords(req)

    private fun uploadRecords(req: Req): Map<String, Any?> = storeRecords(req)
}

/** multipart/form-data reader (the avatar upload). */
internal object Multipart {
    class Part(val name: String, val filename: String, val contentType: String, val bytes: ByteArray)

    fun parse(contentType: String, body: ByteArray): List<Part> {
        val boundary = contentType.split(';').map { it.trim() }
            .firstOrNull { it.startsWith("boundary=") }?.removePrefix("boundary=")?.trim('"') ?: return emptyList()
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        val parts = ArrayList<Part>()
        var pos = indexOf(body, delimiter, 0)
        while (pos >= 0) {
            var start = pos + delimiter.size
            // "--" after the delimiter closes the body
            if (start + 1 < body.size && body[start] == '-'.code.toByte() && body[start + 1] == '-'.code.toByte()) break
            if (start + 1 < body.size && body[start] == '\r'.code.toByte()) start += 2
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), start)
            if (headerEnd < 0) break
            val headers = String(body, start, headerEnd - start, Charsets.UTF_8).split("\r\n")
            val next = indexOf(body, "\r\n".toByteArray() + delimiter, headerEnd + 4)
            if (next < 0) break
            val disposition = headers.firstOrNull { it.startsWith("Content-Disposition", true) } ?: ""
            val type = headers.firstOrNull { it.startsWith("Content-Type", true) }?.substringAfter(':')?.trim() ?: ""
            parts.add(Part(attr(disposition, "name"), attr(disposition, "filename"), type, body.copyOfRange(headerEnd + 4, next)))
            pos = next + 2
        }
        return parts
    }

    private fun attr(header: String, name: String): String =
        Regex(";\\s*$name=\"([^\"]*)\"").find(header)?.groupValues?.get(1) ?: ""

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
