/*
 * MembershipStatus that wraps another status in then; equality compares that status.
 */
package app.session2

data class Race(val then: MembershipStatus) : MembershipStatus
