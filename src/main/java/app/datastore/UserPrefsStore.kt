/*
 * Defines the session DataStore keys and exposes five flows over the same session data, tagged
 * with indices 0 to 4. PrefsFlowMapper reads these keys through its UserPrefsStore reference: case
 * 0 builds a profile, 1 the token, 2 the username, 3 the user id, and any other index the VIP end
 * time. Writes go through saveUserSession as one DataStore edit.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class UserPrefsStore @Inject constructor(
    @ApplicationContext val appContext: Context
) {
    /**
     * PrefsFlowMapper's profile, username, user id and VIP end time outputs are null unless this
     * flag is true.
     */
    val loggedInKey = booleanPreferencesKey("logged_in")
    /**
     * May hold a plain token or one in the enc:v1: form, which PrefsFlowMapper case 1 decrypts.
     */
    val tokenKey = stringPreferencesKey("token")
    val userIdKey = longPreferencesKey("user_id")
    val nicknameKey = stringPreferencesKey("nickname")
    val usernameKey = stringPreferencesKey("username")
    val avatarKey = stringPreferencesKey("avatar")
    val isVipKey = booleanPreferencesKey("is_vip")
    /**
     * Stored as a string, so it reaches subscribers as text without parsing.
     */
    val vipEndTimeKey = stringPreferencesKey("vip_end_time")
    val pointsKey = intPreferencesKey("points")
    val diamondsKey = intPreferencesKey("diamonds")
    val deviceCountKey = intPreferencesKey("device_count")
    val membershipTagKey = stringPreferencesKey("membership_tag")

    val primaryUserFlow: IndexedFlow
    val secondaryUserFlow: IndexedFlow
    val tertiaryUserFlow: IndexedFlow
    val quaternaryUserFlow: IndexedFlow
    val quinaryUserFlow: IndexedFlow

    init {
        // The index selects the value PrefsFlowMapper emits.
        primaryUserFlow = IndexedFlow(appContext.sessionDataStore.data, this, 0)
        secondaryUserFlow = IndexedFlow(appContext.sessionDataStore.data, this, 1)
        tertiaryUserFlow = IndexedFlow(appContext.sessionDataStore.data, this, 2)
        quaternaryUserFlow = IndexedFlow(appContext.sessionDataStore.data, this, 3)
        quinaryUserFlow = IndexedFlow(appContext.sessionDataStore.data, this, 4)
    }

    /**
     * Token, user id, diamonds, device count and membership tag are not among these parameters.
     */
    suspend fun saveUserSession(
        nickname: String,
        avatar: String,
        isVip: Boolean,
        points: Int,
        vipEndTime: String,
        username: String
    ) {
        appContext.sessionDataStore.edit(
            @Suppress("UNCHECKED_CAST")
            (WriteSettingsAction(nickname, this, username, avatar, isVip, points, vipEndTime, null) as suspend (MutablePreferences) -> Unit)
        )
    }
}
