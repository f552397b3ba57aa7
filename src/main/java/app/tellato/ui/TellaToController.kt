/*
 * Bundles the host activity, lifecycle scope, presenter state, episode repository, list and result
 * dispatcher that mergePage reads, plus a mutable handoff slot. Each constructor argument is
 * exposed unchanged as a read-only property.
 */
package app.tellato.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.tellato.TellaToRecommendPresenter
import app.tellato.detail.EpisodeFeedUseCase
import app.sharepost.ActionDispatcher

internal class TellaToController(
    activity: FragmentActivity,
    scope: LifecycleCoroutineScope,
    state: TellaToRecommendPresenter,
    repository: EpisodeFeedUseCase,
    list: RecyclerView,
    onResult: ActionDispatcher,
) {
    val activity = activity
    val scope = scope
    val state = state
    val repository = repository
    val list = list
    val onResult = onResult

    var handoff: TellaToHandoff? = null
}
