package app.util.state

/**
 * Ranking load-more requests (section id to category id) held back while the list is scrolling;
 * the presenter replays them once the list settles.
 */
class SelectionState {
    var isScrolling = false
    val pending = mutableListOf<Pair<Int, Int>>()
}
