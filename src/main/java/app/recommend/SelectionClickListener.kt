package app.recommend

import android.view.View
import app.dispatch.DispatchLambda
import l8.h
import video.player.holder.PlayerHolder

/** View 監聽：0 → 關閉對話框；其他 → 收集勾選的項目並回呼。 */
class SelectionClickListener(
    private val holder: PlayerHolder,
    private val event: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (event) {
            0 -> ((holder.owner as h)).dismiss()
            else -> {
                @Suppress("UNCHECKED_CAST")
                val checkedFilters = holder.state as LinkedHashSet<SelectionEntry>
                // With nothing checked, the callback is never invoked.
                if (checkedFilters.isNotEmpty()) {
                    val onConfirm = holder.extra as DispatchLambda
                    // Filtering over entries returns items in declaration order, not in the order
                    // they were checked.
                    onConfirm(SelectionEntry.entries.filter { it in checkedFilters })
                }
            }
        }
    }
}
