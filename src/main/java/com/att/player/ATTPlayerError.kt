/*
 * Describes a playback failure as an exception whose message is the code name and the reason, such
 * as "NETWORK: timeout", and it keeps an optional stage and cause. Extra diagnostic details are
 * copied into a read-only userInfo map, keyed by the constants in the companion object.
 */
package com.att.player

import java.util.Collections

/**
 * 播放器错误。
 *
 * @property code 错误码（见 [ATTErrorCode]）。
 * @property reason 错误原因。
 * @property stage 失败阶段（[ATTStage]），可为 null。
 * @property userInfo 诊断细节。
 */
public class ATTPlayerError @JvmOverloads constructor(
    public val code: ATTErrorCode,
    public val reason: String,
    public val stage: ATTStage? = null,
    extraInfo: Map<String, Any> = emptyMap(),
    cause: Throwable? = null,
) : Exception("${code.name}: $reason", cause) {
    /** 诊断信息；[stage] 非空时注入 [KEY_STAGE]。 */
    public val userInfo: Map<String, Any> = Collections.unmodifiableMap(
        extraInfo.toMutableMap().apply {
            // The stage is written after extraInfo is copied, so it replaces any KEY_STAGE value
            // the caller passed; with a null stage, a caller's own KEY_STAGE stays.
            if (stage != null) put(KEY_STAGE, stage.wireName)
        },
    )

    /**
     * Holds the error domain and the userInfo keys; KEY_STAGE is the only key this class fills in
     * itself.
     */
    public companion object {
        /** 错误域。 */
        public const val DOMAIN: String = "ATTPlayerErrorDomain"

        /** `userInfo[ATTStage]`：错误所在阶段（[ATTStage.wireName]）。 */
        public const val KEY_STAGE: String = "ATTStage"

        /** `userInfo[ATTHTTPStatusCode]`：HTTP 状态码。 */
        public const val KEY_HTTP_STATUS_CODE: String = "ATTHTTPStatusCode"

        /** `userInfo[ATTURLHost]`：请求 URL 的 host。 */
        public const val KEY_URL_HOST: String = "ATTURLHost"

        /** `userInfo[ATTContentType]`：响应的 Content-Type。 */
        public const val KEY_CONTENT_TYPE: String = "ATTContentType"

        /** `userInfo[ATTBodyPrefix]`：响应体前缀。 */
        public const val KEY_BODY_PREFIX: String = "ATTBodyPrefix"

        /** `userInfo[ATTRetryAfterMs]`：Retry-After（毫秒）。 */
        public const val KEY_RETRY_AFTER_MS: String = "ATTRetryAfterMs"

        /** `userInfo[ATTPrematureEnd]`：响应体未读完即中断。 */
        public const val KEY_PREMATURE_END: String = "ATTPrematureEnd"
    }
}
