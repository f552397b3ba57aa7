/*
 * Pairs a feed index and its TellaToItem with a candidate kind, and prints them as Target(...).
 */
package app.player4

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

data class PlaybackTarget(
    val index: Int,
    val item: TellaToItem,
    val stage: CandidateKind
) {
    override fun toString(): String = "Target(index=$index, item=$item, stage=$stage)"
}
