/*
 * Typed getters and setters over the SharedPreferences returned by SpfUtils, with one key constant
 * per setting. Each setter writes with apply(), so the change is visible in memory at once and
 * reaches disk in the background. Getters supply a default when the key is absent, and enum values
 * are stored as text or index and mapped back through their parse functions.
 */
@file:JvmName("DataConstantKt")

package com.selravo.ruizhi.constant

import android.content.Context
import android.content.SharedPreferences

import com.selravo.ruizhi.utils.SpfUtils

import com.selravo.weldevo.utils.decrypt
import com.selravo.weldevo.utils.encrypt

fun Context.getSpf(): SharedPreferences {
    return SpfUtils.getInstance(this).sharedPreferences()
}

const val SPF_IS_FIRST_TIME = "is_first_time_open_page"
fun Context.getSpfIsFirstTime(actName: String, version: String): Boolean {
    // The key joins page name and version: actName "Main" and version "1.2" give
    // "is_first_time_open_page:Main1.2", so each new version reads true again until it is set.
    return this.getSpf().getBoolean("$SPF_IS_FIRST_TIME:${actName}${version}", true)
}
fun Context.setSpfIsFirstTime(actName: String, version: String, tag: Boolean) {
    this.getSpf().edit().putBoolean("$SPF_IS_FIRST_TIME:${actName}${version}", tag).apply()
}


// 温度单位
const val SPF_IS_TEMP_UNIT_C = "is_temp_unit_c"
fun Context.getSpfIsTempUnitC(): Boolean {
    return this.getSpf().getBoolean(SPF_IS_TEMP_UNIT_C, true)
}
fun Context.setSpfIsTempUnitC(isC: Boolean) {
    this.getSpf().edit().putBoolean(SPF_IS_TEMP_UNIT_C, isC).apply()
}

// 用户名
const val SPF_USER_ACCOUNT = "user_account"
fun Context.getSpfUserAccount(): String {
    // An absent account reads as an empty string, never null.
    return this.getSpf().getString(SPF_USER_ACCOUNT, null) ?: ""
}
fun Context.setSpfUserAccount(value: String) {
    this.getSpf().edit().putString(SPF_USER_ACCOUNT, value).apply()
}

// 密码
const val SPF_USER_PASSWORD = "user_password"
fun Context.getSpfUserPassword(): String {
    // Only encrypt output belongs under this key. Writing a plain value here would
    // hand non-cipher text to decrypt.
    val encrypted = this.getSpf().getString(SPF_USER_PASSWORD, null) ?: ""
    return decrypt(encrypted)
}
fun Context.setSpfUserPassword(value: String) {
    // The value goes through encrypt before storage, matching the decrypt in the getter.
    this.getSpf().edit().putString(SPF_USER_PASSWORD, encrypt(value)).apply()
}

// 选择了当前成员
const val SPF_SELECT_MEMBER = "select_member"
fun Context.getSpfSelectMember(): String {
    return this.getSpf().getString(SPF_SELECT_MEMBER, null) ?: ""
}
fun Context.setSpfSelectMember(member: String?) {
    // Passing null removes the stored value, as SharedPreferences treats a null string that way,
    // and the getter then returns an empty string.
    this.getSpf().edit().putString(SPF_SELECT_MEMBER, member).apply()
}

// 服务器选择
const val SPF_SERVER_SELECT = "server_select"
fun Context.getSpfServerSelect(): RDServerConstant.RDServer {
    // With nothing saved, the text of OUT_RELEASE is parsed, so that server is the default.
    val v = this.getSpf().getString(SPF_SERVER_SELECT, null) ?: RDServerConstant.RDServer.OUT_RELEASE.text
    return RDServerConstant.RDServer.parseText(v)
}
fun Context.setSpfServerSelect(server: RDServerConstant.RDServer) {
    this.getSpf().edit().putString(SPF_SERVER_SELECT, server.text).apply()
}

// 上次获取验证码时间
const val SPF_LAST_GET_CODE_TIME = "last_get_code_time"
fun Context.getSpfLastGetCodeTime(): Long {
    return this.getSpf().getLong(SPF_LAST_GET_CODE_TIME, 0L)
}
fun Context.setSpfLastGetCodeTime(value: Long) {
    this.getSpf().edit().putLong(SPF_LAST_GET_CODE_TIME, value).apply()
}

// 登录类型
const val SPF_LOGIN_MODE = "login_mode"
fun Context.getSpfLoginMode(): LoginMode {
    // Unset storage falls back to PHONE's index, and parseFromIndex also maps unknown indexes to
    // PHONE.
    return LoginMode.parseFromIndex(this.getSpf().getInt(SPF_LOGIN_MODE, LoginMode.PHONE.index))
}
fun Context.setSpfLoginMode(mode: LoginMode) {
    this.getSpf().edit().putInt(SPF_LOGIN_MODE, mode.index).apply()
}

// 是否开启更新提醒
const val SPF_NOTICE_UPDATE = "notice_update"
fun Context.getSpfNoticeUpdate(): Boolean {
    return this.getSpf().getBoolean(SPF_NOTICE_UPDATE, true)
}
fun Context.setSpfNoticeUpdate(isOpen: Boolean) {
    this.getSpf().edit().putBoolean(SPF_NOTICE_UPDATE, isOpen).apply()
}

// 是否同意了权限
const val SPF_AGREE_PERMISSION = "user_has_agree_permission"
fun Context.getSpfAgreePermission(): Boolean {
    // Unlike the other boolean flags here, which default to true, this one defaults to false until
    // the user agrees.
    return this.getSpf().getBoolean(SPF_AGREE_PERMISSION, false)
}
fun Context.setSpfAgreePermission(agree: Boolean) {
    this.getSpf().edit().putBoolean(SPF_AGREE_PERMISSION, agree).apply()
}

// 测试用，上次保存的ble mac
const val SPF_TEST_BLE_MAC = "test_ble_mac"
fun Context.getSpfTestBleMac(): String? {
    // Returns null when no MAC has been saved, so callers must handle null.
    return this.getSpf().getString(SPF_TEST_BLE_MAC, null)
}
fun Context.setSpfTestBleMac(mac: String) {
    this.getSpf().edit().putString(SPF_TEST_BLE_MAC, mac).apply()
}

// Wifi密码
const val SPF_WIFI_PASSWORD = "wifi_password"
fun Context.getSpfWifiPassword(name: String): String {
    // Each network name gets its own key: "HomeNet" is stored under "wifi_password,HomeNet"; an
    // absent entry reads as empty.
    return this.getSpf().getString("$SPF_WIFI_PASSWORD,$name", "") ?: ""
}
fun Context.setSpfWifiPassword(name: String, password: String) {
    this.getSpf().edit().putString("$SPF_WIFI_PASSWORD,$name", password).apply()
}
