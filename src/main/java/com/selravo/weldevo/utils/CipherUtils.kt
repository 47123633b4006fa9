package com.selravo.weldevo.utils

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/*
 * Reversible encryption of values kept in preferences (the stored login password):
 * AES/CBC with a random IV put in front of the cipher text, Base64 encoded.
 */

private const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
private const val IV_LENGTH = 16

private val secretKey: SecretKeySpec by lazy {
    val key = MessageDigest.getInstance("SHA-256").digest("com.selravo.weldevo".toByteArray(Charsets.UTF_8))
    SecretKeySpec(key.copyOf(16), "AES")
}

fun encrypt(value: String): String {
    val iv = ByteArray(IV_LENGTH)
    SecureRandom().nextBytes(iv)
    val cipher = Cipher.getInstance(TRANSFORMATION)
    cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
    val encrypted = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
    return Base64.encodeToString(iv + encrypted, Base64.NO_WRAP)
}

/**
 * Nothing stored (or a value that does not decrypt) gives an empty string.
 */
fun decrypt(value: String): String {
    if (value.isEmpty()) return ""
    return try {
        val data = Base64.decode(value, Base64.NO_WRAP)
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(data, 0, IV_LENGTH))
        String(cipher.doFinal(data, IV_LENGTH, data.size - IV_LENGTH), Charsets.UTF_8)
    } catch (e: Exception) {
        LogUtils.e("decrypt failed: $e")
        ""
    }
}
