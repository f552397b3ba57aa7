/*
 * Keeps the privacy consent choice in the privacy consent DataStore. It exposes two Boolean flows
 * read from that store and offers one suspend call that writes both keys.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ConsentPreferences @Inject constructor(@ApplicationContext private val context: Context) {
    val acceptedKey = booleanPreferencesKey("consent_accepted")
    val decidedKey = booleanPreferencesKey("consent_decided")

    /** 是否已同意（默认 false）。 */
    val accepted: Flow<Boolean> = context.privacyConsentDataStore.data.map {
        it[acceptedKey] == true
    }

    /** 是否已经做过一次同意决策（默认 false）。 */
    val decided: Flow<Boolean> = context.privacyConsentDataStore.data.map {
        it[decidedKey] == true
    }

    /** 记录用户的选择：同意或拒绝，此后不再询问。 */
    suspend fun save(accepted: Boolean) {
        // Both keys are written in one edit transaction, so a snapshot never shows a new accepted
        // value without decided being true.
        context.privacyConsentDataStore.edit {
            it[acceptedKey] = accepted
            it[decidedKey] = true
        }
    }
}
