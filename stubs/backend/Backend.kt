// Stand-in for the app's backend, which cannot be had here: the HTTP API (Retrofit interfaces in
// src/main/java/unnamed, base URL = the selected RDServer's apiUrl), the IM route call (iotUrl,
// http://127.0.0.1:<httpPort>/route) and the IM socket server it names (16-byte header + protobuf).
// All state lives in memory and starts empty: tests and the start runner create accounts (and, if
// they like, families, members, records, devices, WeChat users) through the public methods below,
// or let the app create them through its own register/create jobs.
package backend

import com.selravo.weldevo.protobuf.IMBaseDefine
import java.security.MessageDigest
import java.util.UUID
import kotlin.random.Random

/**
 * The backend: [start] binds the HTTP API on 127.0.0.1:[httpPort] and the IM server on another
 * loopback port ([imPort], which the route reply names); [stop] closes both.
 *
 * Every public method may be called from any thread; state is guarded by one lock.
 * "account" arguments accept the phone (account name), the user uuid or a bound WeChat unionid.
 */
class Backend {
    companion object {
        /** The backend started last (null after it stopped), for stand-ins and runners that need to reach it. */
        @JvmStatic
        @Volatile
        var current: Backend? = null

        const val DEFAULT_HTTP_PORT = 18080

        /** Records per page of record/getMemberRecordList (the app's PagedList page size). */
        const val RECORD_PAGE_SIZE = 10

        /** Lower-case hex md5, as com.selravo.weldevo.utils.md5 makes it. */
        @JvmStatic
        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { String.format("%02x", it.toInt() and 0xff) }
    }

    internal val lock = Any()

    /** Print each request and reply to stdout. */
    @Volatile
    var verbose: Boolean = false

    var httpPort: Int = 0
        private set
    var imPort: Int = 0
        private set

    /** The API base URL (what RDServer.apiUrl must be). */
    val baseUrl: String get() = "http://127.0.0.1:$httpPort/"

    /** The IM route URL (what RDServer.iotUrl must be). */
    val routeUrl: String get() = "http://127.0.0.1:$httpPort/route"

    // ---- state (guarded by lock) ----
    internal val accounts = LinkedHashMap<String, Account>()
    internal val codes = HashMap<String, VerifyCodeEntry>()
    internal val lastCodes = HashMap<String, VerifyCodeEntry>()
    internal val tokens = HashMap<String, String>()
    internal val families = LinkedHashMap<String, Family>()
    internal val members = HashMap<String, MutableList<Member>>()
    internal val records = ArrayList<Record>()
    internal var nextRecordId = 1
    internal val devices = ArrayList<Device>()
    internal val wxUsers = LinkedHashMap<String, WxUser>()
    internal val wxCodes = HashMap<String, String>()
    internal val wxAccessTokens = HashMap<String, String>()
    internal val feedbackList = ArrayList<Feedback>()
    internal val files = HashMap<String, StoredFile>()
    internal var appVersion: String = ""
    internal var appUrl: String = ""
    internal val logouts = HashMap<String, Int>()
    internal val imCounts = HashMap<String, Int>()
    internal val imDevices = LinkedHashMap<String, ImDevice>()
    /** QR strings issued by 9/2313 → the device uuid they join. */
    internal val qrCodes = HashMap<String, String>()
    /** Account uuid → the push token it registered (1/273). */
    internal val pushTokens = HashMap<String, String>()
    /** Family uuid → its arming state (1/275); a family never set is 0. */
    internal val arming = HashMap<String, Int>()
    internal val imMessages = ArrayList<ImMessage>()
    internal var nextMsgId = 1

    private var http: HttpFront? = null
    private var im: ImFront? = null

    /**
     * Binds the HTTP API to 127.0.0.1:[httpPort] and the IM server to 127.0.0.1:[imPort]
     * (0 = a free port). Throws if a port is taken. Returns this.
     */
    @JvmOverloads
    fun start(httpPort: Int = DEFAULT_HTTP_PORT, imPort: Int = 0): Backend {
        check(http == null) { "backend already started" }
        val imFront = ImFront(this)
        this.imPort = imFront.start(imPort)
        im = imFront
        try {
            val httpFront = HttpFront(this)
            this.httpPort = httpFront.start(httpPort)
            http = httpFront
        } catch (e: Exception) {
            imFront.stop()
            im = null
            throw e
        }
        current = this
        log("started: http $baseUrl, im 127.0.0.1:${this.imPort}")
        return this
    }

