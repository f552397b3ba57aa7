/*
 * Handles auto-advance in the feed. bindHolder decides whether to stay on the current item or to
 * post a CallbackDispatcher after 1500 ms. A touch-down or a loss of window focus removes the
 * posted task through cancelPending. watchState records the last series id and how many series
 * were seen.
 */
package app.tellato

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.network.CallbackDispatcher as BinderCallback
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

class TellaToBinder(
    val recyclerView: RecyclerView,
    val visibilityCheck: TellaToScrollPredicate,
    val onDone: TellaToScrollPredicate,
) {
    /**
     * The posted advance task, kept so that cancelPending can remove it.
     */
    var pendingTask: CallbackDispatcher? = null
    var currentHolder: TellaToFeedViewHolder? = null
    val watchState = MultiCallbackAdapter(0)
    val hideTask = BinderCallback(this, 1)

    val touchListener = TouchDownListener(this)

    val focusListener = WindowFocusListener(this, 0)

    /**
     * Kotlin runs initialisers in declaration order, so both listeners have to be declared above
     * this block or null would be registered.
     */
    init {
        recyclerView.addOnItemTouchListener(touchListener)
        recyclerView.viewTreeObserver.addOnWindowFocusChangeListener(focusListener)
    }

    /** Cancels the pending auto-advance, if any. */
    fun cancelPending() {
        pendingTask?.let(recyclerView::removeCallbacks)
        pendingTask = null
    }

    fun bindHolder(holder: TellaToFeedViewHolder, coverUrl: String?) {
        val pos = holder.bindingAdapterPosition
        // The holder is not bound to a position.
        if (pos == RecyclerView.NO_POSITION) return
        // A failed visibility check returns before cancelPending, so an advance that is already
        // posted stays.
        if (visibilityCheck(holder) != true) return

        val adapter = recyclerView.adapter
        // At pos 4 with itemCount 5, hasNext is false.
        val hasNext = pos + 1 < (adapter?.itemCount ?: 0)
        val item: TellaToItem = holder.currentItem ?: return

        val seriesId = item.id
        val suppressed = holder.suppressAutoplay
        val state = watchState
        // Counts each series once, when its id first differs from the last one seen.
        if (seriesId != state.target as Long?) {
            state.target = seriesId
            state.id++
        }

        // Advance only when a next item exists, autoplay is not suppressed and fewer than three series were counted.
        val requirement = if (hasNext && !suppressed && state.id < 3) {
            MembershipRequirement.ADVANCE
        } else {
            MembershipRequirement.STAY
        }

        val hint = holder.itemView.findViewById<TextView>(R.id.idCastLabel)
        // Cancelling before either branch keeps at most one advance posted.
        cancelPending()

        if (requirement == MembershipRequirement.STAY) {
            // A null or blank coverUrl falls back to the watched-full string.
            hint?.text = coverUrl?.takeUnless { it.isBlank() }
                ?: recyclerView.context.getString(R.string.short_drama_watched_full)
            return
        }

        hint?.setText(R.string.short_drama_watched_full_advancing)
        val advance = CallbackDispatcher(this, holder, 1)
        pendingTask = advance
        recyclerView.postDelayed(advance, DELAY_ADVANCE_MS)
    }

    companion object {
        private const val DELAY_ADVANCE_MS = 1_500L
    }
}
