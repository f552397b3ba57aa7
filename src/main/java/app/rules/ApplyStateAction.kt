package app.rules

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.stringPreferencesKey

/** Edits one string preference: stores [value] under [name], or removes it when [value] is null. */
class ApplyStateAction(private val value: String?, private val name: String) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        val key = stringPreferencesKey(name)
        if (value == null) prefs.remove(key) else prefs[key] = value
    }
}
