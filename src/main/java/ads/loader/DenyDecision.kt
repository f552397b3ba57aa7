/*
 * Deny outcome carrying a short reason such as "frequency".
 */
package ads.loader

data class DenyDecision(val reason: String) : AdDecision {
    override fun toString(): String = "Deny(reason=$reason)"
}
