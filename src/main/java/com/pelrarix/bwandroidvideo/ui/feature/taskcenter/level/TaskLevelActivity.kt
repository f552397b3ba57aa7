/*
 * Shows the level page and acts as the view half of the level contract: the injected presenter is
 * attached in onStart, asked to load, and answers through the show and hide callbacks and
 * renderPage. renderPage fills three areas from one LevelPageData: the hero texts and progress
 * bar, one inflated row per benefit with chips built in code, and an achievement grid three cells
 * wide. Every dynamic container is cleared before it is refilled, so each reload replaces the
 * earlier content. The retry button and onStart both call load, and detach in onStop ends the
 * pairing.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.level

import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.LevelPageData
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskLevelBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcLevelAchievementBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcLevelBenefitBinding
import com.pelrarix.bwandroidvideo.ui.common.widget.CompactLineTextView
import dagger.hilt.android.AndroidEntryPoint
import image.loadImage
import javax.inject.Inject
import app.taskcenter.level.TaskLevelPresenter
import app.network.client.semiboldFontSpan
import ui.FontWeight

/** 等级详情页（hero + 等级特权 + 成就墙）。 */
@AndroidEntryPoint
class TaskLevelActivity : Hilt_TaskLevelActivity<ActivityTaskLevelBinding>(), TaskLevelContract.View {

    /**
     * Filled by Hilt through the generated base class and only used from onStart onward, by which
     * time injection has run.
     */
    @Inject
    lateinit var presenter: TaskLevelPresenter

    override fun createBinding(): ActivityTaskLevelBinding = ActivityTaskLevelBinding.inflate(layoutInflater)

    override fun initView() {
        // The hero holds a nullable callback and does nothing on back taps until this is set.
        binding.tcLHero.onBackTapped = { finish() }
        // Retry runs the same load as onStart; the error panel is hidden again only through the
        // presenter's showLoadError(false).
        binding.tcLRetry.setOnClickListener { presenter.load() }
    }

    /**
     * Attach comes before load so the view is present to receive callbacks; the page reloads every
     * time the activity comes back to the foreground.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.load()
    }

    /**
     * Detached before super.onStop, pairing with the attach in onStart.
     */
    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() {
        binding.tcLLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.tcLLoading.visibility = View.GONE
    }

    /**
     * The error panel is toggled separately from the loading indicator, so both can be visible
     * unless the presenter hides one.
     */
    override fun showLoadError(show: Boolean) {
        binding.tcLError.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        showToast(R.string.request_failed, message)
    }

