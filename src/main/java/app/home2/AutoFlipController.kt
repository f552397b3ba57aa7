package app.home2

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.util.FlipScheduler
import com.youth.banner.Banner

/**
 * 自动翻页调度器。
 *
 * 关闭 Banner 自带的自动轮播，改由 [FlipScheduler] 按固定间隔翻页；
 * 仅当 Banner 已附加到窗口、生命周期至少为 STARTED 且页数大于 1 时才翻页。
 */
class AutoFlipController(
    val banner: Banner<*, *>,
    private val fallbackOwner: LifecycleOwner,
    /** Whether the list hosting the banner is idle; the banner moves only then. */
    internal val isHostQuiet: () -> Any?
) {

    /** 当前观察的生命周期 */
    internal var lifecycle: Lifecycle? = null

    /**
     * Read on every check, so 0 or 1 page means no flipping. Setting it does not reschedule by
     * itself.
     */
    var pageCount = 0
    val handler = Handler(Looper.getMainLooper())
    // 分页对象
    internal val touchHelper = BannerPageScroller(banner)
    // 翻页调度器
    val flipper = FlipScheduler(
        ::canFlipNow,
        ::flip,
        { runnable: Runnable, delay: Long -> handler.postDelayed(runnable, delay) },
        { runnable: Runnable -> handler.removeCallbacks(runnable) }
    )
    /**
     * Any lifecycle event rechecks the conditions, so dropping below STARTED stops the scheduler.
     */
    val lifecycleObserver = LifecycleEventObserver { _, _ ->
        updateAutoFlip()
    }

    init {
        // Built-in looping is off so that only the scheduler below moves pages.
        banner.isAutoLoop(false)

        // 监听 Banner 的附加/分离事件
        banner.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                bindLifecycle()
                updateAutoFlip()
            }

            override fun onViewDetachedFromWindow(v: View) {
                // Once detached, canFlipNow fails, so this stops the scheduler.
                updateAutoFlip()
            }
        })

        // ViewPager2 内部的 RecyclerView 上监听触摸
        (banner.viewPager2.getChildAt(0) as? RecyclerView)?.addOnItemTouchListener(
            ScrollTouchListener(this)
        )

        // If the banner is already attached, the attach callback will not fire, so the lifecycle
        // is bound here.
        if (banner.isAttachedToWindow) bindLifecycle()
    }

    /**
     * 条件不满足时停止调度；满足且尚未运行时，重新安排 5 秒后翻页。
     */
    internal fun updateAutoFlip() {
        if (!canFlipNow()) {
            flipper.stop()
        } else if (!flipper.isRunning) {
            touchHelper.scrollToNextItem()
            // Any pending tick is removed first, so a restart never leaves two ticks queued.
            flipper.removeCallbacks(flipper.tick)
            flipper.isRunning = true
            flipper.postDelayed(flipper.tick, 5000L)
        }
    }

    /** A user swipe restarts a running 5 s countdown, so the banner never flips right after one. */
    internal fun markUserInteraction() {
        if (!flipper.isRunning) return
        flipper.removeCallbacks(flipper.tick)
        flipper.postDelayed(flipper.tick, 5000L)
    }

    /** 绑定到 Banner 所在视图树的生命周期，没有时使用 fallbackOwner */
    internal fun bindLifecycle() {
        val owner = banner.findViewTreeLifecycleOwner() ?: fallbackOwner
        val next = owner.lifecycle
        // If the lifecycle is the same, return early so the observer is never added twice.
        if (lifecycle == next) return

        // Only one lifecycle is observed at a time.
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = next
        next.addObserver(lifecycleObserver)
    }

    /**
     * 是否可以翻页：
     * - Banner 已附加到窗口
     * - 生命周期至少为 STARTED
     * - 页数大于 1
     */
    internal fun canFlipNow(): Boolean {
        if (!banner.isAttachedToWindow) return false
        // With no lifecycle bound yet, flipping is not allowed.
        val state = lifecycle?.currentState ?: return false
        return state.isAtLeast(Lifecycle.State.STARTED) && pageCount > 1
    }

    private fun flip() {
        // A scrolling host list keeps the banner on its page until the next tick.
        if (isHostQuiet() != true) return
        banner.setCurrentItem(banner.currentItem + 1)
    }
}
