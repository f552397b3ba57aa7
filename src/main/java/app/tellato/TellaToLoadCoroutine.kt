/*
 * Resolves the play URL for a feed item and hands the URL and headers to the view holder, but only
 * if the holder still shows the expected item and is still resolving. A failure that is not a
 * cancellation goes to the retry helper, which re-resolves once per item and episode for error
 * code 4805. Other failures record a description in the player's recovery state. The holder then
 * either tries its next source or shows the error, and the error message, if any, is also shown as
 * a custom toast.
 */
package app.tellato

import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

import errors.HandledException
import kotlinx.coroutines.launch
import app.playback.error.ErrorMessages
import app.episode.AdLoadException
import app.episode.CancelledError
import app.common.helpers.ToastHelper

import java.util.concurrent.CancellationException

class TellaToLoadCoroutine(
    private val holder: TellaToFeedViewHolder,
    private val item: TellaToItem,
    private val expectedItem: TellaToItem,
) {
    suspend fun load() {
        val result = holder.sourceResolver.resolvePlayUrl(item)
        if (result.isSuccess) {
            val data = result.getOrThrow()
            // The holder may have been rebound or moved on while the suspend call ran; a stale
            // result is dropped.
            if (holder.currentItem === expectedItem && holder.playState == LoadState.RESOLVING) {
                holder.onSourceLoaded(data.url, data.headers)
            }
        }

        val e = result.exceptionOrNull()
        // The Kotlin coroutine CancellationException is this Java type, so coroutine cancellation
        // is never treated as a load failure.
        if (e != null && e !is CancellationException) {
            val cancelled = e is CancelledError
            if (!cancelled && holder.currentItem === expectedItem && holder.playState == LoadState.RESOLVING) {
                val host = holder.listener as FragmentItemCallback
                val helper = host.fragment.retryHelper
                val current = holder.currentItem
                val retried: Boolean
                if (current != null) {
                    val episode = holder.currentEpisodeIndex
                    val code = (e as? AdLoadException)?.code
                    val id = current.id
                    val retryKeys = helper.retryKeys
                    // Error 4805 is retried once per item and episode; at most 64 keys are remembered
                    val added: Boolean
                    if (code == null || code != 4805) {
                        added = false
                    } else {
                        val keys = retryKeys.keys
                        // The set is capped at 64 by evicting the element its iterator yields
                        // first before adding.
                        if (keys.size >= 64) {
                            keys.remove(keys.first())
                        }
                        // The key joins item id and episode, for example "abc:3"; add returns
                        // false when the key is already present, so the same pair is not retried
                        // twice.
                        added = keys.add("$id:$episode")
                    }
                    if (added) {
                        val onRetried = RetryCallback(0, holder, current, helper)
                        val retrier = helper.retrier
                        // The re-resolution is launched in the retrier's own scope, and load does
                        // not wait for it.
                        retrier.scope.launch {
                            retrier.resolveAgain(current, episode, onRetried)
                        }
                        retried = true
                    } else {
                        retried = false
                    }
                } else {
                    retried = false
                }

                if (!retried) {
                    val isApiError = e is AdLoadException
                    if (!isApiError && e !is HandledException && !cancelled) {
                        val description = ErrorMessages.describe(e)
                        // The card's playback retry state carries the error.
                        val state = holder.playerController.recoveryHandler.state
                        // The state is reset before the error fields are set, marking an error
                        // with zero attempts and the description.
                        state.reset()
                        state.hasError = true
                        state.attempts = 0
                        state.message = description
                    }

                    // Only AdLoadException carries a display message; a blank one counts as none.
                    var msg = (if (isApiError) e as AdLoadException else null)?.displayMessage
                    if (msg != null && msg.isBlank()) {
                        msg = null
                    }

                    // With a message the error is always shown; without one, switching to the next
                    // untried source of the episode is tried first and the error is shown only if that fails.
                    if (msg != null || !holder.tryNextSource()) {
                        // With no message the error is shown with an empty string.
                        holder.showError(msg.orEmpty())
                        if (msg != null && !msg.isBlank()) {
                            val context = host.fragment.context
                            // A fragment that is no longer attached has no context, and then no
                            // toast is shown.
                            if (context != null) {
                                val view = LayoutInflater.from(context).inflate(2131559340, null, false)
                                val offset = ToastHelper.bindMessage(
                                    view.findViewById<TextView>(2131365965),
                                    msg,
                                    context,
                                    2131165329,
                                )
                                val toast = Toast(context.applicationContext)
                                toast.view = view
                                // The offset returned by bindMessage is passed through to the show
                                // call.
                                ToastHelper.show(toast, 0, 81, 0, offset)
                            }
                        }
                    }
                }
            }
        }
    }
}
