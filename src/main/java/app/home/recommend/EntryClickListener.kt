package app.home.recommend

import android.view.View
import app.home.channel.HomeClickLambda

/**
 * Forwards a click on a row to [target] with the row's [item]; [kind] only tells the rows apart.
 */
class EntryClickListener(
    val target: HomeClickLambda,
    val item: Any?,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        target(item)
    }
}
