package binding

/**
 * A JVM member as one string: a method's name followed by its descriptor, or a field's name and
 * descriptor joined by '#'.
 */
data class MemberSignature(val signature: String)
