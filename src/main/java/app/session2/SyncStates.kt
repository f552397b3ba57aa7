package app.session2

/** What a probe round asks of the held service origin. */
sealed interface MembershipStatus

/** Outcome of one candidate in the endpoint selector's round. */
sealed interface ItemState

/** Outcome of opening a signed domain file: [Opened] or [Rejected]. */
interface DomainFileResult
