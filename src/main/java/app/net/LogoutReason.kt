package app.net

/** Why the session ended: the token expired, another device took the account, or the user left. */
enum class LogoutReason {
    TOKEN_EXPIRED,
    DEVICE_KICKED,
    MANUAL,
}
