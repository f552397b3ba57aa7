/*
 * Shows a daily-update row with two tabs, one listing today's cards and one listing reservation
 * cards, plus a date selector that appears only on the today tab. The bound DailyUpdateRecommend
 * lives in state and the chosen tab in todaySelected. ToggleClickListener changes the tab and then
 * calls updateView(true), which works out tab visibility, colours, the right entry text, the
 * highlighted date and which card adapter the list uses. A date tap does not change cards here; it
 * sends the recommend id and a yyyy-MM-dd date to onCardClick, and the highlight follows
 * currentState.date the next time updateView runs.
 */
package app.home.recommend

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.DispatchLambda
import app.home.DailyUpdateRecommend
import app.home.channel.AdViewBinder
import app.home.channel.HomeClickLambda
import app.recycler.RecyclerViewConfigurer
import com.pelrarix.bwandroidvideo.core.model.DateItem
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyUpdateBinding
import java.text.SimpleDateFormat
import java.util.Locale

class DailyUpdateViewHolder(
    val binding: ItemRecommendDailyUpdateBinding,
    onClick: HomeClickLambda,
    onFollow: HomeClickLambda,
    onReserve: HomeClickLambda,
    val onRightEntry: HomeClickLambda,
    val onCardClick: AdViewBinder
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Both card adapters are built once per holder, and updateView swaps them onto cardList.
     */
    private val todayAdapter = TodayCardAdapter(onClick, onFollow)
    private val reservationAdapter = ReservationCardAdapter(onClick, onReserve)
    private val dateAdapter = DateAdapter(::onDateSelected)
    /**
     * Must be set before updateView or onDateSelected does anything, since both return early while
     * it is null.
     */
    internal var state: DailyUpdateRecommend? = null
    var todaySelected = true
    private var selectedDateId = -1L
    /**
     * ToggleClickListener calls this with the new todaySelected value after changing it and before
     * redrawing.
     */
    var onExpandedChange: DispatchLambda? = null

    init {
        RecyclerViewConfigurer.setup(binding.cardList, null, 4, 26)
        RecyclerViewConfigurer.setup(binding.dateSelector, null, 7, 18)
        binding.dateSelector.adapter = dateAdapter
        // The date row holds the 13 days around today, with today selected.
        dateAdapter.dates = DateItem.generate13Days()
        // coerceAtLeast(0) falls back to the first day when no generated item is marked selected.
        dateAdapter.selectedIndex = dateAdapter.dates.indexOfFirst { it.isSelected }.coerceAtLeast(0)
        // Mode 0 selects today, mode 1 selects reservations, and mode 2 forwards to onRightEntry.
        binding.tabToday.setOnClickListener(ToggleClickListener(this, 0))
        binding.tabReservation.setOnClickListener(ToggleClickListener(this, 1))
        binding.rightEntry.setOnClickListener(ToggleClickListener(this, 2))
    }

    fun updateView(notify: Boolean) {
        val currentState = state ?: return
        val context = binding.root.context
        val todayCards = currentState.todayUpdate
        val reservationCards = currentState.newReservation
        
        // 标签可见性切换逻辑
        binding.tabToday.visibility = if (todayCards.isEmpty() && !todaySelected) View.GONE else View.VISIBLE
        binding.tabReservation.visibility = if (reservationCards.isEmpty() && todaySelected) View.GONE else View.VISIBLE
        
        // The selected tab takes the first colour and the other tab takes the second.
        binding.tabToday.setTextColor(ContextCompat.getColor(context, if (todaySelected) 2131101385 else 2131101390))
        binding.tabReservation.setTextColor(ContextCompat.getColor(context, if (!todaySelected) 2131101385 else 2131101390))
        
        binding.rightEntry.text = context.getString(if (todaySelected) R.string.recommend_daily_update_calendar else R.string.recommend_daily_update_rank)
        binding.dateSelector.visibility = if (todaySelected) View.VISIBLE else View.GONE
        // The row highlights, in view, the day whose cards are shown, whichever holder took the date tap.
        val shownDate = dateAdapter.dates.indexOfFirst { if (currentState.date == null) it.isToday else dateFormat.format(it.date) == currentState.date }
        // A result of -1 (no date matches) leaves the highlight as it is, and the row redraws and
        // scrolls only when the matched day differs from the current highlight.
        if (shownDate >= 0 && shownDate != dateAdapter.selectedIndex) {
            dateAdapter.selectedIndex = shownDate
            dateAdapter.notifyDataSetChanged()
            binding.dateSelector.scrollToPosition(shownDate)
        }
        
        if (todaySelected) {
            // The adapter is reassigned only on a real tab change, so repeated updates on the same
            // tab just replace its items.
            if (binding.cardList.adapter != todayAdapter) {
                binding.cardList.adapter = todayAdapter
            }
            todayAdapter.setItems(todayCards)
        } else {
            if (binding.cardList.adapter != reservationAdapter) {
                binding.cardList.adapter = reservationAdapter
            }
            reservationAdapter.setItems(reservationCards)
        }
        // Tab switches pass true, so the newly shown list starts at its first card.
        if (notify) {
            binding.cardList.scrollToPosition(0)
        }
    }

    /** A date tap asks the card callback for that day's updates; taps before state is bound are ignored. */
    private fun onDateSelected(item: DateItem) {
        val current = state ?: return
        onCardClick(current.recommendId, dateFormat.format(item.date))
    }

    companion object {
        /**
         * One shared formatter makes outgoing tap dates and the match against currentState.date
         * use the same text form; Locale.US keeps the digits the same on every device locale.
         */
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    }
}
