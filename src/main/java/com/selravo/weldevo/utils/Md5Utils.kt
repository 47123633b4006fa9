package com.selravo.weldevo.utils

import java.security.MessageDigest

/**
 * MD5 of the UTF-8 bytes, as 32 lowercase hex characters.
 */
fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5").digest(toByteArray(Charsets.UTF_8))
    val sb = StringBuilder(digest.size * 2)
    for (b in digest) {
        sb.append(String.format("%02x", b.toInt() and 0xff))
    }
    return sb.toString()
}
