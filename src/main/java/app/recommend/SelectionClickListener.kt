/*
 * Reads its state from the shared PlayerHolder at click time: event 0 casts holder.p0 to
 * BottomSheetDialog, other events cast holder.p2 and holder.p3, so a value of another type throws
 * ClassCastException.
 */
package app.recommend

import android.view.View
import app.dispatch.DispatchLambda
import com.google.android.material.bottomsheet.BottomSheetDialog
import uninterested.UninterestedReason
import video.player.holder.PlayerHolder

/** View 監聽：0 → 關閉對話框；其他 → 收集勾選的項目並回呼。 */
class SelectionClickListener(
    private val holder: PlayerHolder,
    private val event: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (event) {
            0 -> ((holder.p0 as BottomSheetDialog)).dismiss()
            else -> {
                @Suppress("UNCHECKED_CAST")
                val checkedFilters = holder.p3 as LinkedHashSet<UninterestedReason>
                // With nothing checked, no callback is made.
                if (checkedFilters.isNotEmpty()) {
                    val onConfirm = holder.p2 as DispatchLambda
                    // Filtering the enum entries gives the reasons in declaration order, not check
                    // order: if the set holds the third entry and then the first, the callback
                    // gets the first, then the third.
                    onConfirm(UninterestedReason.entries.filter { it in checkedFilters })
                }
            }
        }
    }
}