    /** Closes the HTTP API, the IM server and every IM connection. State stays as it is. */
    fun stop() {
        http?.stop()
        http = null
        im?.stop()
        im = null
        if (current === this) current = null
        log("stopped")
    }

    internal fun log(msg: String) {
        if (verbose) println("[backend] $msg")
    }

    internal fun newUuid(): String = UUID.randomUUID().toString()

    internal fun now(): Long = System.currentTimeMillis() / 1000

    // ---- lookups (call under lock) ----

    /** The account named by [key]: phone, then uuid, then bound WeChat unionid. */
    internal fun findAccount(key: String): Account? =
        accounts.values.firstOrNull { it.phone == key }
            ?: accounts[key]
            ?: accounts.values.firstOrNull { it.wx?.unionId == key }

    internal fun accountByPhone(phone: String): Account? = accounts.values.firstOrNull { it.phone == phone }

    internal fun createAccount(phone: String, passwordMd5: String, nick: String): Account {
        val account = Account(newUuid(), phone, passwordMd5.lowercase(), nick)
        accounts[account.uuid] = account
        return account
    }

    internal fun makeCode(phone: String, type: Int): String {
        val entry = VerifyCodeEntry(phone, type, String.format("%06d", Random.nextInt(1_000_000)), now())
        codes["$phone#$type"] = entry
        lastCodes[phone] = entry
        return entry.code
    }

    /** True and the code used up when [code] is the one made for [phone] and [type]. */
    internal fun useCode(phone: String, type: Int, code: String): Boolean {
        val entry = codes["$phone#$type"] ?: return false
        if (entry.code != code) return false
        codes.remove("$phone#$type")
        return true
    }

    internal fun issueToken(account: Account): String {
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = account.uuid
        return token
    }

    internal fun revokeTokens(list: Collection<String>) {
        list.forEach { tokens.remove(it) }
    }

    internal fun membersOf(familyUuid: String): MutableList<Member> = members.getOrPut(familyUuid) { ArrayList() }

    internal fun newMemberIndex(familyUuid: String): String {
        var n = now() * 100
        val taken = membersOf(familyUuid).map { it.index }.toSet()
        while (taken.contains(n.toString())) n++
        return n.toString()
    }

    // ---- accounts ----

    /** Creates an account (phone + password; the nick defaults to the phone). Returns its uuid. */
    @JvmOverloads
    fun addAccount(phone: String, password: String, nick: String = phone): String = synchronized(lock) {
        require(accountByPhone(phone) == null) { "account $phone exists" }
        createAccount(phone, md5(password), nick).uuid
    }

    /** A copy of the account named by [account], or null. */
    fun account(account: String): Account? = synchronized(lock) { findAccount(account)?.copy() }

    /** Sets the account's password (e.g. to make the app's stored password, and so re-login, fail). */
    fun setPassword(account: String, password: String) = synchronized(lock) {
        val a = findAccount(account) ?: throw IllegalArgumentException("no account $account")
        a.passwordMd5 = md5(password)
    }

    /** True when [password] is the account's password. */
    fun checkPassword(account: String, password: String): Boolean = synchronized(lock) {
        findAccount(account)?.passwordMd5 == md5(password)
    }

    /** Sets the account's nick (as IM 2/534 does). */
    fun setNick(account: String, nick: String) = synchronized(lock) {
        (findAccount(account) ?: throw IllegalArgumentException("no account $account")).nick = nick
    }

    /** Sets the account's avatar URL (as user/updateUserInfo does). */
    fun setAvatar(account: String, url: String) = synchronized(lock) {
        (findAccount(account) ?: throw IllegalArgumentException("no account $account")).avatarUrl = url
    }

    // ---- verification codes ----

    /** The last verification code made for [phone] (any type), or null. */
    fun lastCode(phone: String): String? = synchronized(lock) { lastCodes[phone]?.code }

    /** The unused verification code of [phone] and [type] (0 register, 2 forgotten password, 4 WeChat bind), or null. */
    fun lastCode(phone: String, type: Int): String? = synchronized(lock) { codes["$phone#$type"]?.code }

    // ---- IM sessions ----

