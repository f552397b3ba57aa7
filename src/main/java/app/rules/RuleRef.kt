/*
 * A DefaultSource that points at a rule by its id.
 */
package app.rules

data class RuleRef(
    @JvmField val id: String,
) : DefaultSource {
    override fun toString(): String = "OfRule(id=$id)"
}
