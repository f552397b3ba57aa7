/*
 * Multiplexes several unrelated helpers in one class: each constructor sets kind and fills the
 * four untyped slots p0..p3 with what that role needs, and the methods cast those slots back, so a
 * method works only on a holder built by the matching constructor and a wrong layout fails at the
 * cast. Kind 21 is a two-slot player pool in which assignPlayer, releaseAt and releasePlayer keep
 * a position-to-slot map, a manager array and a player array in step, releasing through
 * releaseManager. Other constructors build a per-character span text, a three-row popup through
 * addOptionRow, a blurred header refreshed by bindHeader, and a reason picker whose submit state
 * follows updateSubmitButton. The ad callbacks forward to the delegate in p0 or p1, the reporting
 * ones first sending fill, impression or click events through the session in p2 for the placement
 * in p3.
 */
package video.player.holder

import ad.event.AdEventTracker
import ad.event.AdEventType as AdEvent
import ads.loader.AdError2 as AdError
import ads.loader.AdEventListener as AdCallback
import ads.loader.AdFailReason as AdSource
import ads.loader.AdPlacement as AdInfo
import ads.loader.AdPresenter as AdSession
import ads.loader.RewardAdListener as AdListener
import ads.loader.ThrottleWaitTask
import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.os.MessageQueue
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.blur.header.BlurHeaderController as HeaderController
import app.blur.header.BlurHeaderRole
import app.blur.header.BlurHeaderSpecFactory
import app.blur.header.BlurHeaderView
import app.blur.header.ImageUrlSource
import app.dispatch.DispatchLambda
import app.home.recommend.ItemClickListener
import app.recommend.SelectionClickListener
import app.search.adapter.KeyedItem as ListItem
import app.search.adapter.SearchResultAdapter as ItemAdapter
import app.search.suggest.SearchClickHandler
import app.slot.GrantedSlot
import app.slot.SlotCostFunction
import app.slot.VideoPlayerManager as SlotVideoManager
import app.tellato.detail2.PanelBridge as SlotMap
import com.anythink.splashad.api.ATSplashAd as AdPayload
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.databinding.SheetUninterestedBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import detail.PlayerCallback
import java.io.Serializable
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashSet
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import playerslot.NoSlot
import cyvano.transition.AlphaColorSpan as CharacterSpan
import uninterested.UninterestedReason

/**
 * 通用持有者：多种用途共享同一份实现，由 [kind] 区分当前承载的用途。
 */
class PlayerHolder : AdListener, AdCallback {

    /** 用途标签。 */
    @JvmField
    var kind = 0

    /**
     * First slot. Per kind it holds the Context (21), the player view (10), the TextView (12), the
     * anchor (16), the sections provider (8), the dialog (15), the item list (4) or the delegate
     * that plain ad callbacks are forwarded to.
     */
    @JvmField
    var p0: Any? = null
    /**
     * Second slot, for example the position map for kind 21, the original text for kind 12, the
     * Context for kind 16, or the listener that reporting ad callbacks forward to.
     */
    @JvmField
    var p1: Any? = null
    /**
     * Third slot, for example the manager array for kind 21, the span array for kind 12, the
     * Resources for kind 16, or the ad session whose tracker receives reports.
     */
    @JvmField
    var p2: Any? = null
    /**
     * Fourth slot, for example the player array for kind 21, the header controller for kind 8, the
     * selected-reason set for kind 15, the key set for kind 4, or the ad placement that reports
     * refer to.
     */
    @JvmField
    var p3: Any? = null
    companion object {
        /** 单例槽位。 */
        @JvmField
        var instance: PlayerHolder? = null
    }

    /** 构造时给 kind 与各槽位：[delegate] 同时放入 p0 与 p1。 */
    constructor(kind: Int, elements: Serializable?, delegate: Any?, owner: Any?) {
        // Putting the delegate in both p0 and p1 lets the plain callbacks (read from p0) and the
        // reporting callbacks (read from p1) reach the same listener; the reporting ones also need
        // owner to be the session and elements the placement, or their casts throw.
        this.kind = kind
        this.p1 = delegate
        this.p2 = owner
        this.p3 = elements
        this.p0 = delegate
    }

