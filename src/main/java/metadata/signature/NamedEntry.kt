package metadata.signature

import kotlin.reflect.jvm.internal.impl.name.Name
import app.reflect5.ClassElement

/**
 * Entry identified by its [name] alone; [value] takes no part in equality.
 */
class NamedEntry(
    val name: Name,
    val value: ClassElement?,
) {
    override fun equals(other: Any?): Boolean = other is NamedEntry && name == other.name

    /**
     * Hashes only the name to match equals, so a set keeps one entry per name.
     */
    override fun hashCode(): Int = name.hashCode()
}
