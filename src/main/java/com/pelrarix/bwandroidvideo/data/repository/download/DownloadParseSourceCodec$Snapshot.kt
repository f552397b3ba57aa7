package com.pelrarix.bwandroidvideo.data.repository.download

import com.squareup.moshi.JsonClass

/**
 * 解析源快照（可 JSON 序列化）
 */
@JsonClass(generateAdapter = true)
data class `DownloadParseSourceCodec$Snapshot`(
    val name: String,
    val code: String,
    val parseApi: String,
    val parseSecret: Int,
    val subtitleField: String,
    val parseAfterConfigEnable: Boolean,
    val parseKey: String?,
    val extraParseApi: String?,
    val userAgent: String?,
    val headers: String?,
    val linkFeatures: String?,
    val unLinkFeatures: String?,
    val parseAfterConfigFeatures: String?,
    val parseAfterConfigUserAgent: String?,
    val parseAfterConfigHeaders: String?,
) {
    // 输出以 Snapshot 为前缀
    override fun toString(): String =
        "Snapshot(name=$name, code=$code, parseApi=$parseApi, parseSecret=$parseSecret, " +
            "subtitleField=$subtitleField, parseAfterConfigEnable=$parseAfterConfigEnable, " +
            "parseKey=$parseKey, extraParseApi=$extraParseApi, userAgent=$userAgent, headers=$headers, " +
            "linkFeatures=$linkFeatures, unLinkFeatures=$unLinkFeatures, " +
            "parseAfterConfigFeatures=$parseAfterConfigFeatures, " +
            "parseAfterConfigUserAgent=$parseAfterConfigUserAgent, " +
            "parseAfterConfigHeaders=$parseAfterConfigHeaders)"
}
