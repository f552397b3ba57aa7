package app.ui.presenter

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.KotlinMetadataFinder
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * 基础 Presenter 类。
 * 负责绑定/解绑 View，并管理与 View 生命周期相关的协程。
 */
public abstract class BasePresenter<T : BaseView> {
    /**
     * 实例类型：0 为 Presenter，1 为通过三个依赖构造、以 title() 描述自身的实例。
     */
    val mode: Int

    /**
     * Presenter 模式下为管理协程生命周期的 Job。
     */
    val job: Job

    /**
     * Presenter 模式下为主线程协程作用域。
     */
    val scope: CoroutineScope

    /**
     * 当前绑定的 View，未绑定时为 null。
     */
    @JvmField
    var attachedView: T? = null

    /**
     * The bound View as subclasses read it (same as [attachedView]).
     */
    val view: T?
        get() = attachedView

    /**
     * Mode 1: the storage manager, metadata finder and module the instance was built with.
     */
    private var storageManager: StorageManager? = null
    private var metadataFinder: KotlinMetadataFinder? = null
    private var moduleDescriptor: ModuleDescriptor? = null

    /**
     * 默认构造函数。初始化 Job 和主线程协程作用域。
     */
    constructor() {
        mode = 0
        val lifecycleJob = Job()
        job = lifecycleJob
        // Main.immediate runs work at once when already on the main thread instead of
        // re-dispatching it.
        scope = CoroutineScope(lifecycleJob + Dispatchers.Main.immediate)
    }

    /**
     * 当 View 成功绑定到 Presenter 时回调。
     */
    open fun onAttach() {
    }

    /**
     * 当 View 从 Presenter 脱离时回调。
     */
    open fun onDetach() {
    }

    /**
     * 绑定 View 到当前 Presenter。
     *
     * @param view 要绑定的 View 对象
     */
    open fun attach(view: T) {
        this.attachedView = view
        this.onAttach()
    }

    /**
     * 脱离当前 Presenter 与 View 的引用关系，并取消所有子协程。
     */
    open fun detach() {
        // onDetach runs before cancellation, so subclasses still see their coroutines and the
        // attached view.
        this.onDetach()
        // 只取消子协程，Job 本身保持可用
        val iterator = this.job.children.iterator()

        while (iterator.hasNext()) {
            iterator.next().cancel(null)
        }

        this.attachedView = null
    }

    /**
     * 由子类提供，用于 toString 的描述。
     *
     * @return 描述名称
     */
    open fun title(): FqName = FqName.ROOT

    /**
     * 返回当前实例的字符串表示。 mode 为 1 时返回 "ClassName: title"；
     * 否则返回 super.toString()。
     *
     * @return 当前实例的字符串描述
     */
    override fun toString(): String {
        return when (mode) {
            // Only mode 1 calls title(); mode 0 falls back to the default description.
            1 -> this.javaClass.simpleName + ": " + this.title()
            else -> super.toString()
        }
    }

    /**
     * 构造函数，直接指定三个字段的值（mode 为 1）。
     */
    constructor(store: StorageManager, finder: KotlinMetadataFinder, module: ModuleDescriptor) {
        mode = 1
        val lifecycleJob = Job()
        job = lifecycleJob
        scope = CoroutineScope(lifecycleJob + Dispatchers.Main.immediate)
        this.storageManager = store
        this.metadataFinder = finder
        this.moduleDescriptor = module
    }
}
