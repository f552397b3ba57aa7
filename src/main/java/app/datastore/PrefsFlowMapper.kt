/*
 * Turns each snapshot of session preferences into one downstream value, picked by caseIndex: a
 * user profile, the token, the username, the user id or the VIP end time. It wraps another
 * FlowCollector, and each branch emits exactly once per Preferences it receives. Every case except
 * the token reads the logged-in flag and emits null unless it is true. The token case decrypts
 * values that carry the enc:v1: prefix.
 */
package app.datastore

import android.util.Base64
import androidx.datastore.preferences.core.Preferences
import security.KeyProvider
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import kotlinx.coroutines.flow.FlowCollector

// Maps session preferences to one value per flow, chosen by caseIndex.
internal class PrefsFlowMapper(
    private val downstream: FlowCollector<Any?>,
    private val keys: UserPrefsStore,
    private val caseIndex: Int
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Any index other than 0 to 3 falls to the VIP end time branch, including negative or
        // larger values.
        when (caseIndex) {
            0 -> {
                val prefs = value
                // A missing logged-in flag counts as logged out. Missing fields get defaults:
                // empty nickname and tag, false VIP, 0 points and diamonds, and 1 device. The
                // fifth argument is passed as an empty string.
                val profile = if (prefs[keys.loggedInKey] == true) {
                    UserProfile(
                        isLoggedIn = true,
                        nickname = prefs[keys.nicknameKey].orEmpty(),
                        avatar = prefs[keys.avatarKey],
                        isVip = prefs[keys.isVipKey] ?: false,
                        "",
                        membershipTag = prefs[keys.membershipTagKey].orEmpty(),
                        points = prefs[keys.pointsKey] ?: 0,
                        diamonds = prefs[keys.diamondsKey] ?: 0,
                        deviceCount = prefs[keys.deviceCountKey] ?: 1
                    )
                } else {
                    null
                }
                downstream.emit(profile)
            }

            1 -> {
                val prefs = value
                val token = prefs[keys.tokenKey]
                // "enc:v1:" + Base64(12-byte IV + AES-GCM ciphertext); the stored value is kept if it can't be decrypted.
                val decoded = if (token?.startsWith("enc:v1:") == true) {
                    // Any failure inside, such as bad Base64 or a failed GCM tag check, yields the
                    // stored token unchanged.
                    runCatching {
                        // 7 is the length of the prefix "enc:v1:".
                        val payload = token.substring(7)
                        val raw = Base64.decode(payload, Base64.NO_WRAP)
                        // A payload of 12 bytes or fewer has nothing beyond the IV, so the token
                        // is returned as stored. For example, 40 bytes split into a 12-byte IV and
                        // 28 bytes of ciphertext and tag.
                        if (raw.size <= 12) {
                            token
                        } else {
                            val iv = raw.copyOfRange(0, 12)
                            val encrypted = raw.copyOfRange(12, raw.size)
                            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                            // 128 is the GCM tag length in bits. doFinal verifies the tag and
                            // throws if the data or key don't match.
                            cipher.init(
                                Cipher.DECRYPT_MODE,
                                KeyProvider.getSecretKey(),
                                GCMParameterSpec(128, iv)
                            )
                            String(cipher.doFinal(encrypted), Charsets.UTF_8)
                        }
                    }.getOrDefault(token)
                } else {
                    token
                }
                downstream.emit(decoded)
            }

            2 -> {
                val prefs = value
                // The stored value is hidden while logged out, even if the key is still set.
                val username = if (prefs[keys.loggedInKey] == true) prefs[keys.usernameKey] else null
                downstream.emit(username)
            }

            3 -> {
                val prefs = value
                val userId = if (prefs[keys.loggedInKey] == true) prefs[keys.userIdKey] else null
                downstream.emit(userId)
            }

            else -> {
                val prefs = value
                val vipEndTime = if (prefs[keys.loggedInKey] == true) prefs[keys.vipEndTimeKey] else null
                downstream.emit(vipEndTime)
            }
        }
    }
}
