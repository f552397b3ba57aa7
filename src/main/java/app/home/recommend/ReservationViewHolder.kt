package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyReservationCardBinding

/** Row of ReservationCardAdapter; the adapter binds every field through [binding]. */
class ReservationViewHolder(val binding: ItemRecommendDailyReservationCardBinding) : RecyclerView.ViewHolder(binding.root)
