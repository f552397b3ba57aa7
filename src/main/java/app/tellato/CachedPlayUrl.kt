/*
 * Pairs a parsed play URL with its expiry and source URL.
 */
package app.tellato

import app.episode.ParsedVideo

internal class CachedPlayUrl(
    val parsed: ParsedVideo,
    val expiresAt: Long,
    val rawUrl: String
)
