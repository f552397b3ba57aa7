/*
 * A single Function0 that returns one of several fragment-backed values, or runs one of several
 * actions, chosen by kind. Unknown kinds build a new PlayerSourceHolder.
 */
package app.tellato

import android.view.View
import app.player4.PlayerSourceHolder
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment

class TellaToRecommendFactory(private val fragment: TellaToRecommendFragment, private val kind: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                // The session state gets a kind 2 factory, so each call to it reads
                // fragment.feedAdapter at that moment.
                TellaToSessionState(
                    viewModel,
                    TellaToRecommendFactory(
                        fragment,
                        2
                    )
                )
            }

            1 -> {
                // Null unless the fragment has a resume position.
                if (fragment.hasResumePosition) fragment.resumePosition else null
            }

            2 -> {
                fragment.feedAdapter
            }

            3 -> {
                // The cast session's resolver (PlayerListener.onCastRequest): a play source to a URL the TV can open.
                app.cast.PlaySourceResolver(fragment.parseService.get(), fragment.ticketResolver)
            }

            4 -> {
                fragment.feedController
            }

            5 -> {
                fragment.viewModel.loadMoreIfNeeded()
                Unit
            }

            6 -> {
                val viewModel = fragment.viewModel
                PlaySourceResolver(
                    fragment.parseService.get(),
                    viewModel.ticketResolver,
                    ReferenceDispatcher(1, viewModel, TellaToRecommendPresenter::class.java, "preresolvedSource", "preresolvedSource(Lcom/pelrarix/bwandroidvideo/core/model/tellato/TellaToItem;)Lcom/pelrarix/bwandroidvideo/data/parser/videodetail/ParsedVideo;", 0, 16)
                )
            }

            7 -> {
                val pager = fragment.feedController
                val current = pager?.holderAt(pager.currentPosition)
                // Seeks the visible card to its own current position. Nothing happens when there
                // is no pager or no holder at that position.
                current?.seekTo(current.playerController.getPosition())
                Unit
            }

            8 -> {
                val binding = fragment.binding!! as FragmentTellaToRecommendBinding
                // Hides the empty view before reloading. Kind 9 reloads without touching the view.
                binding.emptyView.visibility = View.GONE
                fragment.viewModel.loadInitial(refresh = false)
                Unit
            }

            9 -> {
                fragment.viewModel.loadInitial(refresh = false)
                Unit
            }

            // The comment fit's top inset: none given, so the animator measures the status bar.
            10 -> null

            else -> {
                PlayerSourceHolder(
                    fragment.kernelRouter
                )
            }
        }
    }
}
