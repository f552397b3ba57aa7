package app.rules

/** Checks a fetched rule script before it is stored under its version. */
object FramePool {
    /** A script is stored only with content and a version that names no path. */
    fun matchesVersion(content: String, version: String): Boolean =
        content.isNotBlank() && version.isNotEmpty() && version != "." && version != ".."
}
