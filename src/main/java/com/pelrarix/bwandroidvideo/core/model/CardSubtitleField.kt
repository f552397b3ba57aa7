package com.pelrarix.bwandroidvideo.core.model

/**
 * 卡片副标题可用字段枚举。
 *
 * |属性||
 * |--|--|
 * |`key` `category`|类别|
 * |`key` `year`|年份|
 * |`key` `area`|地区|
 * |`key` `blurb`|短语|
 * |`key` `update`|更新状态|
 * |`key` `score`|评分|
 * |`key` `actors`|演员|
 * |`key` `follow`|追剧|
 */
enum class CardSubtitleField(val key: String) {
    CATEGORY("category"),
    YEAR("year"),
    AREA("area"),
    BLURB("blurb"),
    UPDATE("update"),
    SCORE("score"),
    ACTORS("actors"),
    FOLLOW("follow");

    companion object {
        /** 按 [key] 查找字段（去除首尾空白、忽略大小写）；空或未知时返回 `null` */
        fun fromKey(raw: String?): CardSubtitleField? {
            // Null and whitespace-only input both become an empty key, and " Score " becomes
            // "score".
            val key = raw?.trim()?.lowercase()?.orEmpty().orEmpty()
            if (key.isEmpty()) return null
            // Every key is distinct, so at most one entry can match.
            return entries.firstOrNull { it.key == key }
        }
    }
}
