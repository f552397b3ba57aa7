package app.suppress

import java.lang.reflect.Method

internal object SuppressedMethods {
    /**
     * `Throwable.addSuppressed` method if available, `null` if not.
     */
    val addSuppressedMethod: Method?

    init {
        // methods lists public members only, inherited ones included.
        val throwableMethods = Throwable::class.java.methods
        addSuppressedMethod = throwableMethods
            .firstOrNull {
                // Matches only the overload taking exactly one Throwable argument; without it the
                // field stays null.
                it.name == "addSuppressed" &&
                    it.parameterTypes.size == 1 &&
                    it.parameterTypes[0] === Throwable::class.java
            }
        // The getSuppressed lookup result is not kept.
        throwableMethods
            .firstOrNull { it.name == "getSuppressed" }
    }
}
