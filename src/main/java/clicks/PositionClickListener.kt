package clicks

import android.view.View
import app.player2.EpisodeNumberAdapter

/**
 * Click listener that reports a fixed adapter position to its target; [kind] selects the target.
 * Kind 10: an [EpisodeNumberAdapter] row, whose position is passed to the adapter's onSelect.
 */
class PositionClickListener(
    private val target: Any,
    private val position: Int,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            10 -> (target as EpisodeNumberAdapter).onSelect(position)
            else -> throw IllegalStateException("unknown kind $kind")
        }
    }
}
