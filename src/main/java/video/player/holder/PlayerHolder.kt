package video.player.holder

import E8.g
import E8.l_2
import E8.n_2
import E8.o_2
import adapter.ItemAdapter
import ads.AdCallback
import ads.AdError
import ads.AdInfo
import ads.AdListener
import ads.AdPayload
import ads.AdSession
import ads.AdSource
import ads.CallbackShowTask
import ads.ListenerShowTask
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.os.Message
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
import com.pelrarix.bwandroidvideo.core.model.HomeSection
import com.pelrarix.bwandroidvideo.databinding.SheetUninterestedBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import detail.PlayerCallback
import header.HeaderController
import header.HeaderImage
import header.HeaderResolver
import header.NoHeaderContent
import item.ListItem
import java.io.Serializable
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Executors
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import list.IdleTask
import list.ItemTracker
import menu.MenuAction
import pill.PillClickListener
import playerpool.SlotMap
import playerslot.NoSlot
import playerslot.SlotAssigned
import playerslot.SlotSelector
import playerslot.SlotVideoManager
import popup.MenuRowClickListener
import sheet.SheetHost
import cyvano.transition.AlphaColorSpan as CharacterSpan
import tracking.AdEvent
import tracking.AdEventTracker
import uninterested.SheetButtonListener
import uninterested.UninterestedReason

/**
 * 通用持有者：多种用途共享同一份实现，由 [kind] 区分当前承载的用途。
 */
class PlayerHolder : Fa.l_2, Fa.m_2, AdListener, AdCallback, Za.f {

    /** 用途标签。 */
    @JvmField
    var kind = 0

    @JvmField
    var p0: Any? = null
    @JvmField
    var p1: Any? = null
    @JvmField
    var p2: Any? = null
    @JvmField
    var p3: Any? = null
    companion object {
        /** 单例槽位。 */
        @JvmField
        var instance: PlayerHolder? = null
        /** 取得单例，首次调用时以用途 0 创建。 */
        @JvmStatic
        fun getInstance(): PlayerHolder {
            if (instance == null) {
                // The first instance uses kind 0, which gets the lock object and the main-thread
                // handler.
                instance = PlayerHolder(0)
            }
            return instance!!
        }
    }

    /** 构造时给 kind 与各槽位：[delegate] 同时放入 p0 与 p1。 */
    constructor(kind: Int, elements: Serializable?, delegate: Any?, owner: Any?) {
        this.kind = kind
        this.p1 = delegate
        this.p2 = owner
        this.p3 = elements
        this.p0 = delegate
    }

