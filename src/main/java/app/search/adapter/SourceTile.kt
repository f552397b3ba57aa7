package app.search.adapter

import app.search.SourceChoice

/**
 * One grid tile: the choice handed to the selector, its label and its enabled state.
 */
data class SourceTile(val choice: SourceChoice, val title: String, val isEnabled: Boolean) {
    override fun toString(): String = "Tile(choice=$choice, title=$title, isEnabled=$isEnabled)"
}
