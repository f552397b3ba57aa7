package video.player.holder

import E8.g
import E8.l_2
import E8.n_2
import E8.o_2
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executors

// Library code that R8 merged into video.player.holder.PlayerHolder (horizontal class merging):
// Material's SnackbarManager (kind 0: its lock, main-thread handler and SnackbarRecord timeouts;
// E8.g = SnackbarManager.Callback, E8.o_2 = SnackbarRecord, E8.l_2 = BaseTransientBottomBar),
// Glide's ActiveResources (kind 20: E8/F9 lambdas, BackgroundTaskRunnable kind 21 as cleanReferenceQueue, x.a_2 = ResourceWeakReference, x.v_2 =
// EngineResource, x.p_2 = EngineResource.ResourceListener), and kotlin-reflect's annotation loader
// visitors (kinds 1, 2, 3: KotlinJvmBinaryClass.AnnotationArgumentVisitor / AnnotationArrayArgumentVisitor
// members B, C, S, m, n, s, v, w, z, l), its ProtoBasedClassDataFinder (kind 9, q = findClassData),
// the deserialized class's enum-entry index (kind 11), NotFoundClasses (kind 17) and a type-parameter
// scope chain. They copy package-private library members and stay out of the build; the class
// itself keeps the app's kinds.

/** 取得单例，首次调用时以用途 0 创建。 */
fun PlayerHolder.Companion.getInstance(): PlayerHolder {
    if (instance == null) {
        // The first instance uses kind 0, which gets the lock object and the main-thread
        // handler.
        instance = PlayerHolder(0)
    }
    return instance!!
}

/** 创建一个用途为 [kind] 的持有者；18 不初始化槽位，20 启动引用队列线程，其余建锁与主线程 handler。 */
fun PlayerHolder(kind: Int): PlayerHolder = PlayerHolder(null, null, null, null, kind).apply {
    this.kind = kind
    when (kind) {
        18 -> {
            return@apply
        }
        20 -> {
            val executor = Executors.newSingleThreadExecutor(F9.m_2(1))
            p1 = HashMap<Any?, Any?>()
            p2 = ReferenceQueue<Any?>()
            p0 = executor
            executor.execute { cleanReferenceQueue() }
            return@apply
        }
        else -> {
            p0 = Any()
            p1 = Handler(Looper.getMainLooper(), n_2(this, 0))
            return@apply
        }
    }
}

fun PlayerHolder(storageManager: cb.l_2, module: oa.x_2): PlayerHolder = PlayerHolder(null, null, null, null, 17).apply {
    kind = 17
    this.p0 = storageManager
    p1 = module
    p2 = storageManager.b(oa.B_2(this, 1))
    p3 = storageManager.b(oa.B_2(this, 0))
}

/** 按类 id 建立类 proto 的索引。 */
fun PlayerHolder(proto: Ha.E_2, nameResolver: A2.o_2, metadata: Ia.a_2, sourceProvider: Aa.d): PlayerHolder = PlayerHolder(null, null, null, null, 9).apply {
    kind = 9
    this.p0 = nameResolver
    p1 = metadata
    this.p2 = sourceProvider
    val classes: List<*> = proto.h
    // associateBy keeps the last proto when two classes resolve to the same id.
    p3 = classes.associateBy { fa.H.x(this.p0 as A2.o_2, (it as Ha.j).f) }
}

/** 收集某个成员签名上的注解。 */
fun PlayerHolder(loader: A2.o_2, signature: Fa.o_2): PlayerHolder = PlayerHolder(null, null, null, null, 1).apply {
    kind = 1
    p3 = loader
    kind = 1
    p2 = loader
    this.p0 = signature
    p1 = ArrayList<Any?>()
}

/** 收集数组型注解参数的元素。 */
fun PlayerHolder(loader: Fa.c, name: Ma.f?, visitor: A0.k_2): PlayerHolder = PlayerHolder(null, null, null, null, 3).apply {
    kind = 3
    p1 = loader
    this.p2 = name
    this.p3 = visitor
    p0 = ArrayList<Any?>()
}

