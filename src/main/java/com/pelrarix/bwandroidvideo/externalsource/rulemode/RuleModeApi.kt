/*
 * Retrofit endpoints for rule mode: one fetches the overall config, and the other fetches one
 * script by id, sent as the id query parameter.
 */
package com.pelrarix.bwandroidvideo.externalsource.rulemode

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface RuleModeApi {
    @GET("/api/v1/rule-mode/config")
    suspend fun config(): ApiResponse<RuleModeConfigDto>

    @GET("/api/v1/rule-mode/script")
    suspend fun script(@Query("id") id: String): ApiResponse<RuleScriptDto>
}
