package app.tellato

/** What the feed does when a card has been watched to the end: move on to the next one or stay. */
enum class MembershipRequirement {
    ADVANCE,
    STAY,
}
