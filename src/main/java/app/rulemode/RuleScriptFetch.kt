/*
 * Fetches one rule script by id through RuleModeApi.script(), giving its data on success and null
 * otherwise.
 */
package app.rulemode

import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleModeApi
import com.pelrarix.bwandroidvideo.externalsource.rulemode.RuleScriptDto

class RuleScriptFetch(private val api: RuleModeApi) {
    suspend fun fetch(scriptId: String): RuleScriptDto? {
        val response = api.script(scriptId)
        // On success the data is cast, so data of another type throws ClassCastException.
        return if (response.isSuccess) response.data as RuleScriptDto? else null
    }
}
