/*
 * Turns the presenter's MembershipPageState into a MembershipUiModel and pushes it into the page's
 * views through a MembershipRenderer. render first builds header data (nickname, avatar, VIP
 * status) and, once loaded with at least one tier, content data (tabs, per-tier colours, plans,
 * note, pay bar, benefits). It then compares each part with the renderer's previous model and
 * touches only the views whose part changed. Taps on tabs, plans, the pay button, the agreement
 * checkbox and the error retry go to the presenter. The presenter is attached in onStart and
 * detached in onStop, and render needs the renderer that initView creates.
 */
package com.pelrarix.bwandroidvideo.ui.feature.membership

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.util.CoilUtils
import app.media.helpers.AppUtils.parseColorHex
import app.network.client.showToast
import common.toPlainDecimalString
import com.pelrarix.bwandroidvideo.databinding.ActivityMembershipBinding
import com.pelrarix.bwandroidvideo.databinding.ItemMembershipBenefitBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import image.loadImage
import app.ui.applyBottomInsets
import app.ui.applyInsetsListener
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.membership2.EnoughPoints
import app.membership2.ExpireAtStatus
import app.membership2.GiftReward
import app.membership2.GuestHeaderStatus
import app.membership2.GuestNickname
import app.membership2.LevelOnlyStatus
import app.membership2.MembershipActionHandler
import app.membership2.MembershipCallbacks
import app.membership2.MembershipChoiceListener
import app.membership2.MembershipBenefitUi
import app.membership2.MembershipContentUi
import app.membership2.MembershipHeaderUi
import app.membership2.MembershipPageState
import app.membership2.MembershipPayUi
import app.membership2.MembershipPlanUi
import app.membership2.MembershipPresenter
import app.membership2.MembershipRenderer
import app.membership2.MembershipTierStyle
import app.membership2.MembershipTierTabUi
import app.membership2.MembershipUiModel
import app.membership2.NamedNickname
import app.membership2.NoNote
import app.membership2.PermanentStatus
import app.membership2.RawNote
import app.membership2.ShortfallUi
import app.membership2.VipNoneStatus
import app.membership2.VipUnknownStatus
import ui.MixedFontText
import app.common.helpers.Helpers
import app.ui.image2.ImageBackgroundListener
import app.ui.image2.TextRunData