    /**
     * Rebuilds the whole page from data; runs once per successful load.
     */
    override fun renderPage(data: LevelPageData) {
        val hero = binding.tcLHero
        val user = data.user

        // hero：头像 + 名 + 等级 + 经验条
        hero.binding.apply {
            tcLhAvatarImage.loadImage(user.avatarUrl)
            tcLhNickname.text = user.nickname
            tcLhBadge.text = hero.resources.getString(R.string.tc_level_badge_format, user.level)
            // The left end of the bar repeats the current level and the right end shows level + 1,
            // using the same badge format.
            tcLhLeft.text = hero.resources.getString(R.string.tc_level_badge_format, user.level)
            tcLhRight.text = hero.resources.getString(R.string.tc_level_badge_format, user.level + 1)
            // ── 经验居中：当前经验数字突出，其后文字缩小
            val expText = hero.resources.getString(
                R.string.tc_level_exp_format,
                user.exp,
                user.nextLevelExp,
            )
            val expValue = user.exp.toString()
            // getString without arguments returns the raw template with its placeholders, so the
            // text before "%1$d" is the prefix that comes before the exp number.
            val expPrefix = hero.resources.getString(R.string.tc_level_exp_format)
                .substringBefore("%1\$d", "")
            // The range is trusted only when the formatted text really begins with prefix +
            // number; for example, a 4-character prefix and exp 120 give range 4 until 7.
            // Otherwise the label stays plain.
            val expRange = if (expText.startsWith(expPrefix + expValue)) {
                expPrefix.length until expPrefix.length + expValue.length
            } else {
                null
            }
            var expLabel: CharSequence = expText
            if (expRange != null) {
                val spannable = SpannableString(expText)
                val end = expRange.last + 1
                spannable.setSpan(semiboldFontSpan(), expRange.first, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Everything after the number, such as the next-level part, is set to the small
                // size; this is skipped when the number ends the string.
                if (end < expText.length) {
                    val smallSize = hero.resources.getDimensionPixelSize(R.dimen.tc_level_text_small)
                    spannable.setSpan(AbsoluteSizeSpan(smallSize), end, expText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                expLabel = spannable
            }
            tcLhCenter.text = expLabel
            // ── hint：再 N 经验到下一等级
            tcLhHint.text = hero.resources.getString(
                R.string.tc_level_exp_hint_format,
                user.expToNext,
                user.level + 1,
            )
            // ── 进度条
            tcLhProgress.progress = (user.expProgress * tcLhProgress.max).toInt()
        }

        // benefits 容器：动态添加 item_tc_level_benefit
        val container = binding.tcLBenefits
        // Cleared first so that a repeated renderPage does not append a second set of rows.
        container.removeAllViews()
        val inflater = android.view.LayoutInflater.from(container.context)
        val gap = container.resources.getDimensionPixelSize(R.dimen.tc_lb_page_gap)

        data.benefits.forEachIndexed { idx, benefit ->
            val row = ItemTcLevelBenefitBinding.inflate(inflater, container, false)
            // Current takes priority over next; any row that is neither gets the locked
            // background.
            row.root.setBackgroundResource(
                if (benefit.isCurrent) R.drawable.bg_tc_level_row_current
                else if (benefit.isNext) R.drawable.bg_tc_level_row_next
                else R.drawable.bg_tc_level_row_locked
            )
            row.tcLbRowBadge.text = container.resources.getString(
                R.string.tc_level_badge_format, benefit.level
            )
            // The badge only distinguishes the current row, so the next row shares the locked
            // badge.
            row.tcLbRowBadge.setBackgroundResource(
                if (benefit.isCurrent) R.drawable.bg_tc_level_badge_current
                else R.drawable.bg_tc_level_badge_locked
            )
            row.tcLbRowTitle.text = benefit.title
            // ── 当前等级标签：仅 cur 显示
            row.tcLbRowCurrentTag.visibility =
                if (benefit.isCurrent) View.VISIBLE else View.GONE
            // Chips are rebuilt for each row; each is a single line, and both its color and
            // background switch on isCurrent.
            row.tcLbRowChips.removeAllViews()
            benefit.items.forEach { chipText ->
                val chip = CompactLineTextView(container.context, null).apply {
                    text = chipText
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.tc_level_text_small))
                    typeface = FontWeight.MEDIUM.toTypeface()
                    maxLines = 1
                    setTextColor(
                        ContextCompat.getColor(
                            context,
                            if (benefit.isCurrent) R.color.P500 else R.color.N500,
                        )
                    )
                    setBackgroundResource(
                        if (benefit.isCurrent) R.drawable.bg_tc_level_chip_accent
                        else R.drawable.bg_tc_level_chip_neutral
                    )
                    val hPad = resources.getDimensionPixelSize(R.dimen.tc_lb_chip_padding_h)
                    val vPad = resources.getDimensionPixelSize(R.dimen.space_2)
                    setPadding(hPad, vPad, hPad, vPad)
                    // A wrap-size chip with a trailing margin, so chips sit side by side with a
                    // fixed gap.
                    layoutParams = android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                        android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                    ).apply {
                        marginEnd = resources.getDimensionPixelSize(R.dimen.tc_lb_chip_margin_end)
                    }
                }
                row.tcLbRowChips.addView(chip)
            }
            val lp = android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The gap goes only between rows, never above the first.
                if (idx > 0) topMargin = gap
            }
            container.addView(row.root, lp)
        }

