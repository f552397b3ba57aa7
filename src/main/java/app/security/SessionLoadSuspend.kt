/*
 * Delegates to getOrFetch after casting the source to HandshakeClient; the cast throws for any
 * other type.
 */
package app.security

internal suspend fun loadSession(sessionSource: SessionSource) = (sessionSource as HandshakeClient).getOrFetch()
