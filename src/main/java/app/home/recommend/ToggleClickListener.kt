/*
 * Handles DailyUpdateViewHolder clicks. Mode 0 selects today, mode 1 selects reservations, and
 * other modes pass the current tab to onRightEntry. Tapping the tab that is already selected does
 * nothing.
 */
package app.home.recommend

import android.view.View

class ToggleClickListener(
    private val holder: DailyUpdateViewHolder,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            if (!holder.todaySelected) {
                // todaySelected is set first so that both onExpandedChange and updateView see the
                // new tab.
                holder.todaySelected = true
                holder.onExpandedChange?.invoke(true)
                holder.updateView(true)
            }
        } else if (mode == 1) {
            if (holder.todaySelected) {
                holder.todaySelected = false
                holder.onExpandedChange?.invoke(false)
                holder.updateView(true)
            }
        } else {
            holder.onRightEntry(holder.todaySelected)
        }
    }
}