        // achievements
        val achList = binding.tcLAchievements
        val achs = data.achievements
        achList.binding.apply {
            val achievedCount = achs.count { it.isAchieved }
            val countText = achList.resources.getString(
                R.string.tc_level_ach_count_format,
                achievedCount,
                achs.size,
            )
            val countValue = achievedCount.toString()
            // The same prefix technique as the exp label, but only the achieved count is made
            // semibold and the size is unchanged.
            val countPrefix = achList.resources.getString(R.string.tc_level_ach_count_format)
                .substringBefore("%1\$d", "")
            val countRange = if (countText.startsWith(countPrefix + countValue)) {
                countPrefix.length until countPrefix.length + countValue.length
            } else {
                null
            }
            var countLabel: CharSequence = countText
            if (countRange != null) {
                val spannable = SpannableString(countText)
                spannable.setSpan(semiboldFontSpan(), countRange.first, countRange.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                countLabel = spannable
            }
            tcLaCount.text = countLabel
            // Cleared so that reloads replace the grid.
            tcLaGrid.removeAllViews()
            val achInflater = android.view.LayoutInflater.from(achList.context)
            val achGap = achList.resources.getDimensionPixelSize(R.dimen.tc_la_row_gap)
            // 按 3 列切分
            achs.chunked(3).forEachIndexed { rowIdx, rowItems ->
                val rowLayout = android.widget.LinearLayout(achList.context).apply {
                    orientation = android.widget.LinearLayout.HORIZONTAL
                }
                rowItems.forEachIndexed { colIdx, ach ->
                    val cell = ItemTcLevelAchievementBinding.inflate(achInflater, rowLayout, false)
                    cell.root.setBackgroundResource(
                        if (ach.isAchieved) R.drawable.bg_tc_level_ach_cell_unlocked
                        else R.drawable.bg_tc_level_ach_cell_locked
                    )
                    // Locked cells are drawn slightly translucent on top of their locked
                    // background.
                    cell.root.alpha = if (ach.isAchieved) 1f else 0.85f
                    cell.tcAcIconWrap.setBackgroundResource(
                        if (ach.isAchieved) R.drawable.bg_tc_level_ach_icon_unlocked
                        else R.drawable.bg_tc_level_ach_icon_locked
                    )
                    // ── 解锁态 icon wrap 加星光阴影
                    if (ach.isAchieved) {
                        // The outline follows the icon background, so the elevation shadow takes
                        // its shape.
                        cell.tcAcIconWrap.outlineProvider = android.view.ViewOutlineProvider.BACKGROUND
                        cell.tcAcIconWrap.elevation =
                            cell.tcAcIconWrap.resources.getDimension(R.dimen.elevation_md)
                        // Shadow colors can only be set on API 28 and up; older devices keep the
                        // default shadow color. An alpha of 255 is fully opaque.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                            val starlight = androidx.core.graphics.ColorUtils.setAlphaComponent(
                                androidx.core.content.ContextCompat.getColor(
                                    cell.tcAcIconWrap.context, R.color.A400,
                                ),
                                (1f * 255).toInt(),
                            )
                            cell.tcAcIconWrap.outlineAmbientShadowColor = starlight
                            cell.tcAcIconWrap.outlineSpotShadowColor = starlight
                        }
                    } else {
                        // Locked cells get no elevation and therefore no glow.
                        cell.tcAcIconWrap.elevation = 0f
                    }
                    cell.tcAcIcon.text = ach.icon
                    cell.tcAcName.text = ach.name
                    cell.tcAcSubtitle.text = ach.subtitle
                    // 进度条 drawable
                    cell.tcAcProgress.progressDrawable = androidx.core.content.ContextCompat.getDrawable(
                        achList.context,
                        if (ach.isAchieved) R.drawable.bg_tc_level_ach_progress_unlocked
                        else R.drawable.bg_tc_level_ach_progress_locked
                    )
                    // Truncated the same way as the hero bar: with max 100, 0.999 gives 99.
                    cell.tcAcProgress.progress =
                        (ach.progressPercent * cell.tcAcProgress.max).toInt()
                    // Achieved cells show the done label; the others show progress and total
                    // through the in-progress format.
                    cell.tcAcState.text = if (ach.isAchieved) {
                        achList.resources.getString(R.string.tc_level_ach_state_done)
                    } else {
                        achList.resources.getString(
                            R.string.tc_level_ach_state_in_progress_format,
                            ach.progress,
                            ach.total,
                        )
                    }
                    // Zero width with weight 1 splits the row into equal thirds; every column
                    // after the first gets a leading gap.
                    val lp = android.widget.LinearLayout.LayoutParams(
                        0,
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                    ).apply {
                        if (colIdx > 0) {
                            marginStart = achGap
                        }
                    }
                    rowLayout.addView(cell.root, lp)
                }
                // 凑齐 3 列：剩余位置用空白占位
                repeat(3 - rowItems.size) {
                    // Fills the short last row so its cells keep a third of the width: one item
                    // leaves two Space fillers. Fillers are never in column 0, so each one always
                    // gets the gap.
                    val filler = Space(achList.context)
                    val lp = android.widget.LinearLayout.LayoutParams(
                        0,
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        1f,
                    ).apply {
                        marginStart = achGap
                    }
                    rowLayout.addView(filler, lp)
                }
                val rowLp = android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
                ).apply {
                    // Rows are separated by the same gap as columns, except above the first row.
                    if (rowIdx > 0) topMargin = achGap
                }
                tcLaGrid.addView(rowLayout, rowLp)
            }
        }
    }
}
