package app.tellato.handoff

/** Which way a playing short drama is handed over: from the feed to the detail page, or back. */
enum class HandoffDirection {
    TO_DETAIL,
    TO_FEED,
}
