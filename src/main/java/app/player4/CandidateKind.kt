package app.player4

/** What the preloader still has to do for a feed item: resolve its play url, fetch its ticket, or cache its media. */
enum class CandidateKind {
    RESOLVE,
    TICKET,
    MEDIA,
}
