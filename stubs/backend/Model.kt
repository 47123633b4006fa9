// Stand-in for the app's backend (its HTTP API and IM server), which cannot be had here: the records
// the stand-in keeps in memory. Backend hands out copies of them to tests; only Backend changes them.
package backend

/**
 * A user account. [phone] is the account name (login and verification codes), [passwordMd5] the
 * lower-case hex md5 of the password (what the app sends over IM), [wx] the WeChat binding.
 */
data class Account(
    val uuid: String,
    var phone: String,
    var passwordMd5: String,
    var nick: String,
    var avatarUrl: String = "",
    var email: String = "",
    var wx: WxBinding? = null
)

/**
 * A WeChat identity bound to an account. [wxPassword] is the WeChat password the app sent when
 * binding (md5 of the unionid); an IM login named [unionId] must send md5([wxPassword]).
 */
data class WxBinding(
    val unionId: String,
    var openId: String,
    var wxPassword: String,
    var nick: String,
    var headImg: String
)

/** A WeChat user as WeChat's own OAuth service knows it (sns/oauth2/access_token, sns/userinfo). */
data class WxUser(
    val unionId: String,
    val openId: String,
    var nick: String,
    var headImg: String,
    var sex: Int
)

/** A verification code made for [phone] and [type] (0 register, 2 forgotten password, 4 WeChat bind). */
data class VerifyCodeEntry(val phone: String, val type: Int, val code: String, val created: Long)

/** A family; [ownerUuid] is the account that built it (its administrator). */
data class Family(val uuid: String, var name: String, val ownerUuid: String, val created: Long)

/** A family member, keyed by [index] within its family; the first member of a family is its administrator. */
data class Member(
    val index: String,
    val familyUuid: String,
    var userUuid: String,
    var membership: Int,
    var name: String,
    var gender: Int,
    var birthYear: Int,
    var birthMonth: Int,
    var birthDay: Int,
    var height: Int,
    var weight: Double
)

/** A temperature record of a member; [time] in epoch seconds, [temperature] as the app sent it, [position] 1 ear, else forehead. */
data class Record(
    val id: Int,
    val familyUuid: String,
    val memberIndex: String,
    val membership: Int,
    val name: String,
    val temperature: String,
    val position: Int,
    val time: Long
)

/** A thermometer bound to a family; [mac] as the app sent it (the app binds with the lower-case MAC). */
data class Device(
    val uuid: String,
    val familyUuid: String,
    val userUuid: String,
    val mac: String,
    var name: String,
    val appKey: String,
    val longitude: String,
    val latitude: String,
    val mapType: String,
    val created: String
)

/** A feedback the app submitted. */
data class Feedback(val userUuid: String, val question: String, val type: Int, val time: Long)

/** A file uploaded to the stand-in (the avatar), served back under its URL. */
class StoredFile(val name: String, val contentType: String, val bytes: ByteArray)

/**
 * A device bound over IM (service 9). [adminUuid] bound it (9/2311); [sonUuids] joined it with a QR code
 * the server issued for it (9/2313, 9/2315); [online] is what 2/515 pushes tell its users.
 */
data class ImDevice(
    val uuid: String,
    val adminUuid: String,
    var name: String,
    val province: String,
    val city: String,
    val district: String,
    val longitude: Double,
    val latitude: Double,
    val mapType: String,
    var virtue: Int = 0,
    var online: Boolean = false,
    val sonUuids: MutableList<String> = ArrayList()
)

/** A chat message the IM server took (3/769) under [msgId]; [delivered] once pushed to a connection of [toUuid]. */
data class ImMessage(
    val msgId: Int,
    val fromUuid: String,
    val toUuid: String,
    val msgType: Int,
    val content: ByteArray,
    val created: Int,
    var delivered: Boolean = false
)