@AndroidEntryPoint
class MembershipActivity : Hilt_MembershipActivity<ActivityMembershipBinding>(),
    MembershipContract.View {

    /**
     * Injected by Hilt. It only holds this view between onStart and onStop.
     */
    @Inject lateinit var presenter: MembershipPresenter
    /**
     * Holds the binding, the palette, the skeleton view and the last rendered model (state) that
     * render diffs against. It is created in initView, and onDestroy checks isInitialized before
     * using it.
     */
    internal lateinit var renderer: MembershipRenderer

    /**
     * Registered as a field initializer because an activity-result launcher must be registered
     * before the activity is started. The result is ignored, so any return from login, including a
     * cancel, triggers presenter.retry().
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            presenter.retry()
        }

    override fun createBinding(): ActivityMembershipBinding {
        return ActivityMembershipBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Draws edge to edge. The inset listeners on the top bar and the bottom panel below then
        // supply the system bar padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        renderer = MembershipRenderer(binding)

        binding.membershipTopBar.applyInsetsListener { topInset -> MembershipChoiceListener(this, 0).invoke(topInset) }
        binding.membershipPanel.applyBottomInsets()
        binding.membershipTopBar.onBackClick = { finish() }

        // Scroll changes are handed to a MembershipCallbacks bound to this activity.
        binding.membershipScroll.setOnScrollChangeListener(MembershipCallbacks(this))
        // Tab, plan, pay, agreement and retry events are forwarded to the presenter with no local
        // state change. The page updates only through a later render call.
        binding.membershipTabs.onTierClick = { index -> presenter.onTierSelected(index) }
        binding.membershipPackages.setOnPlanClick { plan -> presenter.onPlanSelected(plan) }
        binding.membershipPay.setOnPayClick { presenter.onPurchaseClicked() }
        binding.membershipPay.setOnAgreementToggle { presenter.onAgreementToggled() }
        binding.membershipPay.setOnAgreementLinkClick { MembershipActionHandler(this, 3).invoke() }
        binding.membershipError.onRetry = { presenter.retry() }
    }

    /**
     * Starts login through loginLauncher, so returning from it reaches the retry callback above.
     */
    override fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        loginLauncher.launch(intent)
    }

    /**
     * Rebuilds the full UI model from state on every call. Because render diffs against
     * renderer.state, repeated calls with an equal state only rewrite what differs.
     */
    override fun render(state: MembershipPageState) {
        val palette = renderer.paletteAvailable
        // A logged-out user always gets the guest header with no avatar and VipNoneStatus,
        // whatever user data the state carries.
        val headerStatus = if (!state.isLoggedIn) {
            MembershipHeaderUi(GuestHeaderStatus, null, VipNoneStatus)
        } else {
            // A missing or blank nickname becomes GuestNickname, which is shown with a different
            // string from the logged-out GuestHeaderStatus.
            val nickname = state.user?.nickname.orEmpty()
            val nicknameState = if (nickname.isBlank()) GuestNickname else NamedNickname(nickname)
            // A null myStatus and a non-VIP status both give VipUnknownStatus. For a VIP,
            // isPermanent takes precedence over an expiry time.
            val status = state.myStatus?.let { vip ->
                if (!vip.isVip) VipUnknownStatus
                else {
                    // Blank level names become null, so the header later falls back to a default
                    // level string.
                    val level = vip.vipLevelName?.takeIf { it.isNotBlank() }
                    when {
                        vip.isPermanent -> PermanentStatus(level)
                        // expireAtSec is in seconds and Date takes milliseconds, so 1_700_000_000
                        // becomes 1_700_000_000_000. A value of zero or below shows only the
                        // level.
                        vip.expireAtSec > 0L -> {
                            // A new formatter is made per call and uses the device time zone.
                            // Locale.US keeps the yyyy-MM-dd digits ASCII.
                            val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                                timeZone = TimeZone.getDefault()
                            }
                            ExpireAtStatus(level, formatter.format(Date(vip.expireAtSec * 1000L)))
                        }
                        else -> LevelOnlyStatus(level)
                    }
                }
            } ?: VipUnknownStatus
            MembershipHeaderUi(nicknameState, state.user?.avatarUrl, status)
        }
        // content is null when the state is not loaded or has no tiers. The loaded branch then
        // hides the tabs, panel and backdrop.
        val content = state.takeIf { it.loaded }?.tiers?.takeIf { it.isNotEmpty() }?.let { tiers ->
            val stylePresets = palette.presets
            // Clamps a stale selection into range: with 3 tiers, index 5 becomes 2 and -1 becomes
            // 0.
            val tierIndex = state.selectedTierIndex.coerceIn(0, tiers.lastIndex)
            val tierStyles = List(tiers.size) { index ->
                val tier = tiers[index]
                val themeColor = parseColorHex(tier.level.themeColorHex)
                val accentColor = parseColorHex(tier.level.accentColorHex)
                // When there are more tiers than presets, the extra tiers reuse the last preset.
                // With 4 tiers and 3 presets, tier 3 uses preset 2.
                val style = stylePresets[index.coerceIn(0, stylePresets.lastIndex)]
                // In dark mode the preset is used as is, and server colours are ignored.
                if (renderer.darkCouldBeReal) {
                    style
                } else {
                    // parseColorHex gives null for a missing or unparsable value, and the preset
                    // colour is used then.
                    val lightHeaderTop = themeColor ?: style.headerTop
                    // The lower header colour is a lightened copy of the theme colour. Each
                    // channel is extracted with ushr and 0xff, lightened, and repacked in ARGB
                    // order with the original alpha in bits 24 to 31.
                    val lightHeaderBottom = if (themeColor != null) {
                        // Blend each RGB channel 65% toward white, keeping alpha.
                        val red = themeColor ushr 16 and 0xff
                        // Worked example: red 64 gives (255 - 64) * 0.65 + 64 = 188.15, which
                        // rounds to 188. A channel already at 255 stays 255.
                        val lightRed = ((255 - red) * 0.65f + red).roundToInt().coerceIn(0, 255)
                        val green = themeColor ushr 8 and 0xff
                        val lightGreen = ((255 - green) * 0.65f + green).roundToInt().coerceIn(0, 255)
                        val blue = themeColor and 0xff
                        val lightBlue = ((255 - blue) * 0.65f + blue).roundToInt().coerceIn(0, 255)
                        (lightRed shl 16) or ((themeColor ushr 24 and 0xff) shl 24) or (lightGreen shl 8) or lightBlue
                    } else {
                        style.headerBottom
                    }
                    // Tab accents come from this style, so the tabs match the header colours.
                    val lightAccent = accentColor ?: style.accent
                    MembershipTierStyle(lightHeaderTop, lightHeaderBottom, lightAccent)
                }
            }
            val selectedTier = tiers[tierIndex]
            // This is null when selectedPlanId is not one of this tier's plans. Then
            // selectedPlanId becomes 0, the note is NoNote and pay is null, which hides the pay
            // bar.
            val selectedPlan = selectedTier.plans.firstOrNull { it.packageId == state.selectedPlanId }
            val tabs = tiers.mapIndexed { index, tier ->
                MembershipTierTabUi(
                    tier.level.id,
                    tierStyles[index].accent,
                    tier.level.name,
                    tier.level.description
                )
            }
            // Lists are copied into ArrayLists so the model is a snapshot that the next render
            // compares with equals.
            MembershipContentUi(
                tabs = ArrayList(tabs),
                selectedTierIndex = tierIndex,
                levelId = selectedTier.level.id,
                style = tierStyles[tierIndex],
                plans = selectedTier.plans.mapTo(ArrayList()) { plan ->
                    val durationRes = if (!plan.isPermanent) {
                        // Trimming and lowercasing with Locale.US makes " Month " match "month".
                        // half_year and halfyear share an id, and unknown types fall to the else
                        // id.
                        when (plan.durationType.trim().lowercase(Locale.US)) {
                            "half_year" -> 2131887090
                            "forever" -> 2131887089
                            "halfyear" -> 2131887090
                            "day" -> 2131887087
                            "week" -> 2131887093
                            "year" -> 2131887094
                            "month" -> 2131887091
                            "quarter" -> 2131887092
                            else -> 2131887088
                        }
                    } else {
                        // Permanent plans get the same id as "forever", whatever their
                        // durationType says.
                        2131887089
                    }
                    // The original price is shown only when showsOriginalPrice is set. The saved
                    // amount is shown only when positive, so a zero or negative saving gives null.
                    MembershipPlanUi(
                        plan.packageId,
                        plan.name,
                        plan.price.toPlainDecimalString(),
                        durationRes,
                        if (plan.showsOriginalPrice) plan.originalPrice.toPlainDecimalString() else null,
                        plan.savedAmount.takeIf { saved -> saved.signum() > 0 }?.toPlainDecimalString(),
                        plan.tag
                    )
                },
                selectedPlanId = selectedPlan?.packageId ?: 0,
                note = selectedPlan?.let {
                    // A non-blank raw description wins over gift days. A gift note needs giftDays
                    // above zero, and negative totalDays are clamped to 0.
                    when {
                        it.rawDescription.isNotBlank() -> RawNote(it.rawDescription)
                        it.giftDays > 0 -> GiftReward(it.giftDays, it.totalDays.coerceAtLeast(0))
                        else -> NoNote
                    }
                } ?: NoNote,
                pay = selectedPlan?.let { plan ->
                    MembershipPayUi(
                        priceText = plan.price.toPlainDecimalString(),
                        reducedText =
                            plan.savedAmount.takeIf { saved -> saved.signum() > 0 }?.toPlainDecimalString(),
                        balance = state.user?.takeIf { state.isLoggedIn }?.let { user ->
                            val points = BigDecimal(user.points)
                            // The comparison uses BigDecimal, whose compareTo ignores scale, so 49
                            // points against a price of 49.00 counts as enough. With 30 points and
                            // a price of 49.9, the shortfall text is 19.9. No balance is shown
                            // when logged out.
                            if (points < plan.price) {
                                ShortfallUi(
                                    user.points,
                                    plan.price.subtract(points).toPlainDecimalString()
                                )
                            } else {
                                EnoughPoints(user.points)
                            }
                        },
                        agreed = state.agreed
                    )
                },
                benefits = selectedTier.level.benefits.mapTo(ArrayList()) { MembershipBenefitUi(it.iconUrl, it.title, it.subtitle) }
            )
        }
        // Header and content together form the snapshot the diffs below compare.
        val current = MembershipUiModel(headerStatus, content)
        // The previous model is read before renderer.state is overwritten. Without that, every
        // comparison below would see no change.
        val previous = renderer.state
        renderer.state = current
        val previousContent = previous?.content
        val resourceWrapper = renderer.resourceWrapper
        val binding = renderer.binding
        // On the first render previous is null, so the header is always filled once.
        if (previous?.header != headerStatus) {
            binding.membershipHero.apply {
                val nicknames = when (val nicknameStatus = headerStatus.nickname) {
                    GuestHeaderStatus -> resourceWrapper.resources.getString(2131887072)
                    GuestNickname -> resourceWrapper.resources.getString(2131887071)
                    is NamedNickname -> nicknameStatus.text
                }
                // Every VIP variant without a level name shows the same default level string.
                val statuses = when (val vipStatus = headerStatus.status) {
                    VipNoneStatus -> resourceWrapper.resources.getString(2131887081)
                    VipUnknownStatus -> resourceWrapper.resources.getString(2131887082)
                    is PermanentStatus -> resourceWrapper.resources.getString(
                        2131887083,
                        vipStatus.levelName ?: resourceWrapper.resources.getString(2131887070)
                    )
                    is ExpireAtStatus -> resourceWrapper.resources.getString(
                        2131887080,
                        vipStatus.levelName ?: resourceWrapper.resources.getString(2131887070),
                        vipStatus.date
                    )
                    is LevelOnlyStatus -> vipStatus.levelName ?: resourceWrapper.resources.getString(2131887070)
                }
                this.binding.heroNickname.text = nicknames
                this.binding.heroStatus.text = statuses
                // The avatar loads only on the hero's first update (animationEnabled still false)
                // or when the URL changes. Text-only header changes do not reload the image.
                if (!animationEnabled || avatarUrl != headerStatus.avatarUrl) {
                    animationEnabled = true
                    avatarUrl = headerStatus.avatarUrl
                    this.binding.heroAvatar.loadImage(headerStatus.avatarUrl)
                }
            }
        }
        // While the state is not loaded, nothing below runs, so the skeleton and any earlier
        // content stay as they are.
        if (state.loaded) {
            binding.membershipError.isVisible = false
            // The skeleton fades out once. Clearing the reference makes later renders skip it.
            renderer.skeletonView?.fadeOut(250L)
            renderer.skeletonView = null
            binding.membershipTabs.isVisible = content != null
            binding.membershipPanel.isVisible = content != null
            binding.membershipBackdrop.isVisible = content != null
            content?.let { newContent ->
                binding.membershipTabs.apply {
                    // A changed tab list rebuilds the tab view. If only the selected index
                    // changed, just the selection is moved.
                    if (previousContent?.tabs != newContent.tabs) {
                        tiers = newContent.tabs
                        selectedIndex =
                            if (newContent.tabs.isEmpty()) 0 else newContent.selectedTierIndex.coerceIn(
                                0,
                                newContent.tabs.lastIndex
                            )
                        // The per-tab arrays are sized from titleSizes, so they are reallocated
                        // only when the tab count changes. When reallocated they start empty or
                        // zero, and layoutTabs then fills them.
                        val old = titleSizes.size
                        val new = tiers.size
                        if (old != new) {
                            lineLayouts = Array(new) { TextRunData.EMPTY }
                            subtitles = Array(new) { "" }
                            titleSizes = FloatArray(new)
                            subtitleSizes = FloatArray(new)
                            centerX = FloatArray(new)
                            titleBaselines = FloatArray(new)
                            subtitleBaselines = FloatArray(new)
                        }
                        // Must run after the arrays match the tab count, since it fills one slot
                        // per tab.
                        layoutTabs()
                        invalidate()
                    } else if (previousContent?.selectedTierIndex != newContent.selectedTierIndex) {
                        setSelectedIndex(newContent.selectedTierIndex)
                    }
                }
                // The second argument tells applyStyle whether content was already shown before
                // this render.
                if (previousContent?.style != newContent.style) {
                    renderer.applyStyle(newContent.style, previousContent != null)
                }
                binding.membershipPackages.apply {
                    val newId = newContent.selectedPlanId
                    // With the same tier and the same plan list, only the selection is moved.
                    // Otherwise the adapter gets the new list and the list scrolls back to the
                    // top.
                    if (previousContent != null &&
                        previousContent.levelId == newContent.levelId &&
                        previousContent.plans == newContent.plans
                    ) {
                        // Skipped when the adapter already holds newId, so no redundant row
                        // updates are posted.
                        if (previousContent.selectedPlanId != newId && newId != planAdapter.selectedId) {
                            // The old row must be found before selectedId is overwritten, or it
                            // would find the new row instead.
                            val oldPosition = planAdapter.packages.indexOfFirst { it.planId == planAdapter.selectedId }
                            planAdapter.selectedId = newId
                            val newPosition = planAdapter.packages.indexOfFirst { it.planId == newId }
                            // indexOfFirst returns -1 when no row matches, and that case is
                            // skipped. The "selection" payload lets the adapter rebind only the
                            // selection state.
                            if (oldPosition >= 0) {
                                planAdapter.notifyItemChanged(oldPosition, "selection")
                            }
                            if (newPosition >= 0) {
                                planAdapter.notifyItemChanged(newPosition, "selection")
                            }
                        }
                    } else {
                        planAdapter.packages = newContent.plans
                        planAdapter.selectedId = newId
                        planAdapter.notifyDataSetChanged()
                        this.binding.packageList.scrollToPosition(0)
                    }
                }
                // RawNote text is shown as is. A gift note is formatted from giftDays and
                // totalDays, and NoNote clears the note with null.
                if (previousContent?.note != newContent.note) {
                    binding.membershipPackages.setNote(
                        when (val itemNote = newContent.note) {
                            is RawNote -> itemNote.text
                            is GiftReward -> resourceWrapper.resources.getString(
                                2131887069,
                                itemNote.giftDays,
                                itemNote.totalDays
                            )
                            NoNote -> null
                            else -> null
                        }
                    )
                }
                // Runs on the first content render or when pay data changed. The pay bar is hidden
                // when no plan is selected.
                val payContent = newContent.pay
                if (previousContent == null || previousContent.pay != payContent) {
                    binding.membershipPay.isVisible = payContent != null
                    if (payContent != null) {
                        // balance is null when logged out, so no balance line is shown then.
                        val balanceLine = payContent.balance?.let {
                            when (it) {
                                is EnoughPoints -> resourceWrapper.resources.getString(
                                    2131887065,
                                    it.points
                                )
                                is ShortfallUi -> resourceWrapper.resources.getString(
                                    2131887066,
                                    it.points,
                                    it.shortfallText
                                )
                                else -> null
                            }
                        }
                        binding.membershipPay.apply {
                            // currentPrice is cached on the view, so the spanned text is rebuilt
                            // only when the price text changes. The prefix is unstyled, the price
                            // gets fallback-font spans and priceTextSize, and the suffix gets
                            // suffixTextSize.
                            if (payContent.priceText != currentPrice) {
                                currentPrice = payContent.priceText
                                val builder = SpannableStringBuilder(payPrefix)
                                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each size span from growing over
                                // text appended after it.
                                builder.append(
                                    MixedFontText.applyFallbackSpans(payContent.priceText),
                                    AbsoluteSizeSpan(priceTextSize),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                builder.append(
                                    paySuffix,
                                    AbsoluteSizeSpan(suffixTextSize),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                this.binding.payButtonText.text = builder
                            }
                            val reducedText = payContent.reducedText
                            // A null reduced text hides the line. currentReduced caches the last
                            // value shown.
                            if (reducedText != currentReduced) {
                                currentReduced = reducedText
                                this.binding.payReduced.isVisible = reducedText != null
                                if (reducedText != null) {
                                    this.binding.payReduced.text = resources.getString(2131887078, reducedText)
                                }
                            }
                            // balanceText caches the last line shown, and a null line hides the
                            // view.
                            if (balanceLine != balanceText) {
                                balanceText = balanceLine
                                this.binding.payBalance.isVisible = balanceLine != null
                                this.binding.payBalance.text = balanceLine
                            }
                            // The checkbox is resynced with state.agreed whenever the pay data
                            // changes.
                            this.binding.payCheckbox.isChecked = payContent.agreed
                        }
                    }
                }
                // Item bindings are added as needed but never removed. Rows beyond the current
                // benefit count are hidden and reused later.
                if (previousContent == null || previousContent.benefits != newContent.benefits) {
                    val benefits = newContent.benefits
                    binding.membershipBenefits.isVisible = benefits.isNotEmpty()
                    binding.membershipBenefits.binding.benefitsGrid.apply {
                        while (itemBindings.size < benefits.size) {
                            // Inflated with attachToRoot false and added with addView, so each
                            // binding is tracked in itemBindings.
                            val itemBinding = ItemMembershipBenefitBinding.inflate(
                                LayoutInflater.from(context),
                                this,
                                false
                            )
                            // Clips each icon to the grid's shared outline.
                            itemBinding.benefitIcon.outlineProvider = iconOutline
                            itemBinding.benefitIcon.clipToOutline = true
                            itemBindings.add(itemBinding)
                            addView(itemBinding.root)
                        }
                        visibleCount = benefits.size
                        itemBindings.forEachIndexed { index, itemBinding ->
                            val benefit = benefits.getOrNull(index)
                            val benefitIcon = itemBinding.benefitIcon
                            // Disposing cancels any Coil request still in flight, so a late image
                            // cannot land on a hidden, reused row.
                            if (benefit == null) {
                                itemBinding.root.isVisible = false
                                CoilUtils.dispose(benefitIcon)
                            } else {
                                itemBinding.root.isVisible = true
                                itemBinding.benefitTitle.text = benefit.title
                                itemBinding.benefitSubtitle.text = benefit.subtitle
                                benefitIcon.setBackgroundResource(2131231090)
                                val iconUrl = benefit.iconUrl
                                // A benefit with no icon clears the image and cancels any earlier
                                // load on that reused view.
                                if (iconUrl == null) {
                                    CoilUtils.dispose(benefitIcon)
                                    benefitIcon.setImageDrawable(null)
                                } else {
                                    // Each icon loads through the shared Coil loader at iconSize.
                                    // The ImageBackgroundListener is attached to the icon view.
                                    val loader = SingletonImageLoader.get(benefitIcon.context)
                                    val request = ImageRequest.Builder(benefitIcon.context)
                                        .data(iconUrl)
                                        .target(benefitIcon)
                                    request.size(iconSize)
                                    request.listener(ImageBackgroundListener(benefitIcon))
                                    loader.enqueue(request.build())
                                }
                            }
                        }
                        // Five benefit columns share the inner width.
                        val columnWidth = (width - paddingLeft - paddingRight) / 5
                        // If the grid has no width yet, the column width is 0 or less and
                        // cellWidth becomes -1. Otherwise, for example, a width of 1080 with 40
                        // padding each side gives (1080 - 80) / 5 = 200, and each item gets 200 -
                        // 2 * cellPadding.
                        if (columnWidth > 0) {
                            cellWidth = columnWidth
                            updateItemWidth(columnWidth - cellPadding * 2)
                        } else {
                            cellWidth = -1
                        }
                        // Needed so the new cell widths and row visibility take effect.
                        requestLayout()
                    }
                }
            }
        }
    }

    /**
     * No separate loading view is used here. The skeleton is removed in render and showLoadFailed.
     */
    override fun showLoading() = Unit

    override fun hideLoading() = Unit

    /**
     * Passes the message to showMessage together with a resource id.
     */
    override fun showError(message: String) {
        showMessage(2131886662, message)
    }

    /**
     * On failure the skeleton is removed at once, without the fade used in render, and the error
     * view is shown.
     */
    override fun showLoadFailed() {
        renderer.skeletonView?.removeFromParent()
        renderer.skeletonView = null
        binding.membershipError.apply {
            isVisible = true
            showContent()
        }
    }

    override fun promptAgreementRequired() {
        showToast(this, 2131887085)
    }

    override fun promptInvalidPlan() {
        showToast(this, 2131887086)
    }

    /**
     * Shows a custom toast near the bottom, offset by a dimension resource, with a default text
     * when message is null. The page then finishes after 1.5 seconds. Because lifecycleScope is
     * used, the delay is cancelled if the activity is destroyed first.
     */
    override fun showPurchaseSuccess(message: String?) {
        val text = message ?: getString(2131887068)
        val view = LayoutInflater.from(this).inflate(2131559340, null, false)
        view.findViewById<TextView>(2131365965).text = text
        val dimensionPixelOffset = resources.getDimensionPixelOffset(2131165329)
        val toast = Toast(applicationContext)
        toast.view = view
        Helpers.showToast(toast, Toast.LENGTH_SHORT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, dimensionPixelOffset)
        lifecycleScope.launch {
            delay(1500)
            finish()
        }
    }

    /**
     * Attached in onStart and detached in onStop, so the presenter calls into this view only while
     * it is started.
     */
    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        presenter.detach()
        super.onStop()
    }

    override fun onDestroy() {
        // The guard avoids an UninitializedPropertyAccessException if the activity is destroyed
        // before initView created the renderer.
        if (::renderer.isInitialized) {
            renderer.skeletonView?.removeFromParent()
            renderer.skeletonView = null
        }
        super.onDestroy()
    }
}
