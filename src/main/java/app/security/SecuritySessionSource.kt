package app.security

/**
 * The gateway that new security sessions come from: [SecurityApi] answers the challenge and runs
 * the `/api/v1/security/init` handshake (performHandshake) for the session cache.
 */
interface SecuritySessionSource
