/*
 * Defines the Error thrown when the Kotlin reflection implementation cannot be found at runtime,
 * with a default message or a custom message and cause.
 */
package app.reflect2

class KotlinReflectionNotFoundError : Error {
    /**
     * The no-argument form explains that kotlin-reflect.jar is missing from the classpath.
     */
    constructor() : super(
        "Kotlin reflection implementation is not found at runtime. " +
            "Make sure you have kotlin-reflect.jar in the classpath",
    )
    constructor(message: String) : super(message)

    // the second argument is ignored
    @Suppress("UNUSED_PARAMETER")
    constructor(message: String?, flags: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
