/*
 * Fetches the rule-mode configuration through RuleModeApi.config() and returns its data as a
 * RuleModeConfigDto.
 */
package app.rulemode

import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeConfigDto

class RuleModeConfigFetch(private val api: RuleModeApi) {
    /** 响应不成功时返回 null。 */
    suspend fun fetch(): RuleModeConfigDto? {
        val response = api.config()
        // On success the data is cast, so data of another type throws ClassCastException rather
        // than giving null.
        return if (response.isSuccess) response.data as RuleModeConfigDto? else null
    }
}
