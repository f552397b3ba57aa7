/*
 * Reads the reward pass deadline from the play_reward_gate store with a single Long key. The class
 * is open.
 */
package app.reward.gate

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.first

/**
 * 读取 play_reward_gate 中保存的广告放行截止时间戳（毫秒），未写入时返回 0。
 */
open class PassUntilStore @Inject constructor(
    @ApplicationContext internal val context: Context,
) {
    companion object {
        val PASS_UNTIL_KEY: Preferences.Key<Long> =
            longPreferencesKey("pass_until_ms")
    }

    /**
     * Because first() takes one snapshot, later writes are not seen by this call.
     */
    suspend fun readPassUntilMs(): Long =
        context.playGateDataStore.data.first()[PASS_UNTIL_KEY] ?: 0L
}