/** 类 proto 与枚举项索引的构造。 */
fun PlayerHolder(classDescriptor: bb.i): PlayerHolder = PlayerHolder(null, null, null, null, 11).apply {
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
fun PlayerHolder.pauseMessages(callback: g?) {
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
fun PlayerHolder.isOwnerActive(callback: g?): Boolean {
    // Matching is by identity; a cleared reference or a null callback never counts as active.
    val record = p2 as o_2?
    return record != null && callback != null && record.a.get() === callback
}

/** 把排队中的记录设为当前记录并通知显示。 */
fun PlayerHolder.dispatchPending() {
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
fun PlayerHolder.scheduleRemoval(record: o_2) {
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
fun PlayerHolder.resumeMessages(callback: g?) {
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

/** 取消 [record] 的计时并发送关闭消息。 */
fun PlayerHolder.sendMessageFor(record: o_2, event: Int): Boolean {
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
fun PlayerHolder.activate(key: x.u_2, resource: x.v_2) = synchronized(this) {
    val reference = x.a_2(key, resource, p2 as ReferenceQueue<Any?>)
    val removed = (p1 as HashMap<Any?, Any?>).put(key, reference) as x.a_2?
    if (removed != null) {
        // Clearing the resource means a later cleanup of this replaced reference hands nothing
        // back.
        removed.c = null
        removed.clear()
    }
}

/** Drains the reference queue for as long as the thread runs (ActiveResources.cleanReferenceQueue). */
fun PlayerHolder.cleanReferenceQueue() {
    while (true) {
        try {
            cleanupReference((p2 as ReferenceQueue<*>).remove() as x.a_2)
        } catch (e: InterruptedException) {
            // Sets the interrupt flag again after InterruptedException cleared it, then stops
            // draining.
            Thread.currentThread().interrupt()
            return
        }
    }
}

/** 清理已回收的弱引用，必要时把资源交还给监听者。 */
fun PlayerHolder.cleanupReference(reference: x.a_2) {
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
fun PlayerHolder.visitParameterAnnotation(index: Int, classId: Ma.b?, source: ta.a_2?): A0.k_2? {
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

fun PlayerHolder.findClass(classId: Ma.b, typeParametersCount: List<*>): oa.e_2 {
    val request = oa.z_2(classId, typeParametersCount)
    return (p3 as cb.e_2).invoke(request) as oa.e_2
}

/** 判断 [descriptor] 是否为本层或任一上层持有的描述符。 */
fun PlayerHolder.containsDescriptor(descriptor: bb.s): Boolean {
    // Walks the parent chain through p0, ending at a null parent.
    if ((p1 as bb.s?) != descriptor) {
        val parent = this.p0 as PlayerHolder?
        if (parent == null || !parent.containsDescriptor(descriptor)) {
            return false
        }
    }
    return true
}

fun PlayerHolder.B(name: Ma.f?, value: Any?) {
    (this.p0 as A0.k_2).B(name, value)
}

fun PlayerHolder.C(value: Any?) {
    (this.p0 as ArrayList<Any?>).add(Fa.c.a(p1 as Fa.c, p2 as Ma.f, value))
}

fun PlayerHolder.S(value: Ra.f) {
    (this.p0 as ArrayList<Any?>).add(Ra.r_2(Ra.p_2(value)))
}

fun PlayerHolder.m(name: Ma.f?, value: Ra.f) {
    (this.p0 as A0.k_2).m(name, value)
}

fun PlayerHolder.n(name: Ma.f?): Fa.m_2? {
    return (this.p0 as A0.k_2).n(name)
}

fun PlayerHolder.s(name: Ma.f?, enumClassId: Ma.b, entryName: Ma.f) {
    (this.p0 as A0.k_2).s(name, enumClassId, entryName)
}

fun PlayerHolder.v(enumClassId: Ma.b, entryName: Ma.f) {
    (this.p0 as ArrayList<Any?>).add(Ra.i(enumClassId, entryName))
}

fun PlayerHolder.w(classId: Ma.b, name: Ma.f?): Fa.l_2? {
    return (this.p0 as A0.k_2).w(classId, name)
}

fun PlayerHolder.z(classId: Ma.b): Fa.l_2? {
    val annotations = ArrayList<Any?>()
    val source = oa.L.a2
    val visitor = (p1 as Fa.c).p(classId, source, annotations)
    return PlayerHolder(2, annotations, visitor, this)
}

/** 访问结束：按用途写回收集到的注解或数组元素。 */
fun PlayerHolder.l() {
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

fun PlayerHolder.q(classId: Ma.b): Za.e_2? {
    // Unknown class ids return null before the source provider is called.
    val classProto = (p3 as LinkedHashMap<*, *>)[classId] as Ha.j? ?: return null
    (p2 as Aa.d).invoke(classId)
    val source = oa.L.a2
    val nameResolver = this.p0 as A2.o_2
    val metadata = p1 as Ia.a_2
    return Za.e_2(nameResolver, classProto, metadata, source)
}
