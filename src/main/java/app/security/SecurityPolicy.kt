package app.security

/** How the server wants requests signed and responses encrypted for this session. */
enum class SecurityPolicy {
    ENFORCE,
    OBSERVE,
    OFF,
}
