/*
 * Handles the home screen's callbacks from one class, choosing the work by the arity given at
 * construction, and reads or changes the HomeFragment's views, presenter and repositories.
 * Depending on the arity it routes a channel action, swaps in a new channel list while keeping the
 * selected page, locks pager swiping, reapplies night mode, looks up a page fragment or a cached
 * extra list, recolors the tabs and icons, or sets header alpha.
 */
package app.home

import android.content.res.ColorStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.home.indicator.ColorAwareTitle
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ChannelAction
import com.pelrarix.bwandroidvideo.core.model.home.IconPosition
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeContract
import com.pelrarix.bwandroidvideo.ui.feature.home.HomeFragment
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class HomeFragmentCallback(
  private val fragment: HomeFragment,
  private val arity: Int,
) : Function1<Any?, Any?> {

  /**
   * The argument is cast to the type each branch expects, so a value of the wrong type throws
   * ClassCastException.
   */
  override fun invoke(arg: Any?): Any? = when (arity) {
    0 -> {
      val action = arg as ChannelAction
      val h = fragment
      h.appRouteDispatcher.handleChannelAction(h.requireContext(), action, h.viewLifecycleOwner.lifecycleScope)
      Unit
    }
    1 -> {
      val channels = arg as List<Channel>
      val h = fragment
      val presenter = h.presenter
      // An empty list is ignored, so the presenter keeps its previous channels and selection.
      if (channels.isNotEmpty()) {
        // Preserve current page index by matching on channelId
        val prevSelected = presenter.channels.getOrNull(presenter.selectedIndex)
        val prevId = prevSelected?.channelId
        presenter.channels = channels
        // With old channels [a,b,c] and selectedIndex 1, prevId is b's id; for a new list [c,b]
        // the index becomes 1, and if b is gone it falls back to 0.
        val newIndex = channels.indexOfFirst { it.channelId == prevId }.let {
          if (it >= 0) it else 0
        }
        presenter.selectedIndex = newIndex
        (presenter.view as HomeContract.View?)?.showChannels(channels, newIndex)
      }
      Unit
    }
    2 -> {
      val lock = arg as Boolean
      val h = fragment
      // Passing true stops the user from swiping between pages.
      h.binding!!.pager.isUserInputEnabled = !lock
      Unit
    }
    3 -> {
      // The Boolean is only type-checked; the night state comes from buildUiState instead.
      arg as Boolean
      val h = fragment
      h.applyNightMode(h.buildUiState())
      Unit
    }
    4 -> {
      val position = arg as Int
      val h = fragment
      // Null when there is no adapter or no fragment at that position.
      val frag = h.pagerAdapter?.findFragmentAt(position)
      frag
    }
    5 -> {
      val id = arg as String
      val h = fragment
      h.homeRepository.getExtraListCached(id)
    }
    6 -> {
      val isNight = arg as Boolean
      val h = fragment
      val ctx = h.context
      // Without a context only the recoloring is skipped; the header icons below are still
      // refreshed.
      if (ctx != null) {
        val theme = h.headerTheme
        val defaultUnselected = ContextCompat.getColor(ctx, if (isNight) 2131099964 else 2131099965)
        val defaultSelected = ContextCompat.getColor(ctx, if (isNight) 2131099963 else 2131101497)
        // Header theme colors take precedence, and the default for each follows isNight.
        val unselectedColor = theme?.tabUnselectedColor ?: defaultUnselected
        val selectedColor = theme?.tabSelectedColor ?: defaultSelected
        val ch = h.binding!!.channelTabs
        val commonNav = ch.navigator as? CommonNavigator
        commonNav?.titleContainer?.let { container ->
          for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is ColorAwareTitle) {
              child.updateColors(unselectedColor, selectedColor)
            }
          }
        }

        // Update indicator color
        val indicatorColor = theme?.tabSelectedColor
          ?: ContextCompat.getColor(ctx, 2131100835)

        val currentPos = h.binding!!.pager.currentItem
        val nav = h.binding!!.channelTabs.navigator as? CommonNavigator
        val linePagerIndicator = nav?.pagerIndicator as? LinePagerIndicator
        if (linePagerIndicator != null) {
          linePagerIndicator.setColors(indicatorColor)
          // The current position is reported again with zero offset, so the indicator is placed on
          // the current tab again after its color changes.
          h.binding!!.channelTabs.onPageScrolled(currentPos, 0f, 0)
        }

        // Update expand icon tint
        val defaultIconTint = ContextCompat.getColor(
          ctx,
          if (isNight) 2131101389 else 2131101497
        )
        // The tint falls back from iconTintColor to tabUnselectedColor, then to the default for
        // isNight.
        val iconTint = theme?.iconTintColor ?: (theme?.tabUnselectedColor ?: defaultIconTint)
        h.binding!!.channelExpandIcon.imageTintList = ColorStateList.valueOf(iconTint)
      }
      // Refresh channel header icons
      val headerCtrl = h.fabController
      if (headerCtrl != null) {
        // The current pager item indexes the fragment's channels; an out-of-range position gives
        // null and skips the icon refresh.
        val currentChannel = h.channels.getOrNull(h.binding!!.pager.currentItem)
        val uiConfig = currentChannel?.uiConfig
        if (uiConfig != null) {
          val iconRenderer = headerCtrl.iconRenderer
          iconRenderer.renderIcons(headerCtrl.leftIconContainer, IconPosition.LEFT, uiConfig.icons)
          iconRenderer.renderIcons(headerCtrl.rightIconContainer, IconPosition.RIGHT, uiConfig.icons)
          headerCtrl.updateIconMargins()
          headerCtrl.headerBar.applyDefaultProgress()
        }
      }
      Unit
    }
    else -> {
      // Handles every arity above 6, and here the argument must be a Float.
      val alpha = arg as Float
      fragment.currentChannelPage?.setHeaderAlpha(alpha)
      Unit
    }
  }
}
