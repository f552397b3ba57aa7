/*
 * Turns a nullable watermark DTO into the domain config. It falls back to DISABLED when the DTO is
 * missing, not enabled, of unknown type, or has content that the text or image helper rejects by
 * returning null. Type, size and scope strings are trimmed before matching, and opacity is clamped
 * and scaled to alpha.
 */
package watermark

import com.pelrarix.bwandroidvideo.core.model.watermark.PlayerWatermarkConfig
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkContent
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkScope
import com.pelrarix.bwandroidvideo.core.model.watermark.WatermarkSize
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerWatermarkDto

/**
 * 纯 DTO → 域模型映射，**零 I/O**。
 *
 *  1. 未启用、类型未知或内容无效时返回 [PlayerWatermarkConfig.DISABLED]。
 *  2. 图片只接受站内相对路径（单个 `/` 开头）或 http/https 地址，且不得含空白。
 *  3. 文字去首尾空白，最多保留 12 个码点。
 *
 * opacity 0‑100 整数（缺省 60）÷ 100.0f。
 */
object WatermarkMapper {

    fun toConfig(dto: PlayerWatermarkDto?): PlayerWatermarkConfig {
        if (dto == null || dto.enabled != true) return PlayerWatermarkConfig.DISABLED

        val content = when (dto.type?.trim()?.lowercase()) {
            "text" -> textContent(dto.text)
            "image" -> imageContent(dto.imageUrl)
            else -> null
        } ?: return PlayerWatermarkConfig.DISABLED

        // Missing opacity defaults to 60 and values are clamped: 150 → 100 → alpha 1.0, −5 → 0 →
        // 0.0, null → 60 → 0.6.
        val opacityInt = (dto.opacity ?: 60).coerceIn(0, 100)

        // A missing or unrecognised size falls back to MEDIUM instead of disabling the watermark.
        val style = when (dto.size?.trim()?.lowercase()) {
            "small" -> WatermarkSize.SMALL
            "large" -> WatermarkSize.LARGE
            else -> WatermarkSize.MEDIUM
        }

        // A scope must equal an entry's wire value exactly after trimming, case included. Unknown
        // scopes are dropped and duplicates collapse into the set.
        val scopeSet = (dto.scopes ?: emptyList())
            .mapNotNull { raw ->
                WatermarkScope.entries.firstOrNull { it.wire == raw.trim() }
            }
            .toSet()

        return PlayerWatermarkConfig(
            content = content,
            alpha = opacityInt / 100f,
            size = style,
            scopes = scopeSet,
        )
    }

    // ── 内容解析 ────────────────────────────────────────────────────

    private fun imageContent(imageUrl: String?): WatermarkContent? {
        val url = imageUrl?.trim() ?: return null
        if (url.isEmpty()) return null
        // Whitespace anywhere inside the URL rejects it; it is not stripped.
        if (url.any { it.isWhitespace() }) return null
        val lower = url.lowercase()
        val ok = when {
            // 只允许站内相对路径，禁止协议相对 //
            url.startsWith("/") && !url.startsWith("//") -> true
            // The scheme check uses the lowercased copy, but the returned URL keeps its original
            // case.
            lower.startsWith("http://") -> true
            lower.startsWith("https://") -> true
            else -> false
        }
        return if (ok) WatermarkContent.Image(url) else null
    }

    private fun textContent(text: String?): WatermarkContent? {
        // 去首尾空白；超过 12 个码点时截断
        val safe = text?.trim() ?: return null
        if (safe.isEmpty()) return null
        // Counts code points, not UTF-16 chars, so a surrogate pair counts once and is never
        // split; for example, a 15-code-point string keeps its first 12.
        val limited = if (safe.codePointCount(0, safe.length) > 12) {
            safe.substring(0, safe.offsetByCodePoints(0, 12))
        } else {
            safe
        }
        return WatermarkContent.Text(limited)
    }
}
