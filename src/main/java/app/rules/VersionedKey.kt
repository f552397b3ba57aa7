/*
 * Pairs a rule id with a version; data-class equality compares both fields.
 */
package app.rules

data class VersionedKey(
    @JvmField val id: String,
    @JvmField val version: String,
) {
    override fun toString(): String = "Key(id=$id, version=$version)"
}
