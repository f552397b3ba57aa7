package dialog.panel

import android.content.DialogInterface
import app.player2.SeriesSheet
import app.tellato.detail2.CommentFitCoordinator

/**
 * Variant 20 of [OnDismissHandler]'s R8 merge: the short-drama detail's series sheet, whose presenter
 * and card (comment-fit helper, adapter observer, series recommend presenter) the rebuilt SeriesSheet
 * gives another shape; it sets its own dismiss listener, so nothing builds this variant yet.
 */
class OnDismissHandlerScreens(val target: Any, val variant: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        when (variant) {
            20 -> {
                val sheet = target as SeriesSheet
                val host = sheet.presenter
                val card = host.controller
                // Detach the panel and finish the comment-fit request before unregistering the
                // adapter observer and resetting.
                card.seriesPanel = null
                CommentFitCoordinator.finishRequest(card.commentFitHelper, host.itemHandler)
                val adapter = card.registeredAdapter
                // Unregister only if an adapter was registered; nulling it makes a repeated
                // dismiss skip this.
                if (adapter != null) {
                    adapter.unregisterAdapterDataObserver(card.adapterObserver)
                }
                card.registeredAdapter = null
                card.seriesRecommendPresenter.detach()
            }
        }
    }
}
