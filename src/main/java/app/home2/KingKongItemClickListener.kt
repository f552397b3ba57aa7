/*
 * Forwards a click on a view to the given HomeClickLambda with the bound item; each branch of kind
 * (0, 1 or any other value) calls the lambda with that same item.
 */
package app.home2

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.KingKongItem
import app.home.channel.HomeClickLambda

internal class KingKongItemClickListener(
    private val onClick: HomeClickLambda,
    private val item: KingKongItem,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                onClick(item)
            }
            1 -> {
                onClick(item)
            }
            else -> {
                onClick(item)
            }
        }
    }
}
