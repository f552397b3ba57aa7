package app.device

/**
 * Reads device properties; SystemPropertyReader answers from Android's system properties.
 */
interface DeviceInfoSource {
    /** The property's value, or an empty string when it is unset or unreadable. */
    fun readSystemProperty(str: String): String
}
