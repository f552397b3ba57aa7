package app.download.select

/** How the episode picker lays out its cells: a grid of numbers or a list of titles. */
enum class EpisodeLayoutMode {
    GRID,
    LINEAR,
}
