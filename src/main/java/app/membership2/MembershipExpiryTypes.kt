/*
 * Three MembershipExpiry variants that each carry an optional level name; only ExpireAt also
 * carries a date.
 */
package app.membership2

data class ExpireAt(val levelName: String?, val date: String) : MembershipExpiry

data class LevelOnly(val levelName: String?) : MembershipExpiry

data class Permanent(val levelName: String?) : MembershipExpiry
