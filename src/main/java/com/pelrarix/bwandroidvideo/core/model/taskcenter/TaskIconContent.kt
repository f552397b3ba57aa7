package com.pelrarix.bwandroidvideo.core.model.taskcenter

/**
 * 任务图标内容类型
 *
 * 原始值可能：
 * - URL（http开头）→ Image
 * - 相对路径（/开头）→ 拼接 baseUrl 后为 Image
 * - 其他 → Text
 */
sealed class TaskIconContent {
    // 远程图片 URL（相对路径已拼好 baseUrl）
    data class Image(val url: String) : TaskIconContent()

    // 文本简写
    data class Text(val value: String) : TaskIconContent()

    companion object {
        fun parse(raw: String, baseUrl: String): TaskIconContent {
            return when {
                // Any prefix "http" matches, so https values also stay as given.
                raw.startsWith("http") -> Image(raw)
                // Trimming avoids a double slash: base "x/" plus "/i.png" gives "x/i.png".
                raw.startsWith("/") -> Image(baseUrl.trimEnd('/') + raw)
                else -> Text(raw)
            }
        }
    }
}
