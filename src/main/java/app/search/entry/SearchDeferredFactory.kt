/*
 * Deferred action whose kind selects what invoke does and returns, from presenter calls to newly
 * built objects. Callers get Any and must cast it to that branch's result.
 */
package app.search.entry

import app.ads2.SearchBannerHolder
import app.confirm.ConfirmDialog
import app.confirm.BWConfirmSpec
import app.search.SiteKey
import app.search.injection.SearchTypePagerAdapter
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ActivitySearchBinding
import com.pelrarix.bwandroidvideo.ui.feature.search.SearchActivity

class SearchDeferredFactory(private val activity: SearchActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return activity.run {
                presenter.onCancel()
            }
            // The overlay and keyboard are dismissed before the presenter handles the entry icon
            // tap.
            1 -> return activity.run {
                hideSearchOverlay()
                binding.topBar.run {
                    clearFocusAndHideKeyboard()
                    presenter.onEntryIconClick()
                }
            }
            // Confirming builds kind 5 of this factory, which clears history. Cancel has no extra
            // action, so the dialog only closes.
            2 -> return activity.run {
                ConfirmDialog(
                    this,
                    BWConfirmSpec(
                        title = getString(R.string.history_clear_title),
                        message = getString(R.string.history_clear_message),
                        confirmText = getString(R.string.delete),
                        cancelText = getString(R.string.cancel),
                        onConfirm = { SearchDeferredFactory(this, 5).invoke() },
                        onCancel = null
                    )
                ).show()
            }
            3 -> return activity
            4 -> return activity.run {
                SearchBannerHolder(navigator)
            }
            5 -> return activity.run {
                presenter.clearHistory()
            }
            else -> return activity.run {
                SearchTypePagerAdapter(this).apply {
                    source = SiteKey
                    items = emptyList()
                }
            }
        }
    }
}
