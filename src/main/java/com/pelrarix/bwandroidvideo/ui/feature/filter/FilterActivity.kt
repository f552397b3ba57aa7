package com.pelrarix.bwandroidvideo.ui.feature.filter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.filter.FilterTabType
import com.pelrarix.bwandroidvideo.databinding.ActivityFilterBinding
import dagger.hilt.android.AndroidEntryPoint
import app.filter.FilterClickListener
import app.filter.FilterPagerAdapter
import app.home.indicator.ChannelIndicatorBinder
import app.home.indicator.IndicatorPageChangeCallback
import app.ui.applyFlatEdgeEffectToPager
import ui.FontWeight

/**
 * Hosts two pager tabs, Filter and Ranking, above a shared tab indicator.
 */
@AndroidEntryPoint
class FilterActivity : Hilt_FilterActivity<ActivityFilterBinding>() {

    var indicatorMediator: IndicatorPageChangeCallback? = null

    override fun createBinding(): ActivityFilterBinding = ActivityFilterBinding.inflate(LayoutInflater.from(this))

    override fun initView() {
        // A missing "type_id" extra falls back to 1, the same default the content fragment uses.
        val typeId = intent.getIntExtra("type_id", 1)
        // "initial_tab" is an ordinal; any out-of-range value, negative included, falls back to
        // FILTER instead of throwing.
        val initialTab = FilterTabType.entries.getOrElse(
            intent.getIntExtra("initial_tab", FilterTabType.FILTER.ordinal),
        ) { FilterTabType.FILTER }
        binding.pager.adapter = FilterPagerAdapter(this, typeId)
        binding.pager.applyFlatEdgeEffectToPager()
        // The channel list order must match FilterTabType order, because initialIndex is taken
        // from the enum ordinal.
        // The binder takes R8's defaults mask: 0x100 shows the indicator line, 0x8000 keeps the
        // built-in tab font, 0x40000 leaves the tabs without icon measuring.
        indicatorMediator = ChannelIndicatorBinder.bind(
            binding.tabIndicator,
            binding.pager,
            listOf(
                Channel(name = getString(R.string.filter_tab_ranking)),
                Channel(name = getString(R.string.filter_tab_filter)),
            ),
            initialTab.ordinal,
            R.color.filter_tab_normal,
            R.color.filter_tab_selected,
            null,
            R.dimen.filter_tab_text_size,
            R.dimen.filter_tab_text_size,
            FontWeight.SEMIBOLD,
            0x100 or 0x8000 or 0x40000,
        )
        // The int tells FilterClickListener which action to run: 0 for back, 1 for search.
        binding.back.setOnClickListener(FilterClickListener(this, 0))
        binding.search.setOnClickListener(FilterClickListener(this, 1))
    }

    override fun onDestroy() {
        // Unregister the callback that bind() returned while the binding is still usable, before
        // super tears the activity down.
        indicatorMediator?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Opens the screen on [initialTab]; without a [typeId] the content tab keeps its default
         * type.
         */
        fun newIntent(context: Context, initialTab: FilterTabType, typeId: Int?): Intent =
            Intent(context, FilterActivity::class.java).apply {
                putExtra("initial_tab", initialTab.ordinal)
                if (typeId != null) putExtra("type_id", typeId)
            }
    }
}
