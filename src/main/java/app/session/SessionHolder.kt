package app.session

import app.security.SecuritySession

/**
 * A cached handshake result: the session (null while the policy is off), the time it expires and
 * the earlier time a background refresh starts, both in clock milliseconds.
 */
data class SessionHolder(
    val value: SecuritySession?,
    val expiresAt: Long,
    val refreshAt: Long,
)
