package ui.discover

/** Side of a poster card the carousel has moved it to; CENTER is the card in focus. */
enum class PosterAlignment {
    LEFT,
    CENTER,
    RIGHT,
}
