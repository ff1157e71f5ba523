package unnamed

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * Reads the site's link data: Blowfish in ECB mode with PKCS5 padding, keyed with the key's
 * bytes, the data given in base64. (The site's own cipher is not in the code; this plain standard
 * one fits the call.)
 */
object Decryptor {
    fun decrypt(key: String, data: String): String {
        val cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "Blowfish"))
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)))
    }
}
