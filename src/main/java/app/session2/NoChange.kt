package app.session2

/** The held service origin stays as it is. */
data object NoChange : MembershipStatus
