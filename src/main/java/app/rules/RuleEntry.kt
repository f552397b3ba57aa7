/*
 * One configured rule with its id, name, sort value, enabled flag and script version.
 */
package app.rules

data class RuleEntry(
    val id: String,
    val name: String,
    val sort: Int,
    val enabled: Boolean,
    val version: String,
) {
    override fun toString(): String =
        "Rule(id=$id, name=$name, sort=$sort, enabled=$enabled, version=$version)"
}
