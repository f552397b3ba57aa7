package com.pelrarix.bwandroidvideo.core.model.videodetail

// 播放源数据模型
data class PlaySourceModel(
    val name: String,                            // 播放源名称
    val code: String,                            // 播放源标识
    val parseApi: String,                        // 解析接口
    val parseSecret: Int,                        // 解析数据加密标识
    val subtitleField: String,                   // 字幕字段
    val parseAfterConfigEnable: Boolean,         // 解析后配置开启标识
    val parseKey: String?,                       // 自定义解析key，可为空
    val extraParseApi: String?,                  // 额外解析接口，可为空
    val userAgent: String?,                      // 解析请求UA
    val headers: String?,                        // 解析请求请求头
    val linkFeatures: String?,                   // 链接特征
    val unLinkFeatures: String?,                 // 非链接特征
    val parseAfterConfigFeatures: String?,       // 解析后配置特征
    val parseAfterConfigUserAgent: String?,      // 解析后配置UA
    val parseAfterConfigHeaders: String?,        // 解析后配置请求头
    val episodes: List<EpisodeItem>              // 剧集列表
)
