/*
 * MembershipStatus carrying one origin; data-class equality compares only that origin.
 */
package app.session2

data class Switch(val origin: String) : MembershipStatus