    /** 创建一个用途为 [kind] 的持有者；18 不初始化槽位，20 启动引用队列线程，其余建锁与主线程 handler。 */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            18 -> {
                return
            }
            20 -> {
                val executor = Executors.newSingleThreadExecutor(F9.m_2(1))
                p1 = HashMap<Any?, Any?>()
                p2 = ReferenceQueue<Any?>()
                p0 = executor
                executor.execute(B7.B_2(this, 21))
                return
            }
            else -> {
                p0 = Any()
                p1 = Handler(Looper.getMainLooper(), n_2(this, 0))
                return
            }
        }
    }

    /** 直接以槽位构造一个用途为 [kind] 的持有者。 */
    constructor(a: Any?, b: Any?, c: Any?, d: Any?, kind: Int) {
        this.kind = kind
        this.p0 = a
        this.p1 = b
        this.p2 = c
        this.p3 = d
    }

    /** 播放器槽位池：两个槽位各自对应一个 manager 与一个播放器。 */
    constructor(context: Context) {
        kind = 21
        this.p0 = context
        val slotMap = SlotMap()
        slotMap.slots = arrayOfNulls<Int>(2)
        p1 = slotMap
        p2 = arrayOfNulls<SlotVideoManager>(2)
        p3 = arrayOfNulls<BWVideoDetailPlayer>(2)
    }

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
        val text = textView.text
        p1 = text
        val length = text.length
        val spans = Array(length) { CharacterSpan(initialValue) }
        p2 = spans
        // Empty text is left as it is, and the span array is empty.
        if ((p1 as CharSequence).length > 0) {
            val spannable = SpannableString(p1 as CharSequence)
            val count = (p1 as CharSequence).length
            for (i in 0 until count) {
                val span = (p2 as Array<CharacterSpan>)[i]
                // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so each span covers exactly its one
                // character.
                spannable.setSpan(span, i, i + 1, 33)
            }
            (this.p0 as TextView).setText(spannable, TextView.BufferType.SPANNABLE)
        }
    }

    constructor(storageManager: cb.l_2, module: oa.x_2) {
        kind = 17
        this.p0 = storageManager
        p1 = module
        p2 = storageManager.b(oa.B_2(this, 1))
        p3 = storageManager.b(oa.B_2(this, 0))
    }

    constructor(recyclerView: RecyclerView, tracker: ItemTracker) {
        kind = 7
        this.p0 = recyclerView
        p1 = tracker
    }

    /** 按类 id 建立类 proto 的索引。 */
    constructor(proto: Ha.E_2, nameResolver: A2.o_2, metadata: Ia.a_2, sourceProvider: Aa.d) {
        kind = 9
        this.p0 = nameResolver
        p1 = metadata
        this.p2 = sourceProvider
        val classes: List<*> = proto.h
        // associateBy keeps the last proto when two classes resolve to the same id.
        p3 = classes.associateBy { fa.H.x(this.p0 as A2.o_2, (it as Ha.j).f) }
    }

    /** 锚定在 [anchor] 上的三项弹出菜单。 */
    constructor(anchor: View, firstAction: MenuAction, secondAction: MenuAction, thirdAction: MenuAction) {
        kind = 16
        this.p0 = anchor
        val context = anchor.context
        p1 = context
        val resources = context.resources
        p2 = resources
        val layout = LinearLayout(context)
        layout.orientation = 1
        layout.background = ContextCompat.getDrawable(layout.context, 2131231190)
        addOptionRow(layout, 2131231879, 2131887857, firstAction, false)
        addOptionRow(layout, 2131231880, 2131887858, secondAction, true)
        addOptionRow(layout, 2131231581, 2131887859, thirdAction, true)
        // Fixed width, wrap-content height, focusable; with outside touch enabled, touching
        // outside dismisses it.
        val window = PopupWindow(layout, resources.getDimensionPixelSize(2131168127), -2, true)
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
        this.p0 = sectionsProvider
        p1 = backgroundContainer
        this.p2 = coverContainer
        val context = backgroundContainer.context
        val header = HeaderController(context)
        p3 = header
        val backgroundParams = FrameLayout.LayoutParams(-1, -2)
        val background: View = header.backgroundView
        backgroundContainer.addView(background, backgroundParams)
        val coverParams = FrameLayout.LayoutParams(-1, -2)
        val cover: View = header.coverView
        coverContainer.addView(cover, coverParams)
        // Both views stay GONE until bindHeader finds a spec.
        background.visibility = 8
        cover.visibility = 8
    }

    /** "不感兴趣"面板：为每个原因生成一个可选标签，并绑定取消与提交按钮。 */
    constructor(host: SheetHost, binding: SheetUninterestedBinding, callback: A2.h) {
        kind = 15
        this.p0 = host
        p1 = binding
        this.p2 = callback
        p3 = LinkedHashSet<Any?>()
        val context = binding.root.context
        val spacing = context.resources.getDimensionPixelSize(2131168759)
        val horizontalPadding = context.resources.getDimensionPixelSize(2131168761)
        UninterestedReason.entries.forEachIndexed { index, reason ->
            val pill = TextView(context)
            pill.text = context.getString(reason.titleRes)
            // Unit 0 is pixels, matching getDimension; the default unit would scale the size a
            // second time.
            pill.setTextSize(0, pill.resources.getDimension(2131168618))
            pill.setTextColor(AppCompatResources.getColorStateList(context, 2131100951))
            pill.setBackgroundResource(2131231327)
            pill.gravity = 17
            pill.setPadding(horizontalPadding, 0, horizontalPadding, 0)
            pill.setOnClickListener(PillClickListener(2, this, reason, pill))
            val container: ViewGroup = binding.uninterestedPillContainer
            val params = LinearLayout.LayoutParams(-2, -1)
            // Only pills after the first get a start margin, so the row begins flush.
            if (index > 0) {
                params.marginStart = spacing
            }
            container.addView(pill, params)
        }
        (p1 as SheetUninterestedBinding).uninterestedCancel.setOnClickListener(SheetButtonListener(this, 0))
        (p1 as SheetUninterestedBinding).uninterestedSubmit.setOnClickListener(SheetButtonListener(this, 1))
        // The selection set starts empty, so submit starts disabled.
        updateSubmitButton()
    }

    constructor(itemAdapter: ItemAdapter) {
        kind = 4
        p1 = itemAdapter
        p0 = emptyList<Any?>()
        // Both slots start as the same empty list.
        p2 = p0
        p3 = emptySet<Any?>()
    }

    /** 收集某个成员签名上的注解。 */
    constructor(loader: A2.o_2, signature: Fa.o_2) {
        kind = 1
        p3 = loader
        kind = 1
        p2 = loader
        this.p0 = signature
        p1 = ArrayList<Any?>()
    }

    /** 收集数组型注解参数的元素。 */
    constructor(loader: Fa.c, name: Ma.f?, visitor: A0.k_2) {
        kind = 3
        p1 = loader
        this.p2 = name
        this.p3 = visitor
        p0 = ArrayList<Any?>()
    }

    /** 类 proto 与枚举项索引的构造。 */
    constructor(classDescriptor: bb.i) {
        kind = 11
        this.p3 = classDescriptor
        val enumEntries: List<*> = classDescriptor.f.u
        // Duplicate entry names keep the last entry.
        p0 = enumEntries.associateBy { fa.H.G(classDescriptor.m.b as Ja.f, (it as Ha.t_2).e) }
        val descriptor = this.p3 as bb.i
        p1 = (descriptor.m.a as Za.j).a.c(Ba.q_2(this, descriptor, 5))
        val storageManager = ((this.p3 as bb.i).m.a as Za.j).a
        p2 = cb.i(storageManager, Ba.d(this, 9), 0)
    }

    /** 暂停当前提示的超时计时。 */
    fun pauseMessages(callback: g?) {
        synchronized(this.p0!!) {
            if (this.isOwnerActive(callback)) {
                val record = p2 as o_2
                if (!record.c) {
                    // The flag keeps a second pause from doing anything; the pending timeout is
                    // dropped, not frozen.
                    record.c = true
                    (p1 as Handler).removeCallbacksAndMessages(record)
                }
            }
        }
    }

    /** 判断 [callback] 是否属于当前显示的记录。 */
    fun isOwnerActive(callback: g?): Boolean {
        // Matching is by identity; a cleared reference or a null callback never counts as active.
        val record = p2 as o_2?
        return record != null && callback != null && record.a.get() === callback
    }

    /** 释放 [position] 占用的槽位：结束其 manager、解绑播放器并清空映射。 */
    fun releaseAt(position: Int) {
        val slotMap = p1 as SlotMap
        val slot = slotMap.slotOf(position)
        if (slot != null) {
            releaseManager(slot)
            val players = p3 as Array<BWVideoDetailPlayer?>
            val player = players[slot]
            if (player != null) {
                player.setManagerOverride(null)
            }
            // Clearing both the player and the mapping makes the slot count as free for
            // assignPlayer.
            players[slot] = null
            val current = slotMap.slotOf(position)
            if (current != null) {
                slotMap.slots[current] = null
            }
        }
    }

    /** 释放 manager。 */
    fun releaseManager(index: Int) {
        val manager: GSYVideoBaseManager? = (p2 as Array<SlotVideoManager?>)[index]
        if (manager != null) {
            val listener = manager.listener()
            // The listener hears completion before the media player is released.
            listener?.onCompletion()
            manager.releaseMediaPlayer()
        }
    }

    /** 把排队中的记录设为当前记录并通知显示。 */
    fun dispatchPending() {
        val pending = p3 as o_2?
        if (pending != null) {
            // The queued record becomes current and the queue slot is emptied.
            p2 = pending
            p3 = null
            val callback = pending.a.get() as g?
            if (callback != null) {
                val handler = l_2.x
                handler.sendMessage(handler.obtainMessage(0, callback.a))
            } else {
                // If the callback is already gone, nothing is shown and no record stays current.
                p2 = null
            }
        }
    }

    /** 按记录的时长安排超时消息；-2 表示不超时。 */
    fun scheduleRemoval(record: o_2) {
        // Delays are in milliseconds: -2 never times out, -1 becomes 1500, 0 or any other
        // non-positive value becomes 2750, and positive values are used as given.
        var delay = record.b
        if (delay == -2) {
            return
        }
        if (delay <= 0) {
            delay = if (delay == -1) 1500 else 2750
        }
        val handler = p1 as Handler
        // Messages carry the record as obj, so this cancels only this record's earlier timeout and
        // at most one stays pending.
        handler.removeCallbacksAndMessages(record)
        handler.sendMessageDelayed(Message.obtain(handler, 0, record), delay.toLong())
    }

    /** 恢复当前提示的超时计时。 */
    fun resumeMessages(callback: g?) {
        synchronized(this.p0!!) {
            if (this.isOwnerActive(callback)) {
                val record = p2 as o_2
                if (record.c) {
                    record.c = false
                    // Resuming restarts the full delay rather than the time left before the pause.
                    scheduleRemoval(record)
                }
            }
        }
    }

    /** 移除空闲回调。 */
    fun clearIdleHandler() {
        p2 = null
        val idleTask = p3 as IdleTask?
        if (idleTask != null) {
            // Looper.myQueue() is the calling thread's queue, so this removes the task only from
            // that thread's queue.
            Looper.myQueue().removeIdleHandler(idleTask)
        }
        p3 = null
    }

    /** 按是否有选中项更新提交按钮的状态。 */
    fun updateSubmitButton() {
        // Submit is enabled only when at least one reason is selected; otherwise it is dimmed to
        // half alpha.
        val empty = (p3 as LinkedHashSet<*>).isEmpty()
        val binding = p1 as SheetUninterestedBinding
        binding.uninterestedSubmit.isEnabled = !empty
        binding.uninterestedSubmit.alpha = if (!empty) 1.0f else 0.5f
    }

    /** 设置数据，并记录各项的 key。 */
    fun setItems(list: ArrayList<*>) {
        this.p0 = list
        val keys = HashSet<Any?>()
        for (item in list) {
            // Items with equal keys collapse into one set entry.
            keys.add((item as ListItem).key)
        }
        this.p3 = keys
    }

    /** 按 [tabIndex] 过滤分区并刷新头图；返回是否显示头图。 */
    fun bindHeader(contentId: String, tabIndex: Int?): Boolean {
        var sections = (p0 as Function1<String, List<HomeSection>?>).invoke(contentId) ?: emptyList()
        if (tabIndex != null) {
            // Sections tagged -1 show on every tab.
            sections = sections.filter { it.tabIndex == tabIndex || it.tabIndex == -1 }
        }
        val spec = HeaderResolver.resolve(sections)
        val visible = spec != null
        val header = p3 as HeaderController
        header.backgroundView.visibility = if (visible) 0 else 8
        header.coverView.visibility = if (visible) 0 else 8
        if (spec != null) {
            val heightDp = spec.heightDp
            // A height of 0 or below falls back to 350 dp. Example: 350 dp at density 2.75 is
            // 962.5, which rounds to 963 px.
            var heightPx = ((if (heightDp <= 0) 350 else heightDp) * header.context.resources.displayMetrics.density).roundToInt()
            if (heightPx < 0) {
                heightPx = 0
            }
            header.heightPx = heightPx
            val background = header.backgroundView
            background.setRenderHeightPx(heightPx)
            background.setSelfHeightPx(header.heightPx)
            header.coverView.setRenderHeightPx(header.heightPx)
            when (val content = spec.content) {
                is HeaderImage -> header.bind(content.source)
                NoHeaderContent -> header.bind(null)
            }
        }
        return spec != null
    }

    /** 把 [player] 分配到 [position] 对应的槽位；无槽可用时返回 false。 */
    fun assignPlayer(position: Int, current: Int, player: BWVideoDetailPlayer): Boolean {
        val slotMap = p1 as SlotMap
        val existing = slotMap.slotOf(position)
        val slots = slotMap.slots
        // 与当前位置的距离等级：0 最近，其次 +1、-1，其余按绝对值
        fun rank(delta: Int): Int = when (delta) {
            -1 -> 2
            0 -> 0
            1 -> 1
            else -> Math.abs(delta) + 3
        }
        val result: Any
        if (existing == null) {
            // A null entry marks a free slot, which is why releaseAt nulls the mapping.
            val free = slots.indexOfFirst { it == null }
            if (free < 0) {
                // With no free slot, one occupied slot is picked as the eviction candidate by the
                // two SlotSelector orderings.
                val victim = slots.indices.maxWith(
                    compareBy(SlotSelector(slotMap, current, 0), SlotSelector(slotMap, current, 1)),
                )
                // No free slot means every entry is non-null, so the !! cannot fail here.
                val victimKey = slots[victim]!!
                // The slot holding the current position is never given away; the request gets
                // NoSlot.
                result = if (victimKey != current) {
                    // A new position takes the candidate slot only when it ranks strictly nearer
                    // to current. Example: with current 10 and the slot holding 12 (rank 5),
                    // position 11 (rank 1) evicts it, while position 8 (rank 5) does not, because
                    // ties keep the occupant.
                    if (rank(position - current) < rank(victimKey - current)) {
                        slots[victim] = position
                        SlotAssigned(victim, victimKey)
                    } else {
                        NoSlot
                    }
                } else {
                    NoSlot
                }
            } else {
                slots[free] = position
                result = SlotAssigned(free, null)
            }
        } else {
            // A position that already has a slot keeps it and evicts nothing.
            result = SlotAssigned(existing, null)
        }
        // NoSlot leaves players and managers untouched and reports false.
        val assigned = result as? SlotAssigned ?: return false
        val players = p3 as Array<BWVideoDetailPlayer?>
        val evicted = assigned.evicted
        val index = assigned.index
        // On eviction the old position's playback is ended and its player detached before the slot
        // is reused.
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
        // Managers are created lazily once per slot and stay in the array after releaseManager, so
        // later assignments reuse them.
        if (manager == null) {
            val context = p0 as Context
            manager = SlotVideoManager()
            manager.init()
            manager.initContext(context.applicationContext)
            managers[index] = manager
        }
        val occupant = players[index]
        // Re-assigning the player that already sits in this slot changes nothing further.
        if (occupant !== player) {
            if (occupant != null) {
                releaseManager(index)
            }
            // If the same player is still bound to another slot, that slot is released and its
            // position mapping cleared, so the player ends up in this slot only.
            val stale = players.indices.filter { it != index && players[it] === player }
            for (other in stale) {
                releaseManager(other)
                players[other] = null
                val key = slotMap.keys().firstOrNull { slotMap.slotOf(it) == other }
                if (key != null) {
                    val slot = slotMap.slotOf(key)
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
        val slot = players.indexOfFirst { it === player }
        // A player not found in any slot is ignored.
        if (slot >= 0) {
            val slotMap = p1 as SlotMap
            val key = slotMap.keys().firstOrNull { slotMap.slotOf(it) == slot }
            if (key != null) {
                releaseAt(key)
            }
        }
    }

    /** 取消 [record] 的计时并发送关闭消息。 */
    fun sendMessageFor(record: o_2, event: Int): Boolean {
        // When the callback is gone, the record's timeouts are left alone and false is returned.
        val callback = record.a.get() as g?
        if (callback != null) {
            (p1 as Handler).removeCallbacksAndMessages(record)
            val handler = l_2.x
            handler.sendMessage(handler.obtainMessage(1, event, 0, callback.a))
            return true
        }
        return false
    }

    /** 登记一个活动资源的弱引用，替换掉旧引用。 */
    @Synchronized
    fun activate(key: x.u_2, resource: x.v_2) {
        val reference = x.a_2(key, resource, p2 as ReferenceQueue<Any?>)
        val removed = (p1 as HashMap<Any?, Any?>).put(key, reference) as x.a_2?
        if (removed != null) {
            // Clearing the resource means a later cleanup of this replaced reference hands nothing
            // back.
            removed.c = null
            removed.clear()
        }
    }

    /** 清理已回收的弱引用，必要时把资源交还给监听者。 */
    fun cleanupReference(reference: x.a_2) {
        // The map entry is removed even when nothing is handed back.
        val resource: x.B_2 = synchronized(this) {
            (p1 as HashMap<Any?, Any?>).remove(reference.a)
            if (!reference.b) {
                return
            }
            reference.c ?: return
        }
        // The resource is wrapped and passed to the listener after the lock is released.
        val engineResource = x.v_2(resource, true, false, reference.a, p3 as x.p_2)
        (p3 as x.p_2).d(reference.a, engineResource)
    }

    /** 为第 [index] 个参数的注解取得访问器。 */
    fun visitParameterAnnotation(index: Int, classId: Ma.b?, source: ta.a_2?): A0.k_2? {
        val signature = this.p0 as Fa.o_2
        // Each parameter gets its own key, the member signature plus "@" and the index, so
        // parameter 1 of "m" becomes "m@1".
        val parameterSignature = Fa.o_2(signature.a + "@" + index)
        val loader = p3 as A2.o_2
        var annotations = (loader.c_3 as HashMap<Any?, Any?>)[parameterSignature] as List<*>?
        if (annotations == null) {
            // The new list is stored before it is handed on, so annotations added later end up in
            // the map.
            annotations = ArrayList<Any?>()
            (loader.c_3 as HashMap<Any?, Any?>)[parameterSignature] = annotations
        }
        return (loader.d_3 as Fa.c).q(classId, source, annotations)
    }

    fun findClass(classId: Ma.b, typeParametersCount: List<*>): oa.e_2 {
        val request = oa.z_2(classId, typeParametersCount)
        return (p3 as cb.e_2).invoke(request) as oa.e_2
    }

    /** 判断 [descriptor] 是否为本层或任一上层持有的描述符。 */
    fun containsDescriptor(descriptor: bb.s): Boolean {
        // Walks the parent chain through p0, ending at a null parent.
        if ((p1 as bb.s?) != descriptor) {
            val parent = this.p0 as PlayerHolder?
            if (parent == null || !parent.containsDescriptor(descriptor)) {
                return false
            }
        }
        return true
    }

    /** 在 [container] 末尾追加一行操作项，可选先加一条分隔线。 */
    fun addOptionRow(
        container: LinearLayout,
        iconRes: Int,
        titleRes: Int,
        onClick: Function0<*>,
        showDivider: Boolean,
    ) {
        val res = p2 as Resources
        val padding = res.getDimensionPixelSize(2131168123)
        val inflater = p1 as Context
        if (showDivider) {
            val divider = View(inflater)
            divider.setBackgroundColor(ContextCompat.getColor(divider.context, 2131100981))
            val dividerHeight = res.getDimensionPixelSize(2131165956)
            val dividerParams = LinearLayout.LayoutParams(-1, dividerHeight)
            dividerParams.marginStart = padding
            dividerParams.marginEnd = padding
            container.addView(divider, dividerParams)
        }
        val row = LinearLayout(inflater)
        row.orientation = 0
        row.gravity = 16
        row.setPadding(padding, 0, padding, 0)
        row.setOnClickListener(MenuRowClickListener(this, onClick, 20))
        val iconSize = res.getDimensionPixelSize(2131168122)
        val icon = ImageView(inflater)
        icon.setImageResource(iconRes)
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
        container.addView(row, LinearLayout.LayoutParams(-1, rowHeight))
    }

    override fun B(name: Ma.f?, value: Any?) {
        (this.p0 as A0.k_2).B(name, value)
    }

    override fun C(value: Any?) {
        (this.p0 as ArrayList<Any?>).add(Fa.c.a(p1 as Fa.c, p2 as Ma.f, value))
    }

    override fun S(value: Ra.f) {
        (this.p0 as ArrayList<Any?>).add(Ra.r_2(Ra.p_2(value)))
    }

    override fun m(name: Ma.f?, value: Ra.f) {
        (this.p0 as A0.k_2).m(name, value)
    }

    override fun n(name: Ma.f?): Fa.m_2? {
        return (this.p0 as A0.k_2).n(name)
    }

    override fun s(name: Ma.f?, enumClassId: Ma.b, entryName: Ma.f) {
        (this.p0 as A0.k_2).s(name, enumClassId, entryName)
    }

    override fun v(enumClassId: Ma.b, entryName: Ma.f) {
        (this.p0 as ArrayList<Any?>).add(Ra.i(enumClassId, entryName))
    }

    override fun w(classId: Ma.b, name: Ma.f?): Fa.l_2? {
        return (this.p0 as A0.k_2).w(classId, name)
    }

    override fun z(classId: Ma.b): Fa.l_2? {
        val annotations = ArrayList<Any?>()
        val source = oa.L.a2
        val visitor = (p1 as Fa.c).p(classId, source, annotations)
        return PlayerHolder(2, annotations, visitor, this)
    }

    /** 访问结束：按用途写回收集到的注解或数组元素。 */
    override fun l() {
        when (kind) {
            1 -> {
                val annotations = p1 as ArrayList<*>
                // Signatures without annotations get no map entry.
                if (!annotations.isEmpty()) {
                    ((p2 as A2.o_2).c_3 as HashMap<Any?, Any?>)[this.p0 as Fa.o_2] = annotations
                }
            }
            // The nested visitor must have produced exactly one annotation; single() throws
            // otherwise.
            2 -> {
                (p1 as A0.k_2).l()
                ((p2 as PlayerHolder).p0 as ArrayList<Any?>).add(Ra.a_2((p3 as ArrayList<*>).single() as pa.b))
            }
            else -> {
                val elements = this.p0 as ArrayList<*>
                val visitor = p3 as A0.k_2
                // A null name writes nothing; an unknown parameter named "value" only has its
                // annotation elements copied into the target collection.
                val name = p2 as Ma.f?
                if (name != null) {
                    val parameter = S7.a_2.F(name, visitor.f_3 as oa.e_2)
                    if (parameter != null) {
                        val arguments = visitor.d as HashMap<Any?, Any?>
                        val values = mb.l_2.d(elements)
                        val type = (parameter as ra.S_2).type
                        arguments[name] = Ra.w_2(values, type)
                    } else if ((visitor.e as Fa.c).o(visitor.g as Ma.b) && name.b() == "value") {
                        val target = visitor.h as MutableCollection<Any?>
                        for (value in elements.filterIsInstance<Ra.a_2>()) {
                            target.add(value.a as pa.b)
                        }
                    }
                }
            }
        }
    }

    override fun q(classId: Ma.b): Za.e_2? {
        // Unknown class ids return null before the source provider is called.
        val classProto = (p3 as LinkedHashMap<*, *>)[classId] as Ha.j? ?: return null
        (p2 as Aa.d).invoke(classId)
        val source = oa.L.a2
        val nameResolver = this.p0 as A2.o_2
        val metadata = p1 as Ia.a_2
        return Za.e_2(nameResolver, classProto, metadata, source)
    }

    override fun onError(error: AdError) {
        (this.p0 as AdListener).onError(error)
    }

    override fun onFailed(source: AdSource, error: AdError) {
        (this.p0 as AdCallback).onFailed(source, error)
    }

    override fun onReady(payload: AdPayload) {
        (this.p0 as AdCallback).onReady(payload)
    }

    override fun onFilled(holder: PlayerHolder?, flag: Boolean) {
        // The event is tracked before it is forwarded, so a throwing delegate does not suppress
        // tracking.
        val tracker = (p2 as AdSession).tracker
        (tracker as AdEventTracker).track(AdEvent.FILL, p3 as AdInfo)
        (p1 as AdCallback).onFilled(holder, flag)
    }

    override fun onFilled() {
        val tracker = (p2 as AdSession).tracker
        (tracker as AdEventTracker).track(AdEvent.FILL, p3 as AdInfo)
        (p1 as AdListener).onFilled()
    }

    override fun onImpression() {
        val tracker = (p2 as AdSession).tracker
        (tracker as AdEventTracker).track(AdEvent.IMPRESSION, p3 as AdInfo)
        (p1 as AdListener).onImpression()
    }

    /** 上报点击后转交给被包装的监听者。 */
    override fun onClick() {
        when (kind) {
            5 -> {
                val tracker = (p2 as AdSession).tracker
                (tracker as AdEventTracker).track(AdEvent.CLICK, p3 as AdInfo)
                (p1 as AdListener).onClick()
            }
            else -> {
                val tracker = (p2 as AdSession).tracker
                (tracker as AdEventTracker).track(AdEvent.CLICK, p3 as AdInfo)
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
                // The show task is launched before the impression is tracked and forwarded.
                session.scope.launch(block = ListenerShowTask(session, ad, null))
                (session.tracker as AdEventTracker).track(AdEvent.IMPRESSION, ad)
                (p1 as AdListener).onShow()
            }
            else -> {
                val session = p2 as AdSession
                val ad = p3 as AdInfo
                session.scope.launch(block = CallbackShowTask(session, ad, null))
                (session.tracker as AdEventTracker).track(AdEvent.IMPRESSION, ad)
                (p1 as AdCallback).onShow()
            }
        }
    }

    override fun onSkip() {
        (this.p0 as AdListener).onSkip()
    }
}
