/*
 * Edit block for the user-prefs DataStore that records a logged-in session. It marks the user
 * logged in and stores the token, encrypted with AES/GCM when possible, along with the profile
 * fields passed to the constructor.
 */
package app.datastore

import android.util.Base64
import androidx.datastore.preferences.core.MutablePreferences
import javax.crypto.Cipher
import security.KeyProvider

internal class EncryptedPreferenceWriter(
    private val store: UserPrefsStore,
    private val plainText: String,
    private val longValue: Long,
    private val primaryText: String,
    private val secondaryText: String,
    private val optionalText: String?,
    private val flag: Boolean,
    private val intValue: Int,
    private val extraText: String,
) : suspend (MutablePreferences) -> Unit {

    /**
     * The keys all belong to the given UserPrefsStore, so this writer only works with that store's
     * key set.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences.set(store.loggedInKey, true)
        var value = plainText

        // Stored as "enc:v1:" + Base64(iv + ciphertext).
        try {
            val c = Cipher.getInstance("AES/GCM/NoPadding")
            // Mode 1 is Cipher.ENCRYPT_MODE. No IV is passed, so the cipher generates one, and it
            // is read back from c.iv below.
            c.init(1, KeyProvider.getSecretKey())
            val iv = c.iv

            val doFinal = c.doFinal(value.toByteArray(Charsets.UTF_8))
            // Example: with a 12-byte IV and 21 bytes from doFinal, out is 33 bytes, with the IV
            // at 0..11 and the ciphertext after it. A reader must split at the IV length.
            val out = ByteArray(iv.size + doFinal.size)
            System.arraycopy(iv, 0, out, 0, iv.size)
            System.arraycopy(doFinal, 0, out, iv.size, doFinal.size)
            // Flag 2 is Base64.NO_WRAP, so the stored string has no line breaks.
            value = "enc:v1:" + Base64.encodeToString(out, 2)
        } catch (t: Throwable) {
            // The plain value is kept when encryption fails.
        }
        
        preferences.set(store.tokenKey, value)
        preferences.set(store.userIdKey, longValue)
        preferences.set(store.nicknameKey, primaryText)
        // An empty secondaryText or a null optionalText leaves any earlier username or avatar in
        // place instead of clearing it.
        if (secondaryText.isNotEmpty()) {
            preferences.set(store.usernameKey, secondaryText)
        }
        if (optionalText != null) {
            preferences.set(store.avatarKey, optionalText)
        }
        preferences.set(store.isVipKey, flag)
        preferences.set(store.pointsKey, intValue)
        // Every write resets the diamonds to 0 and the device count to 1.
        preferences.set(store.diamondsKey, 0)
        preferences.set(store.vipEndTimeKey, extraText)
        preferences.set(store.deviceCountKey, 1)
    }
}
