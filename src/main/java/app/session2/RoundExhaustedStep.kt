/*
 * MembershipStatus whose toString prints the RoundExhausted name with the same fields.
 */
package app.session2

data class RoundExhaustedStep(val origin: String, val backoffMillis: Long) : MembershipStatus {

    override fun toString(): String = "RoundExhausted(origin=$origin, backoffMillis=$backoffMillis)"
}
