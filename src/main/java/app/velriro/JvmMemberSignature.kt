package app.velriro

/**
 * One member's JVM signature as a single string (a name joined to its descriptor), compared by
 * value so it can key a map of members.
 */
data class JvmMemberSignature(val signature: String)