    /** 直接以槽位构造一个用途为 [kind] 的持有者。 */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) {
        // Arguments land in slot order, so the caller must put each value where the methods of the
        // chosen kind expect it.
        this.kind = kind
        this.p0 = a
        this.p1 = b
        this.p2 = c
        this.p3 = d
    }

    /** 播放器槽位池：两个槽位各自对应一个 manager 与一个播放器。 */
    constructor(context: Context) {
        // Slot i means the same slot in the map, in the manager array p2 and in the player array
        // p3; both arrays have two entries and start empty.
        kind = 21
        this.p0 = context
        val slotMap = SlotMap()
        slotMap.target = arrayOfNulls<Int>(2)
        p1 = slotMap
        p2 = arrayOfNulls<SlotVideoManager>(2)
        p3 = arrayOfNulls<BWVideoDetailPlayer>(2)
    }

    /**
     * The callbacks are accepted as nullable, but the onQuitBack getters cast them to non-null, so
     * reading a getter whose callback was null throws.
     */
    constructor(playerView: BWVideoDetailPlayer, first: PlayerCallback?, second: PlayerCallback?) {
        kind = 10
        this.p0 = playerView
        p1 = first
        this.p2 = second
    }

    /** Kind 10: the player the room buttons go into, and the two button actions. */
    val hostView: Any? get() = p0
    val onQuitBackForward: PlayerCallback get() = p1 as PlayerCallback
    val onQuitBackBackward: PlayerCallback get() = p2 as PlayerCallback

    /** Kind 8: the two blurred header layers. */
    val backdrop: Any? get() = p3

    /** Kind 12: the text that shimmers. */
    val text: Any? get() = p1

    /** Kind 10: the room buttons once added; kind 12: the running shimmer animator. */
    var handle: Any?
        get() = p3
        set(value) { p3 = value }

    /** 为文本的每个字符挂上一个独立的 span。 */
    constructor(textView: TextView, initialValue: Int) {
        kind = 12
        this.p0 = textView
        // The original CharSequence is kept in p1 before the view's text is replaced, so p1 never
        // refers to the spannable copy.
        val text = textView.text
        p1 = text
        val length = text.length
        val spans = Array(length) { CharacterSpan(initialValue) }
        p2 = spans
        // On empty text no spannable is built and the view keeps its text; the span array is then
        // empty.
        if ((p1 as CharSequence).length > 0) {
            val spannable = SpannableString(p1 as CharSequence)
            val count = (p1 as CharSequence).length
            for (i in 0 until count) {
                val span = (p2 as Array<CharacterSpan>)[i]
                // Each span covers exactly one character, range [i, i+1), so for "abc" three spans
                // sit at 0–1, 1–2 and 2–3 and can be changed one character at a time.
                spannable.setSpan(span, i, i + 1, 33)
            }
            (this.p0 as TextView).setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    constructor(recyclerView: RecyclerView, tracker: () -> Boolean) {
        kind = 7
        this.p0 = recyclerView
        p1 = tracker
    }

    /** 锚定在 [anchor] 上的三项弹出菜单。 */
    constructor(anchor: View, firstAction: () -> Any?, secondAction: () -> Any?, thirdAction: () -> Any?) {
        kind = 16
        this.p0 = anchor
        val context = anchor.context
        // p1 and p2 must be set before the addOptionRow calls below, because that method reads the
        // Context from p1 and the Resources from p2.
        p1 = context
        val resources = context.resources
        p2 = resources
        val layout = LinearLayout(context)
        layout.orientation = 1
        layout.background = ContextCompat.getDrawable(layout.context, 2131231190)
        // Only the second and third rows ask for a divider, so dividers appear between rows and
        // never above the first.
        addOptionRow(layout, 2131231879, 2131887857, firstAction, false)
        addOptionRow(layout, 2131231880, 2131887858, secondAction, true)
        addOptionRow(layout, 2131231581, 2131887859, thirdAction, true)
        val window = PopupWindow(layout, resources.getDimensionPixelSize(2131168127), -2, true)
        // The window is built focusable and also accepts touches outside its bounds.
        window.isOutsideTouchable = true
        window.elevation = 0.0f
        p3 = window
    }

    /** 把头图的背景层与覆盖层分别加入两个容器，初始隐藏。 */
    constructor(
        backgroundContainer: FrameLayout,
        coverContainer: FrameLayout,
        sectionsProvider: Function1<String, List<HomeSection>?>,
    ) {
        kind = 8
        // Header views are created once here; bindHeader later only changes their visibility,
        // height and image.
        this.p0 = sectionsProvider
        p1 = backgroundContainer
        this.p2 = coverContainer
        val context = backgroundContainer.context
        val header = HeaderController(BlurHeaderView(context, BlurHeaderRole.BACKGROUND), BlurHeaderView(context, BlurHeaderRole.COVER))
        p3 = header
        val backgroundParams = FrameLayout.LayoutParams(-1, -2)
        val background: View = header.primaryBlurView
        backgroundContainer.addView(background, backgroundParams)
        val coverParams = FrameLayout.LayoutParams(-1, -2)
        val cover: View = header.secondaryBlurView
        coverContainer.addView(cover, coverParams)
        // Both layers stay hidden until bindHeader finds a header spec.
        background.visibility = View.GONE
        cover.visibility = View.GONE
    }

    /** "不感兴趣"面板：为每个原因生成一个可选标签，并绑定取消与提交按钮。 */
    constructor(host: BottomSheetDialog, binding: SheetUninterestedBinding, callback: DispatchLambda) {
        kind = 15
        this.p0 = host
        p1 = binding
        this.p2 = callback
        // Insertion-ordered set of selected reasons, empty at the start.
        p3 = LinkedHashSet<Any?>()
        val context = binding.root.context
        val spacing = context.resources.getDimensionPixelSize(2131168759)
        val horizontalPadding = context.resources.getDimensionPixelSize(2131168761)
        // One pill is added per UninterestedReason entry, in declaration order.
        UninterestedReason.entries.forEachIndexed { index, reason ->
            val pill = TextView(context)
            pill.text = context.getString(reason.titleRes)
            pill.setTextSize(0, pill.resources.getDimension(2131168618))
            pill.setTextColor(AppCompatResources.getColorStateList(context, 2131100951))
            pill.setBackgroundResource(2131231327)
            pill.gravity = 17
            pill.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            pill.setOnClickListener(SearchClickHandler(2, this, reason, pill))
            val container: ViewGroup = binding.uninterestedPillContainer
            val params = LinearLayout.LayoutParams(-2, -1)
            // Spacing goes only before the second pill and later ones, so the row has no leading
            // gap.
            if (index > 0) {
                params.marginStart = spacing
            }
            container.addView(pill, params)
        }
        (p1 as SheetUninterestedBinding).uninterestedCancel.setOnClickListener(SelectionClickListener(this, 0))
        (p1 as SheetUninterestedBinding).uninterestedSubmit.setOnClickListener(SelectionClickListener(this, 1))
        // Called after the set exists; with nothing selected yet, the sheet opens with submit
        // disabled at half alpha.
        updateSubmitButton()
    }

    constructor(itemAdapter: ItemAdapter) {
        // p0 and p2 start as the same empty list; setItems replaces p0 and p3 but never changes
        // p2.
        kind = 4
        p1 = itemAdapter
        p0 = emptyList<Any?>()
        p2 = p0
        p3 = emptySet<Any?>()
    }

    /** 释放 [position] 占用的槽位：结束其 manager、解绑播放器并清空映射。 */
    fun releaseAt(position: Int) {
        val slotMap = p1 as SlotMap
        // A position with no slot in the map makes the whole call a no-op.
        val slot = slotMap.indexOfValue(position)
        if (slot != null) {
            // Order matters: the manager is released before the player loses its override, then
            // the player entry and finally the map entry are cleared.
            releaseManager(slot)
            val players = p3 as Array<BWVideoDetailPlayer?>
            val player = players[slot]
            if (player != null) {
                player.setManagerOverride(null)
            }
            players[slot] = null
            val current = slotMap.indexOfValue(position)
            if (current != null) {
                slotMap.slotIndices[current] = null
            }
        }
    }

    /** 释放 manager。 */
    fun releaseManager(index: Int) {
        // The manager stays in the array after release, so assignPlayer reuses it for the next
        // player in that slot rather than creating a new one.
        val manager: GSYVideoBaseManager? = (p2 as Array<SlotVideoManager?>)[index]
        if (manager != null) {
            val listener = manager.listener()
            // The listener is told of completion before the media player is released.
            listener?.onCompletion()
            manager.releaseMediaPlayer()
        }
    }

    /** 移除空闲回调。 */
    fun clearIdleHandler() {
        p2 = null
        val idleTask = p3 as MessageQueue.IdleHandler?
        if (idleTask != null) {
            // Looper.myQueue() is the calling thread's queue, so this must run on the thread that
            // registered the handler.
            Looper.myQueue().removeIdleHandler(idleTask)
        }
        // Clearing p3 makes a second call do nothing.
        p3 = null
    }

    /** 按是否有选中项更新提交按钮的状态。 */
    fun updateSubmitButton() {
        val empty = (p3 as LinkedHashSet<*>).isEmpty()
        val binding = p1 as SheetUninterestedBinding
        binding.uninterestedSubmit.isEnabled = !empty
        // Example: an empty set disables submit at alpha 0.5; one selected reason enables it at
        // 1.0.
        binding.uninterestedSubmit.alpha = if (!empty) 1.0f else 0.5f
    }

    /** 设置数据，并记录各项的 key。 */
    fun setItems(list: ArrayList<*>) {
        this.p0 = list
        // The key set is rebuilt from scratch each call; each item must be a ListItem, and
        // duplicate keys collapse into one entry.
        val keys = HashSet<Any?>()
        for (item in list) {
            keys.add((item as ListItem).key)
        }
        this.p3 = keys
    }

    /** 按 [tabIndex] 过滤分区并刷新头图；返回是否显示头图。 */
    fun bindHeader(contentId: String, tabIndex: Int?): Boolean {
        // A null result from the provider is treated as no sections.
        var sections = (p0 as Function1<String, List<HomeSection>?>).invoke(contentId) ?: emptyList()
        if (tabIndex != null) {
            // Example: tabIndex 2 keeps sections tagged 2 or -1 and drops one tagged 0; a null
            // tabIndex keeps every section.
            sections = sections.filter { it.tabIndex == tabIndex || it.tabIndex == -1 }
        }
        val spec = BlurHeaderSpecFactory.buildBlurHeaderSpec(sections)
        val visible = spec != null
        val header = p3 as HeaderController
        // Both layers follow the same rule: shown only when a spec was built.
        header.primaryBlurView.visibility = if (visible) View.VISIBLE else View.GONE
        header.secondaryBlurView.visibility = if (visible) View.VISIBLE else View.GONE
        if (spec != null) {
            val heightDp = spec.heightDp
            // A non-positive heightDp falls back to 350 dp before scaling by density; for example
            // heightDp 0 at density 3.0 gives 1050 px, and 200 at 2.75 gives 550 px.
            var heightPx = ((if (heightDp <= 0) 350 else heightDp) * header.primaryBlurView.context.resources.displayMetrics.density).roundToInt()
            if (heightPx < 0) {
                heightPx = 0
            }
            // The controller height is set first, and the background's own height and the cover's
            // render height are then read back from it.
            header.heightPx = heightPx
            val background = header.primaryBlurView
            background.renderHeightPx = heightPx
            background.selfHeightPx = header.heightPx
            header.secondaryBlurView.renderHeightPx = header.heightPx
            // Only an ImageUrlSource binds a URL; any other image kind binds null.
            when (val content = spec.image) {
                is ImageUrlSource -> header.bind(content.url)
                else -> header.bind(null)
            }
        }
        return spec != null
    }

    /** 把 [player] 分配到 [position] 对应的槽位；无槽可用时返回 false。 */
    fun assignPlayer(position: Int, current: Int, player: BWVideoDetailPlayer): Boolean {
        val slotMap = p1 as SlotMap
        val existing = slotMap.indexOfValue(position)
        val slots = slotMap.slotIndices
        // 与当前位置的距离等级：0 最近，其次 +1、-1，其余按绝对值
        fun rank(delta: Int): Int = when (delta) {
            -1 -> 2
            // Example with current 10: position 10 ranks 0, 11 ranks 1, 9 ranks 2, and 12 and 8
            // both rank 5.
            0 -> 0
            1 -> 1
            else -> Math.abs(delta) + 3
        }
        val result: Any
        // A position that already owns a slot keeps it, with nothing evicted.
        if (existing == null) {
            val free = slots.indexOfFirst { it == null }
            if (free < 0) {
                // With no free slot, the victim is the slot that is largest under the two
                // SlotCostFunction comparators applied in order.
                val victim = slots.indices.maxWith(
                    compareBy(SlotCostFunction(slotMap, current, 0), SlotCostFunction(slotMap, current, 1)),
                )
                // Non-null is guaranteed because no slot was free, so every entry holds a
                // position.
                val victimKey = slots[victim]!!
                // The slot holding current is never given up; otherwise eviction needs a strictly
                // better rank. Example: current 10, slots holding 10 and 13 (rank 6): position 11
                // (rank 1) takes 13's slot, but 14 (rank 7) gets NoSlot.
                result = if (victimKey != current) {
                    if (rank(position - current) < rank(victimKey - current)) {
                        slots[victim] = position
                        GrantedSlot(victim, victimKey)
                    } else {
                        NoSlot
                    }
                } else {
                    NoSlot
                }
            } else {
                slots[free] = position
                result = GrantedSlot(free, null)
            }
        } else {
            result = GrantedSlot(existing, null)
        }
        // NoSlot returns false with nothing changed.
        val assigned = result as? GrantedSlot ?: return false
        val players = p3 as Array<BWVideoDetailPlayer?>
        val evicted = assigned.evicted
        val index = assigned.slot
        // On eviction the old player's playback is released and its override cleared before the
        // slot's manager is handed over.
        if (evicted != null) {
            releaseManager(index)
            val previous = players[index]
            if (previous != null) {
                previous.setManagerOverride(null)
            }
            players[index] = null
        }
        val managers = p2 as Array<SlotVideoManager?>
        var manager = managers[index]
        // Each slot's manager is created lazily, once, with the application context, and survives
        // later evictions.
        if (manager == null) {
            val context = p0 as Context
            manager = SlotVideoManager()
            manager.init()
            manager.initContext(context.applicationContext)
            managers[index] = manager
        }
        val occupant = players[index]
        // If this player already sits in the slot, nothing is rebound, so repeat calls for the
        // same position are cheap.
        if (occupant !== player) {
            if (occupant != null) {
                releaseManager(index)
                occupant.setManagerOverride(null)
            }
            // The same player may still occupy another slot under an older position; that slot is
            // released and its map entry cleared, so a player is bound to one manager only.
            val stale = players.indices.filter { it != index && players[it] === player }
            for (other in stale) {
                releaseManager(other)
                players[other] = null
                // The position key is found by a reverse scan: the map offers lookup from position
                // to slot only.
                val key = slotMap.valueSet().firstOrNull { slotMap.indexOfValue(it) == other }
                if (key != null) {
                    val slot = slotMap.indexOfValue(key)
                    if (slot != null) {
                        slots[slot] = null
                    }
                }
            }
            players[index] = player
            player.setManagerOverride(manager)
        }
        return true
    }

    /** 释放 [player] 当前占用的槽位。 */
    fun releasePlayer(player: BWVideoDetailPlayer) {
        val players = p3 as Array<BWVideoDetailPlayer?>
        // Lookup is by identity; if the player is in no slot, or no position maps to its slot,
        // nothing happens.
        val slot = players.indexOfFirst { it === player }
        if (slot >= 0) {
            val slotMap = p1 as SlotMap
            val key = slotMap.valueSet().firstOrNull { slotMap.indexOfValue(it) == slot }
            if (key != null) {
                // releaseAt does the full release: manager, override, player entry and map entry.
                releaseAt(key)
            }
        }
    }

    /** 在 [container] 末尾追加一行操作项，可选先加一条分隔线。 */
    fun addOptionRow(
        container: LinearLayout,
        iconRes: Int,
        titleRes: Int,
        onClick: Function0<*>,
        showDivider: Boolean,
    ) {
        // Reads the Resources and Context set by the kind-16 constructor, so it works only on such
        // a holder.
        val res = p2 as Resources
        val padding = res.getDimensionPixelSize(2131168123)
        val inflater = p1 as Context
        if (showDivider) {
            val divider = View(inflater)
            divider.setBackgroundColor(ContextCompat.getColor(divider.context, 2131100981))
            val dividerHeight = res.getDimensionPixelSize(2131165956)
            val dividerParams = LinearLayout.LayoutParams(-1, dividerHeight)
            // The divider is inset by the row padding on both sides, lining it up with the row
            // contents.
            dividerParams.marginStart = padding
            dividerParams.marginEnd = padding
            container.addView(divider, dividerParams)
        }
        val row = LinearLayout(inflater)
        row.orientation = 0
        row.gravity = 16
        row.setPadding(padding, 0, padding, 0)
        row.setOnClickListener(ItemClickListener(this, onClick, 20))
        val iconSize = res.getDimensionPixelSize(2131168122)
        val icon = ImageView(inflater)
        icon.setImageResource(iconRes)
        // The icon tint and the label color use the same color resource.
        icon.setColorFilter(ContextCompat.getColor(icon.context, 2131101010))
        val iconParams = LinearLayout.LayoutParams(iconSize, iconSize)
        iconParams.marginEnd = res.getDimensionPixelSize(2131168121)
        row.addView(icon, iconParams)
        val label = TextView(inflater)
        label.setText(titleRes)
        label.maxLines = 1
        label.setTextColor(ContextCompat.getColor(label.context, 2131101010))
        label.setTextSize(0, res.getDimension(2131168126))
        row.addView(label)
        val rowHeight = res.getDimensionPixelSize(2131168125)
        // Each row spans the container's width with a fixed height taken from resources.
        container.addView(row, LinearLayout.LayoutParams(-1, rowHeight))
    }

    /**
     * Plain callbacks like this one go to p0 without reporting any event.
     */
    override fun onError(error: AdError) {
        (this.p0 as AdListener).onError(error)
    }

    override fun onLoadFailed(source: AdSource?, error: AdError?) {
        (this.p0 as AdCallback).onLoadFailed(source, error)
    }

    override fun onLoaded(payload: AdPayload) {
        (this.p0 as AdCallback).onLoaded(payload)
    }

    override fun onStatusChanged(holder: PlayerHolder?, flag: Boolean) {
        // Reports FILL for the placement in p3 before forwarding; the holder and flag are passed
        // on unchanged.
        val tracker = (p2 as AdSession).events
        (tracker as AdEventTracker).report(AdEvent.FILL, p3 as AdInfo)
        (p1 as AdCallback).onStatusChanged(holder, flag)
    }

    /** Kind 5: the ad loaded (the listener's "complete"). */
    override fun onComplete() {
        // Reports FILL before forwarding, like onStatusChanged, but to the AdListener side.
        val tracker = (p2 as AdSession).events
        (tracker as AdEventTracker).report(AdEvent.FILL, p3 as AdInfo)
        (p1 as AdListener).onComplete()
    }

    override fun onImpression() {
        // Impression is reported first, then forwarded.
        val tracker = (p2 as AdSession).events
        (tracker as AdEventTracker).report(AdEvent.IMPRESSION, p3 as AdInfo)
        (p1 as AdListener).onImpression()
    }

    /** 上报点击后转交给被包装的监听者。 */
    override fun onClick() {
        // Both branches report CLICK the same way; kind 5 then forwards to the AdListener side,
        // and any other kind to the AdCallback side.
        when (kind) {
            5 -> {
                val tracker = (p2 as AdSession).events
                (tracker as AdEventTracker).report(AdEvent.CLICK, p3 as AdInfo)
                (p1 as AdListener).onClick()
            }
            else -> {
                val tracker = (p2 as AdSession).events
                (tracker as AdEventTracker).report(AdEvent.CLICK, p3 as AdInfo)
                (p1 as AdCallback).onClick()
            }
        }
    }

    override fun onClose() {
        (this.p0 as AdListener).onClose()
    }

    /** 启动展示任务、上报曝光后转交给被包装的监听者。 */
    override fun onShow() {
        when (kind) {
            5 -> {
                val session = p2 as AdSession
                val ad = p3 as AdInfo
                // launch returns at once, so the impression report and the forward below run
                // without waiting for the throttle task to finish.
                session.scope.launch { ThrottleWaitTask(session, ad).wait() }
                (session.events as AdEventTracker).report(AdEvent.IMPRESSION, ad)
                (p1 as AdListener).onShow()
            }
            else -> {
                // Same as kind 5, apart from forwarding to the AdCallback side.
                val session = p2 as AdSession
                val ad = p3 as AdInfo
                session.scope.launch { ThrottleWaitTask(session, ad).wait() }
                (session.events as AdEventTracker).report(AdEvent.IMPRESSION, ad)
                (p1 as AdCallback).onShow()
            }
        }
    }

    /**
     * Forwarded to p0 without reporting.
     */
    override fun onSkip() {
        (this.p0 as AdListener).onSkip()
    }
}
