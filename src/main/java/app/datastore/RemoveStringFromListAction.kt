/*
 * Edits a search history that is stored as a JSON string list under one preferences key, placing
 * the given value at the end of the list.
 */
package app.datastore

class RemoveStringFromListAction(
    private val store: SearchHistoryStore,
    val value: String,
) {
    suspend operator fun invoke(prefs: androidx.datastore.preferences.core.MutablePreferences) {
        // An absent key or unparsable JSON starts from an empty list.
        val current = prefs[store.historyKey]
            ?.let { runCatching { store.historyAdapter.fromJson(it) }.getOrNull() }
            ?: emptyList()
        // 去重：移除旧位置，新值追加到末尾，截断到上限 (the oldest entries go, so the new value stays)
        prefs[store.historyKey] = store.historyAdapter.toJson(
            (current.filter { it != value } + listOf(value)).takeLast(20)
        )
    }
}
