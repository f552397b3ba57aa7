/*
 * Holds the metadata for one playback error as an immutable value that Moshi reads and writes
 * through a generated adapter. The three nullable fields at the end default to null, so JSON
 * without them still parses. The companion's string constants are the values the code expects in
 * outcome, fallbackResult and stage.
 */
package com.pelrarix.bwandroidvideo.core.model.playerror

import com.squareup.moshi.JsonClass

/**
 * 再生エラー 1 件分のメタ情報。
 */
@JsonClass(generateAdapter = true)
data class PlaybackErrorRecord(
    val timeMs: Long,
    val videoTitle: String,
    val episodeName: String,
    val sourceName: String,
    val sourceCode: String,
    val kernel: String,
    val code: Int,
    val extra: Int,
    val videoFormat: String,
    val model: String,
    val os: String,
    val appVersion: String,
    val outcome: String,
    /**
     * [RESULT_OK] / [RESULT_FAIL]、または null。
     */
    val fallbackResult: String? = null,
    /**
     * 失敗ステージ：[STAGE_TICKET] / [STAGE_PARSE]、または null。
     */
    val stage: String? = null,
    /**
     * 短いメモ。省略可。
     */
    val detail: String? = null,
) {
    companion object {
        // outcome 値
        const val OUTCOME_SHOW_ERROR = "show_error"
        /**
         * OUTCOME_AUTO_KERNEL and the legacy "auto_ijk" value both count as an automatic kernel
         * switch. Test an outcome with isAutoKernel rather than comparing it to this constant, so
         * records that carry either value are matched.
         */
        const val OUTCOME_AUTO_KERNEL = "auto_kernel"

        /** 後方互換用の旧 outcome 値 */
        const val OUTCOME_AUTO_IJK_LEGACY = "auto_ijk"

        /** この outcome が「オート切替」に該当するか（新旧両方） */
        fun isAutoKernel(outcome: String): Boolean =
            outcome == OUTCOME_AUTO_KERNEL || outcome == OUTCOME_AUTO_IJK_LEGACY
        /**
         * isAutoKernel does not match this value, so a rebuild outcome is never counted as an
         * automatic switch.
         */
        const val OUTCOME_REBUILD = "rebuild"

        // fallbackResult 値
        const val RESULT_OK = "ok"
        const val RESULT_FAIL = "fail"

        // stage 値
        const val STAGE_TICKET = "ticket"
        const val STAGE_PARSE = "parse"
    }
}
