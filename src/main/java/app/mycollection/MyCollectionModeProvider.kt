/*
 * Acts as a lambda whose action code picks the work. Action 0 reads the collection mode from the
 * intent's extra_mode string. Any other action removes the selected items and returns Unit.
 */
package app.mycollection

import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity
import mycollection.state.CollectionMode

class MyCollectionModeProvider(
    private val activity: MyCollectionActivity,
    private val action: Int
) : () -> Any {
    override fun invoke(): Any {
        when (action) {
            // Falls back to STANDALONE when the extra is missing or unknown.
            0 -> return runCatching {
                CollectionMode.valueOf(activity.intent.getStringExtra("extra_mode").orEmpty())
            }.getOrDefault(CollectionMode.STANDALONE)

            else -> activity.presenter.removeSelected()
        }
        return Unit
    }
}
