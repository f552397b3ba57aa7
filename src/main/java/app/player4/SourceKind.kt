package app.player4

/**
 * Where an item's playable address comes from: a "tk:" ticket, a URL played as given, or one that
 * must be parsed first.
 */
enum class SourceKind {
    TICKET,
    DIRECT,
    PARSE,
}
