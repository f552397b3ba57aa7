/*
 * Reads the list of consumed tokens from a private SharedPreferences file, where they are stored
 * as one comma-separated string.
 */
package app.navigation2

import android.content.Context
import app.util.keyed.createUnsafeLazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ConsumedTokenStore @Inject constructor(@ApplicationContext internal val context: Context) {

    /**
     * The preferences are opened lazily on first use through createUnsafeLazy.
     */
    internal val prefs by createUnsafeLazy {
        context.getSharedPreferences("consumed_token_store", Context.MODE_PRIVATE)
    }

    fun getConsumedTokens(): List<String> {
        val raw = prefs.getString("consumed_tokens", null)
        // Empty pieces are dropped: "a,,b" gives [a, b], and a missing value gives an empty list.
        return raw?.split(",")?.filter { it.isNotEmpty() } ?: emptyList()
    }

}