    /** The token of the account's latest IM login that is still valid, or null. */
    fun tokenOf(account: String): String? = synchronized(lock) {
        val a = findAccount(account) ?: return null
        tokens.entries.lastOrNull { it.value == a.uuid }?.key
    }

    /** True when the account has sent IM 1/261 (logout) at least once. */
    fun loggedOut(account: String): Boolean = logoutCount(account) > 0

    /** How many IM 1/261 (logout) requests the account has sent. */
    fun logoutCount(account: String): Int = synchronized(lock) {
        val a = findAccount(account) ?: return 0
        logouts[a.uuid] ?: 0
    }

    /** True while an IM connection is logged in as the account. */
    fun isOnline(account: String): Boolean {
        val uuid = synchronized(lock) { findAccount(account)?.uuid } ?: return false
        return im?.connectionsOf(uuid)?.isNotEmpty() == true
    }

    /** Number of IM requests received with service [sid] and command [cid]. */
    fun imRequestCount(sid: Int, cid: Int): Int = synchronized(lock) { imCounts["$sid/$cid"] ?: 0 }

    /**
     * Pushes 1/263 IMKickUser (seq 0) to every IM connection logged in as the account and ends
     * those logins (their tokens stop working). [reason]: IMBaseDefine.KickReasonType number.
     * Returns the number of connections that got it.
     */
    @JvmOverloads
    fun kickOut(account: String, reason: Int = 1): Int {
        val uuid = synchronized(lock) { findAccount(account)?.uuid } ?: return 0
        return im?.kickOut(uuid, reason) ?: 0
    }

    /**
     * Logs another IM client in as the account (another phone, or with [pc] its PC client) on a
     * socket of its own. Throws if the login is refused.
     */
    @JvmOverloads
    fun imLogin(account: String, password: String, pc: Boolean = false): ImClient =
        ImClient(imPort, account, password, if (pc) IMBaseDefine.ClientType.CLIENT_TYPE_WINDOWS else IMBaseDefine.ClientType.CLIENT_TYPE_ANDROID)

    /** The push token the account registered over IM (1/273), or null. */
    fun pushToken(account: String): String? = synchronized(lock) { findAccount(account)?.let { pushTokens[it.uuid] } }

    /**
     * Sets the family's arming state as another client of its owner would (1/275) and pushes 1/277
     * to every IM connection of the owner. Returns how many got it.
     */
    fun setArming(familyUuid: String, status: Int): Int {
        val owner = synchronized(lock) {
            val family = families[familyUuid] ?: throw IllegalArgumentException("no family $familyUuid")
            arming[familyUuid] = status
            family.ownerUuid
        }
        return im?.notifyArming(owner, familyUuid, status, null) ?: 0
    }

    /**
     * Marks the IM device online or offline as the device itself would report it, and pushes
     * 2/515 to every IM connection of its admin and son users. Returns how many got it.
     */
    fun setDeviceOnline(deviceUuid: String, online: Boolean): Int {
        val users = synchronized(lock) {
            val device = imDevices[deviceUuid] ?: throw IllegalArgumentException("no IM device $deviceUuid")
            device.online = online
            listOf(device.adminUuid) + device.sonUuids
        }
        return im?.notifyDeviceStat(users, deviceUuid, online) ?: 0
    }

    /** Closes every IM connection logged in as the account (a network drop; tokens stay valid). Returns how many. */
    fun dropConnection(account: String): Int {
        val uuid = synchronized(lock) { findAccount(account)?.uuid } ?: return 0
        return im?.drop(uuid) ?: 0
    }

    // ---- WeChat ----

    /**
     * Makes a WeChat user as WeChat's OAuth service would know it. Returns its openid.
     */
    @JvmOverloads
    fun addWeChatUser(unionId: String, nickname: String, headImgUrl: String = "", sex: Int = 1): String = synchronized(lock) {
        val user = WxUser(unionId, "o" + newUuid().replace("-", "").take(27), nickname, headImgUrl, sex)
        wxUsers[unionId] = user
        user.openId
    }

    /** An OAuth code for the WeChat user [unionId] (what SendAuth.Resp.code carries); used up by sns/oauth2/access_token. */
    fun wxAuthCode(unionId: String): String = synchronized(lock) {
        require(wxUsers.containsKey(unionId)) { "no WeChat user $unionId" }
        val code = "0" + newUuid().replace("-", "").take(31)
        wxCodes[code] = unionId
        code
    }

