package app.profile.card

/** Where an entry card's text sits: the first of the three cards at the start, then centre, then end. */
enum class CardAlignment {
    START,
    CENTER,
    END,
}
