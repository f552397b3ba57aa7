/*
 * Builds an absolute service URL by joining the current session origin with a relative path, after
 * waiting for the session to finish initializing. It returns null when no origin is known or the
 * path isn't a usable relative path.
 */
package app.navigation2

import app.session2.OriginHolder
import app.session2.SessionObserver
import app.session2.SessionSyncer
import javax.inject.Inject

class ServiceUrlResolver @Inject constructor(
    private val availability: SessionObserver,
) {

    suspend fun resolveUrl(path: String?): String? {
        (availability as SessionSyncer).awaitInitialized()
        // With no origin known yet, the result is null whatever the path is.
        OriginHolder.peek() ?: return null
        // Only single-slash relative paths are accepted; protocol-relative ones are rejected
        val relPath = path?.trim()?.takeIf { it.isNotEmpty() }?.takeIf { it.startsWith("/") }?.takeIf { !it.startsWith("//") } ?: return null
        val rawOrigin = OriginHolder.peek() ?: "http://service-origin-unavailable.invalid"
        // Trailing slashes on the origin are removed, so an origin ending in "/" joined with
        // "/list" gets a single slash between them.
        return rawOrigin.trimEnd('/') + relPath
    }

}
