package app.session2

/**
 * Why a domain file was refused. [code] is the code the native opener returns in place of a file.
 */
enum class AuthException(val code: String) {
    /** The opened text does not have the expected fields. */
    D01("D01"),

    /** The native opener is not available. */
    D02("D02"),

    /** The file is not valid at the current time. */
    D05("D05"),
}
