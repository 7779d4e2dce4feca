package unnamed

import android.util.Base64

import java.security.MessageDigest
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Encryption of the `data` field exchanged with the API: AES/CBC/PKCS5Padding, a random IV put in front of the
 * cipher text, the whole as Base64 text. The request key and the reply key are not interchangeable.
 */
object CipherUtils {

    const val ENCRYPT_KEY = "wdx-request-7f3c91a2e5b84d06"

    const val DECRYPT_KEY = "wdx-reply-2b9e64d1c08a7f35"

    /** The AES key (Base64) for requests, derived from [ENCRYPT_KEY]. */
    @JvmStatic
    fun encryptKey(text: String): String = deriveKey(text)

    /** The AES key (Base64) for replies, derived from [DECRYPT_KEY]. */
    @JvmStatic
    fun decryptKey(text: String): String = deriveKey(text)

    private fun deriveKey(text: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest.copyOf(16), Base64.NO_WRAP)
    }

    @JvmStatic
    fun encrypt(plain: String, key: String): String {
        val iv = ByteArray(16)
        SecureRandom().nextBytes(iv)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), IvParameterSpec(iv))
        val body = cipher.doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(iv + body, Base64.NO_WRAP)
    }

    @JvmStatic
    fun decrypt(data: String?, key: String): String {
        val bytes = Base64.decode(data ?: "", Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"),
            IvParameterSpec(bytes, 0, 16))
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }
}
