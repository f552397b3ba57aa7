package app.tellato.detail2

/** The actions of a card's action column, in the order a plan lists them. */
enum class TellaToAction {
    LIKE,
    COMMENT,
    SOURCE,
    FOLLOW,
    SHARE,
}
