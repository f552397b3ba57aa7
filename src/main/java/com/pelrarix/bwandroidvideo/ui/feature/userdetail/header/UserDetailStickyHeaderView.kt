package com.pelrarix.bwandroidvideo.ui.feature.userdetail.header

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.pelrarix.bwandroidvideo.databinding.ViewUserDetailStickyBinding
import net.lucode.hackware.magicindicator.MagicIndicator

/** The tab row that stays pinned under the user detail header once the page scrolls up. */
class UserDetailStickyHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = ViewUserDetailStickyBinding.inflate(LayoutInflater.from(context), this, true)

    /** Indicator of the page tabs. */
    val tabs: MagicIndicator get() = binding.udTabs
}
