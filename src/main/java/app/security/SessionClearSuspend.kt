/*
 * Delegates to fetchWithFallback on the interceptor's session source, which must be a
 * HandshakeClient.
 */
package app.security

internal suspend fun clearSession(interceptor: SecuritySessionInterceptor) = (interceptor.sessionSource as HandshakeClient).fetchWithFallback()
