/*
 * Delegates to fetchNow on the interceptor's session source cast to HandshakeClient.
 */
package app.security

internal suspend fun refreshSession(interceptor: SecuritySessionInterceptor) = (interceptor.sessionSource as HandshakeClient).fetchNow()
