package app.security

/** 安全会话 */
data class SecuritySession(
    val sessionId: String,
    val signKey: String,
    val policy: SecurityPolicy,
    val signKeyRaw: ByteArray?,
    val bodyKey: ByteArray?,
    val tier: String,
    val securityLevel: String,
    val deviceSignPaths: List<String>,
)
