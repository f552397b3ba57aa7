/*
 * Routes every More sheet callback through one function object whose kind picks the handler: 0
 * sleep option index, 1 final rate, 2 custom sleep minutes, 3 live rate, 4 grid item, 5 repeat
 * index, and any other kind a skip config. The argument is cast to that kind's type, so a
 * mismatched or null argument throws. Most handlers write the choice into sheet.state, forward it
 * to sheet.actions, then dismiss. Grid selections instead push sub-pages, wired back to new
 * handlers of the right kind.
 */
package app.navigation3

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.skip.SkipIntroOutroConfig
import player.sleeptimer.ActiveState

internal class SheetActionHandler(private val sheet: MoreBottomSheet, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> onSleepOptionSelected(p0 as Int)
            1 -> onRateChanged(p0 as Float)
            2 -> onSleepTimerSet(p0 as Int)
            3 -> onRateChangedLive(p0 as Float)
            4 -> onItemSelected(p0 as GridItem)
            5 -> onOptionSelected(p0 as Int)
            else -> onApply(p0 as SkipIntroOutroConfig)
        }
    }

    private fun onOptionSelected(index: Int) {
        // An index outside NavigationModes.modes returns without changing anything. Position i in
        // the repeat labels is treated as modes[i], so the two lists must stay in the same order.
        val option = NavigationModes.modes.getOrNull(index) as app.preferences.LoopMode? ?: return
        sheet.state.loopMode = option
        sheet.actions.onRepeatChanged(option)
        sheet.dismissSheet()
    }

    private fun onItemSelected(item: GridItem) {
        when (item) {
            GridItem.QUALITY -> { sheet.dismissSheet(sheet.actions.onQuality) }
            GridItem.SKIP_INTRO_OUTRO -> {
                val config = sheet.state.skipConfig
                sheet.pushPage(SkipIntroOutroView(
                    context = sheet.context, config = config,
                    onApply = SheetActionHandler(sheet, 6),
                    onCancel = NavigatorTask(sheet, 1),
                ))
            }
            GridItem.SLEEP_TIMER -> {
                val options = SleepOptions.options
                val activeOpt = sheet.state.sleepOption
                val labels = listOf(
                    sheet.context.getString(R.string.player_loop_none),
                    sheet.context.getString(R.string.player_speed_current),
                    sheet.context.getString(R.string.player_sleep_end_of),
                    sheet.context.getString(R.string.player_sleep_custom),
                )
                val trailing = if (SleepOptions.indexOfOption(activeOpt) == options.size) {
                    sheet.context.getString(R.string.player_sleep_custom_active, describe(sheet.context, activeOpt))
                } else { sheet.context.getString(R.string.player_sleep_status_none) }
                // The list has the four fixed labels plus one trailing row. The trailing row
                // describes the active timer only when indexOfOption returns options.size, which
                // this code treats as a custom timer.
                val allLabels = labels + trailing
                // This index is passed as the selection, so an index with no matching row
                // highlights nothing.
                val activeIndex = SleepOptions.indexOfOption(sheet.state.sleepOption)
                sheet.pushPage(OptionListPage(
                    context = sheet.context, titleRes = R.string.player_sleep_title,
                    options = allLabels, selectedIndex = activeIndex,
                    onOptionSelected = SheetActionHandler(sheet, 0),
                ))
            }
            GridItem.NAVIGATION -> { sheet.dismissSheet(sheet.actions.onNavigation) }
            GridItem.SPEED -> {
                val currentRate = sheet.state.currentRate
                val speedPage = SpeedPickerView(
                    context = sheet.context, initialRate = currentRate,
                    maxRate = sheet.state.maxRate,
                    onRateSelected = SheetActionHandler(sheet, 1),
                    onDismissRequested = NavigatorTask(sheet, 0),
                )
                // Stored before the push so onRateChangedLive can reach this picker.
                sheet.speedSheet = speedPage
                sheet.pushPage(speedPage)
            }
            GridItem.REPEAT -> {
                val labels = listOf(
                    sheet.context.getString(R.string.more_repeat_none),
                    sheet.context.getString(R.string.more_repeat_all),
                    sheet.context.getString(R.string.more_repeat_one),
                )
                // A loop mode that is not in modes gives null, so no row is selected.
                val selectedIndex = NavigationModes.modes.indexOf(sheet.state.loopMode).takeIf { it >= 0 }
                sheet.pushPage(OptionListPage(
                    context = sheet.context, titleRes = R.string.more_repeat_title,
                    options = labels, selectedIndex = selectedIndex,
                    onOptionSelected = SheetActionHandler(sheet, 5),
                ))
            }
            GridItem.SORT -> { sheet.dismissSheet(sheet.actions.onSort) }
            GridItem.REPORT -> { sheet.dismissSheet(sheet.actions.onReport) }
        }
    }

    private fun onSleepTimerSet(minutes: Int) {
        val timer = ActiveState(minutes)
        sheet.state.sleepOption = timer
        sheet.actions.onSleepTimerSet(timer)
        sheet.dismissSheet()
    }

    private fun onRateChangedLive(rate: Float) {
        sheet.state.currentRate = rate
        sheet.actions.onSpeedChanged(rate)
        // Unlike onRateChanged, this keeps the sheet open and syncs the picker with the applied
        // rate.
        sheet.speedSheet?.setCurrentRate(rate)
    }

    private fun onSleepOptionSelected(index: Int) {
        // Any index at or beyond SleepOptions.options.size, such as the trailing row, has no
        // preset and opens the custom minutes page instead.
        val preset = SleepOptions.options.getOrNull(index)
        if (preset != null) {
            sheet.state.sleepOption = preset
            sheet.actions.onSleepTimerSet(preset)
            sheet.dismissSheet()
        } else {
            // Existing minutes prefill the custom page only when the active timer is a custom one;
            // otherwise it opens with null.
            val currentMinutes = (sheet.state.sleepOption as? ActiveState)?.minutes
            val isCustomActive = SleepOptions.indexOfOption(sheet.state.sleepOption) == SleepOptions.options.size
            sheet.pushPage(SleepCustomView(
                context = sheet.context,
                initialMinutes = if (isCustomActive) currentMinutes else null,
                onApply = SheetActionHandler(sheet, 2),
            ))
        }
    }

    private fun onRateChanged(rate: Float) {
        sheet.state.currentRate = rate
        sheet.actions.onSpeedChanged(rate)
        sheet.dismissSheet()
    }

    private fun onApply(config: SkipIntroOutroConfig) {
        sheet.state.skipConfig = config
        sheet.actions.onSkipIntroOutroApply(config)
        sheet.dismissSheet()
    }
}