    /** A copy of the account's WeChat binding, or null. */
    fun wxBinding(account: String): WxBinding? = synchronized(lock) { findAccount(account)?.wx?.copy() }

    /** Binds the WeChat user [unionId] to the account as user/wxBindLogin does (WeChat password md5(unionid), as the app sends it). */
    fun bindWeChat(account: String, unionId: String) = synchronized(lock) {
        val a = findAccount(account) ?: throw IllegalArgumentException("no account $account")
        val user = wxUsers[unionId] ?: throw IllegalArgumentException("no WeChat user $unionId")
        a.wx = WxBinding(unionId, user.openId, md5(unionId), user.nick, user.headImg)
    }

    // ---- families, members, records, devices ----

    /** Builds a family owned by the account. Returns its uuid. */
    fun addFamily(account: String, name: String): String = synchronized(lock) {
        val a = findAccount(account) ?: throw IllegalArgumentException("no account $account")
        val family = Family(newUuid(), name, a.uuid, now())
        families[family.uuid] = family
        family.uuid
    }

    /** Adds a member to the family (the first one added is the administrator). Returns its index. */
    @JvmOverloads
    fun addMember(
        familyUuid: String, name: String, membership: Int, gender: Int = 0,
        birthYear: Int = 0, birthMonth: Int = 0, birthDay: Int = 0, height: Int = 0, weight: Double = 0.0
    ): String = synchronized(lock) {
        val family = families[familyUuid] ?: throw IllegalArgumentException("no family $familyUuid")
        val index = newMemberIndex(familyUuid)
        membersOf(familyUuid).add(
            Member(index, familyUuid, family.ownerUuid, membership, name, gender, birthYear, birthMonth, birthDay, height, weight)
        )
        index
    }

    /** Adds a record of a member; [time] in epoch seconds. Returns its id. */
    @JvmOverloads
    fun addRecord(familyUuid: String, memberIndex: String, temperature: String, time: Long, position: Int = 1): Int =
        synchronized(lock) {
            val member = membersOf(familyUuid).firstOrNull { it.index == memberIndex }
                ?: throw IllegalArgumentException("no member $memberIndex in $familyUuid")
            val record = Record(nextRecordId++, familyUuid, memberIndex, member.membership, member.name, temperature, position, time)
            records.add(record)
            record.id
        }

    /** Binds a thermometer to the family. Returns its device uuid. */
    fun addDevice(familyUuid: String, mac: String, name: String): String = synchronized(lock) {
        val family = families[familyUuid] ?: throw IllegalArgumentException("no family $familyUuid")
        val device = Device(newUuid(), familyUuid, family.ownerUuid, mac, name, "", "", "", "", createdText())
        devices.add(device)
        device.uuid
    }

    internal fun createdText(): String =
        java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(java.util.Date(now() * 1000))

    /** Copies of the families the account owns, oldest first. */
    fun families(account: String): List<Family> = synchronized(lock) {
        val a = findAccount(account) ?: return emptyList()
        families.values.filter { it.ownerUuid == a.uuid }.map { it.copy() }
    }

    /** Copies of the family's members, administrator first. */
    fun members(familyUuid: String): List<Member> = synchronized(lock) { membersOf(familyUuid).map { it.copy() } }

    /** Copies of the family's records (of one member when [memberIndex] is given), in upload order. */
    @JvmOverloads
    fun records(familyUuid: String, memberIndex: String? = null): List<Record> = synchronized(lock) {
        records.filter { it.familyUuid == familyUuid && (memberIndex == null || it.memberIndex == memberIndex) }
    }

    /** Copies of the family's devices. */
    fun devices(familyUuid: String): List<Device> = synchronized(lock) {
        devices.filter { it.familyUuid == familyUuid }.map { it.copy() }
    }

    // ---- other ----

    /** The feedback submitted so far. */
    fun feedbacks(): List<Feedback> = synchronized(lock) { feedbackList.toList() }

    /** The bytes of a file uploaded to the stand-in, by its URL (or name), or null. */
    fun file(url: String): ByteArray? = synchronized(lock) { files[url.substringAfterLast('/')]?.bytes }

    /** Sets what app/version answers (the latest released version and its download page). */
    fun publishAppVersion(version: String, url: String) = synchronized(lock) {
        appVersion = version
        appUrl = url
    }
}
