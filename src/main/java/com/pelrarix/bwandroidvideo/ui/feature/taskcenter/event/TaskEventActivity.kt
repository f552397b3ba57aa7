/*
 * Shows the staged-watch event page. In onStart it attaches the injected presenter and loads the
 * event id from the intent (0 if the extra is missing), and the presenter answers through the View
 * callbacks. renderPage rebuilds the hero countdown, progress card with stage nodes and next-stage
 * hint, two-column movie grid, ranking list and rules from one EventPageData. It empties each list
 * container first, so repeated loads do not stack views. The hero's tick runnable is posted in
 * onStart and renderPage and removed in onStop, where the presenter is also detached. Listeners
 * set once in initView lift the CTA bar and content above the navigation bar and fade in the
 * sticky bar on scroll.
 */
package com.pelrarix.bwandroidvideo.ui.feature.taskcenter.event

import android.content.res.ColorStateList
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBinding
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.taskcenter.EventPageData
import com.pelrarix.bwandroidvideo.databinding.ActivityTaskEventBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcEventMovieBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcEventRankBinding
import com.pelrarix.bwandroidvideo.databinding.ItemTcEventStageBinding
import dagger.hilt.android.AndroidEntryPoint
import app.network.client.semiboldFontSpan
import ui.taskevent.TaskEventPresenter
import ui.FontSpan
import ui.FontWeight
import ui.MixedFontText
import app.ui.applyTopInsets
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class TaskEventActivity : Hilt_TaskEventActivity<ActivityTaskEventBinding>(), TaskEventContract.View {

    companion object {
        /** 宿主传入 eventId 的键；缺省回落到 0。 */
        const val EXTRA_EVENT_ID = "extra_event_id"
        private const val DEFAULT_EVENT_ID = 0
    }

    /**
     * Attached in onStart and detached in onStop. load is called right after attach and again from
     * the retry button.
     */
    @Inject lateinit var presenter: TaskEventPresenter

    override fun createBinding(): ActivityTaskEventBinding = ActivityTaskEventBinding.inflate(layoutInflater)

    override fun initView() {
        val binding = binding
        // 顶部吸顶栏压到状态栏下方
        binding.tcEStickyNav.applyTopInsets()

        binding.tcEHero.onBackTapped = { finish() }
        binding.tcEStickyBack.setOnClickListener { finish() }
        // Retry reloads with the same intent extra and default as onStart, so it reloads the same
        // event.
        binding.tcERetry.setOnClickListener { presenter.load(intent.getIntExtra(EXTRA_EVENT_ID, DEFAULT_EVENT_ID)) }
        binding.tcEMovies.onMovieTapped = {
            Toast.makeText(this@TaskEventActivity, R.string.coming_soon, Toast.LENGTH_SHORT).show()
        }
        binding.tcECta.setOnClickListener {
            Toast.makeText(this@TaskEventActivity, R.string.tc_event_coming_soon, Toast.LENGTH_SHORT).show()
        }
        // ViewOutlineProvider.BACKGROUND 让投影贴合药丸轮廓；API 28+ 另设阴影颜色
        binding.tcECta.let { cta ->
            cta.outlineProvider = ViewOutlineProvider.BACKGROUND
            cta.elevation = cta.resources.getDimension(R.dimen.tc_event_cta_elevation)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // An alpha of 255 (1.0 × 255) makes the pink fully opaque. The shadow-colour
                // setters exist only from API 28, hence the version guard.
                val ambient = ColorUtils.setAlphaComponent(
                    ContextCompat.getColor(cta.context, R.color.tc_event_pink), (1.0f * 255).toInt(),
                )
                cta.outlineAmbientShadowColor = ambient
                cta.outlineSpotShadowColor = ambient
            }
        }
        // CTA 栏与内容区底部留白按系统导航栏 insets 抬高
        val ctaTopMarginPx = resources.getDimensionPixelSize(R.dimen.tc_event_cta_bottom)
        val ctaFixedBottomPaddingPx = resources.getDimensionPixelSize(R.dimen.tc_event_content_bottom)
        val ctaContentPaddingBasePx = binding.tcEContent.paddingBottom
        // 记录上次的导航栏底部 inset，仅在变化时更新布局
        var lastNavBottom = -1
        ViewCompat.setOnApplyWindowInsetsListener(binding.tcECtaBar) { bar, insets ->
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            if (navBottom != lastNavBottom) {
                lastNavBottom = navBottom
                bar.updatePadding(bottom = ctaTopMarginPx + navBottom)
                // The content keeps its XML padding unless the fixed padding plus the inset is
                // larger. For example, with a base of 40px, a fixed value of 80px and a 48px nav
                // bar, the bottom padding becomes max(40, 128) = 128px.
                binding.tcEContent.updatePadding(
                    bottom = maxOf(ctaContentPaddingBasePx, ctaFixedBottomPaddingPx + navBottom),
                )
            }
            // Returning the insets unconsumed lets other views still receive them.
            insets
        }
        // 吸顶：Hero 上滑划出视口的过程中淡入粘性栏
        val heroCollapseThreshold = resources.getDimensionPixelSize(R.dimen.tc_event_hero_height).toFloat()
        // Alpha grows linearly with scroll. With a 600px hero, scrollY 300 gives 0.5, and anything
        // at or past 600 is clamped to 1.
        binding.tcEScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.tcEStickyNav.alpha = (scrollY / heroCollapseThreshold).coerceIn(0f, 1f)
        }
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
        presenter.load(intent.getIntExtra(EXTRA_EVENT_ID, DEFAULT_EVENT_ID))
        // 重新启动 Hero 倒计时
        binding.tcEHero.tickHandler.removeCallbacks(binding.tcEHero.tickTask)
        binding.tcEHero.tickHandler.post(binding.tcEHero.tickTask)
    }

    override fun onStop() {
        // 停止倒计时，避免 Activity 不可见后 runnable 继续运行
        binding.tcEHero.tickHandler.removeCallbacks(binding.tcEHero.tickTask)
        // The presenter is detached after the tick stops and before super.onStop, so later
        // presenter results are not delivered to a stopped screen.
        presenter.detach()
        super.onStop()
    }

    override fun showLoading() { binding.tcELoading.visibility = View.VISIBLE }
    override fun hideLoading() { binding.tcELoading.visibility = View.GONE }

    override fun renderPage(data: EventPageData) {
        val binding = binding

        with(binding.tcEHero.binding) {
            // Uppercasing uses the device default locale, so casing follows locale rules.
            tcEhBadge.text = data.badgeText.uppercase(Locale.getDefault())
            tcEhTitle.text = data.title
            tcEhDesc.text = data.description
            tcEhSubtitle.text = data.subtitle
        }
        binding.tcEHero.apply {
            endTimeSeconds = data.endAt
            // Rendering immediately shows the new end time before the reposted tick runs.
            renderCountdown()
        }
        binding.tcEHero.tickHandler.removeCallbacks(binding.tcEHero.tickTask)
        binding.tcEHero.tickHandler.post(binding.tcEHero.tickTask)

        val progressCard = binding.tcEProgress
        with(progressCard.binding) {
            val res = progressCard.resources
            // 已看分钟数 + 单位，单位部分单独设字号、字重与颜色
            val unitColor = ContextCompat.getColor(progressCard.context, R.color.tc_event_text_muted)
            val unitText = " " + res.getString(R.string.tc_event_unit_minutes)
            val builder = SpannableStringBuilder()
                .append(MixedFontText.applyFallbackSpans(data.myWatchedMinutes.toString()))
                .append(unitText)
            // unitStart is taken from the builder's length rather than from the minutes string.
            // This holds whatever applyFallbackSpans returns. For example, "45" plus " min" gives
            // length 7 and unitStart 3.
            val unitStart = builder.length - unitText.length
            builder.setSpan(
                AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.tc_event_progress_unit_text_size)),
                unitStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            builder.setSpan(FontSpan(FontWeight.MEDIUM), unitStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.setSpan(ForegroundColorSpan(unitColor), unitStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tcEpWatched.text = builder

            // Scales the fraction onto the bar's max. For example, 0.4 with max 100 gives progress
            // 40, truncated toward zero.
            tcEpTrack.progress = (data.stageProgress * tcEpTrack.max).toInt()

            // Clearing first keeps repeated renderPage calls from appending duplicate nodes.
            tcEpNodes.removeAllViews()
            val inflater = LayoutInflater.from(progressCard.context)
            data.stages.forEachIndexed { idx, stage ->
                if (idx > 0) {
                    // 节点之间用等权重的 Space 撑开
                    tcEpNodes.addView(Space(progressCard.context), LinearLayout.LayoutParams(0, 0, 1f))
                }
                val item = ItemTcEventStageBinding.inflate(inflater, tcEpNodes, false)
                // A stage counts as reached when watched minutes meet or exceed its threshold.
                // With 30 minutes watched, stages at 10 and 30 show the check, and a stage at 60
                // shows its index.
                val achieved = data.myWatchedMinutes >= stage.minMinutes
                item.tcEsCircle.setBackgroundResource(
                    if (achieved) R.drawable.tc_event_stage_circle_done
                    else R.drawable.tc_event_stage_circle_pending
                )
                item.tcEsCheck.visibility = if (achieved) View.VISIBLE else View.GONE
                item.tcEsIndex.visibility = if (achieved) View.GONE else View.VISIBLE
                // The index is 1-based and only visible while the stage is not yet reached.
                item.tcEsIndex.text = (idx + 1).toString()
                item.tcEsMin.text = res.getString(R.string.tc_event_stage_min_fmt, stage.minMinutes)
                // Removes the literal " 红包" suffix from the reward label. Other reward text is
                // shown unchanged.
                item.tcEsReward.text = stage.reward.replace(" 红包", "")
                tcEpNodes.addView(item.root)
            }

            // 下阶段提示：分钟数（含单位）与奖励加粗
            val nextHint = data.nextStageHint
            // A null hint hides the row. Otherwise the text is rebuilt on every render.
            tcEpHint.visibility = if (nextHint == null) View.GONE else View.VISIBLE
            if (nextHint != null) {
                val minutes = nextHint.first
                val reward = nextHint.second
                // getString without arguments returns the raw format with its %1$d and %2$s
                // placeholders, which is used below to find where the values land.
                val formatText = res.getString(R.string.tc_event_next_stage_hint_fmt)
                val nextText = res.getString(R.string.tc_event_next_stage_hint_fmt, minutes, reward)
                var hintText: CharSequence = nextText
                // 按格式串的占位符切出前缀与中段，定位分钟数与奖励在成文中的位置
                val prefix = formatText.substringBefore("%1\$d", "")
                val middle = formatText.substringAfter("%1\$d", "").substringBefore("%2\$s", "")
                val minutesText = minutes.toString()
                val minutesUnit = " " + res.getString(R.string.tc_event_unit_minutes)
                val amountEnd = prefix.length + minutesText.length +
                    (if (middle.startsWith(minutesUnit)) minutesUnit.length else 0)
                val rewardStart = prefix.length + minutesText.length + middle.length
                // Bold spans are applied only if the formatted text really has the minutes and
                // reward at the computed offsets. Otherwise the unstyled string is shown.
                if (nextText.startsWith(prefix + minutesText) &&
                    nextText.regionMatches(rewardStart, reward, 0, reward.length)
                ) {
                    val span = SpannableStringBuilder(nextText)
                    span.setSpan(semiboldFontSpan(), prefix.length, amountEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    span.setSpan(
                        semiboldFontSpan(), rewardStart, rewardStart + reward.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    hintText = span
                }
                tcEpHint.text = hintText
            }
        }

        val moviesView = binding.tcEMovies
        with(moviesView.binding) {
            // Clearing the grid first avoids stacking rows across reloads.
            tcEmGrid.removeAllViews()
            val inflater = LayoutInflater.from(moviesView.context)
            val gap = moviesView.resources.getDimensionPixelSize(R.dimen.tc_event_movie_gap)
            // 每行两张卡，不足两张用 Space 补位
            data.movies.chunked(2).forEachIndexed { rowIndex, rowMovies ->
                val row = LinearLayout(moviesView.context)
                row.orientation = LinearLayout.HORIZONTAL
                rowMovies.forEachIndexed { col, movie ->
                    val item = ItemTcEventMovieBinding.inflate(inflater, row, false)
                    // Clips the card's children to its outline, so content follows the
                    // background's shape.
                    item.root.clipToOutline = true
                    item.tcEmTitle.text = movie.title
                    item.tcEmTag.text = movie.tag
                    item.tcEmDuration.text = movie.duration
                    // onMovieTapped is the callback set in initView, which currently shows a
                    // toast.
                    item.root.setOnClickListener { moviesView.onMovieTapped?.invoke(movie) }
                    val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    // Only the second column gets a start margin, giving one gap between the two
                    // cards.
                    if (col > 0) lp.marginStart = gap
                    row.addView(item.root, lp)
                }
                // The filler takes the same weight and margin as a real card. So with 5 movies,
                // the rows are 2, 2 and 1, and the lone last card stays half width.
                repeat(2 - rowMovies.size) {
                    val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    lp.marginStart = gap
                    row.addView(Space(moviesView.context), lp)
                }
                val rowLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // The first row sits flush, and each later row is offset by the same gap used
                // between columns.
                if (rowIndex > 0) rowLp.topMargin = gap
                tcEmGrid.addView(row, rowLp)
            }
        }

        val rankingCard = binding.tcERanking
        with(rankingCard.binding) {
            // Clearing first keeps rows and dividers from accumulating across reloads.
            tcErRanks.removeAllViews()
            val inflater = LayoutInflater.from(rankingCard.context)
            data.ranks.forEachIndexed { idx, rank ->
                val item = ItemTcEventRankBinding.inflate(inflater, tcErRanks, false)
                item.tcRkNum.text = rank.rank.toString()
                // 前三名分别用金/银/铜色，其余用默认色
                val circleRes = when (rank.rank) {
                    1 -> R.color.tc_event_gold
                    2 -> R.color.tc_event_silver
                    3 -> R.color.tc_event_bronze
                    else -> R.color.tc_event_text_muted
                }
                item.tcRkCircle.backgroundTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(rankingCard.context, circleRes))
                item.tcRkName.text = rank.nickname
                item.tcRkMinutes.text = rankingCard.resources.getString(R.string.tc_event_rank_minutes_fmt, rank.minutes)
                item.tcRkReward.text = rank.reward
                tcErRanks.addView(item.root)
                // 除最后一行外，每行后插一条分隔线
                if (idx < data.ranks.lastIndex) {
                    val divider = View(rankingCard.context)
                    divider.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        rankingCard.resources.getDimensionPixelSize(R.dimen.dp_1)
                    )
                    divider.setBackgroundColor(ContextCompat.getColor(rankingCard.context, R.color.tc_event_rank_divider))
                    tcErRanks.addView(divider)
                }
            }
            tcErMyRank.text = rankingCard.resources.getString(R.string.tc_event_ranking_my_fmt, data.myRank)
        }

        val rulesCard = binding.tcERules
        with(rulesCard.binding) {
            // Clearing first avoids duplicated rules after a reload.
            tcRuList.removeAllViews()
            val verticalSpacing = rulesCard.resources.getDimensionPixelSize(R.dimen.tc_event_rule_text_spacing)
            data.rules.forEachIndexed { idx, rule ->
                val item = LinearLayout(rulesCard.context).apply {
                    orientation = LinearLayout.HORIZONTAL
                }
                // The number label has a fixed width, so every rule's text starts at the same x
                // even when numbers go from one digit to two.
                val numberLine = rulesCard.createRuleLine(
                    rulesCard.resources.getString(R.string.tc_event_rule_index_fmt, idx + 1)
                )
                numberLine.layoutParams = LinearLayout.LayoutParams(
                    numberLine.resources.getDimensionPixelSize(R.dimen.tc_event_rule_number_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                item.addView(numberLine)
                val ruleLine = rulesCard.createRuleLine(rule)
                val ruleLp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ruleLp.marginStart = rulesCard.resources.getDimensionPixelSize(R.dimen.tc_event_rule_number_margin_end)
                item.addView(ruleLine, ruleLp)
                val lp = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Only rules after the first get top spacing, so the list has no leading gap.
                if (idx > 0) lp.topMargin = verticalSpacing
                tcRuList.addView(item, lp)
            }
        }
    }

    override fun showLoadError(show: Boolean) {
        // This only toggles the error view. Loading visibility is managed separately through
        // showLoading and hideLoading.
        binding.tcEError.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showError(message: String) {
        showToast(R.string.error_unknown, message)
    }
}
