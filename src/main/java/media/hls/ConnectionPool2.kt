/*
 * Keeps the current HttpCallFactory for one transport and hands it out under a single lock. It
 * also swaps in a new pool when a caller reports that pool as failed, or when a candidate is
 * adopted. withConnection supplies the current pool, or the default pool when none is set, and
 * builds a fresh numbered pool when the failed lease is the one it would hand out. Candidates
 * carry a reference count: releaseConnection retires one at zero, and adoptConnection promotes one
 * to current while retiring the old one. Retired pools stay in retiring until their dispatcher is
 * idle.
 */
package media.hls

import app.player3.ProbeLog
import java.util.ArrayList

/**
 * 连接池管理。
 * transportName 为打印用的传输名；parallel 为真时默认池带上 carryFactory。
 */
class ConnectionPool2 internal constructor(routeState: RouteCarryState, val transportName: String, parallel: Boolean) {
    internal val carryState : RouteCarryState = routeState
    val lock = Any()
    internal val defaultPool: HttpCallFactory = if (parallel)
        HttpCallFactory(transportName, carryState.client.value, carryState.failedAddresses, carryState.carry)
    else
        HttpCallFactory(transportName, carryState.client.value, carryState.failedAddresses, null)
    /** 新建连接池的单调序号：池名 = 传输名 + "·" + 后缀 + 序号，使每个池唯一可区分。 */
    var sequence = 0
    /**
     * Each call bumps sequence first, so suffix "重试" on transport "控制" yields "控制·重试1", then
     * "控制·重试2"; these pools never get the carry factory.
     */
    internal fun createConnection(suffix: String) = HttpCallFactory(transportName + "·" + suffix + (++sequence), carryState.client.value, carryState.failedAddresses, null)
    var current: Lease? = null
    internal val candidates: ArrayList<QueueEntry> = arrayListOf()
    val retiring: ArrayList<Lease> = arrayListOf()
    internal var pendingProbe: HttpCallFactory? = null
    /** 停止后不再取用或收养连接池。 */
    var stopped = false

    fun releaseConnection(candidate: Lease) {
        synchronized(lock) {
            // A lease that is not a tracked candidate is ignored; otherwise only its count is
            // decremented.
            val entry = candidates.firstOrNull { it.pool === candidate } ?: return
            entry.refCount--
            if (entry.refCount > 0) return
            candidates.remove(entry)
            // pendingProbe is cleared so it never points at a pool that is being retired.
            if (pendingProbe === candidate) pendingProbe = null
            // 引用归零即退役
            retireConnection(candidate)
        }
    }

    fun adoptConnection(candidate: Lease) {
        synchronized(lock) {
            // Does nothing once stopped, when the lease is already current, or when it is not a
            // candidate.
            if (stopped || current === candidate) return
            val index = candidates.indexOfFirst { it.pool === candidate }
            if (index < 0) return
            candidates.removeAt(index)
            if (pendingProbe === candidate) pendingProbe = null
            val old = current
            // The previous current pool is retired before the swap, so it drains its running calls
            // and is then dropped from retiring.
            if (old != null) retireConnection(old)
            current = candidate
            ProbeLog.log(4, "pool_adopt", "transport" to transportName, "pool" to (candidate as HttpCallFactory).label)
        }
    }

    /** 退役连接池：登记后在其 dispatcher 空闲时收尾；当前无运行中的请求则立即收尾。 */
    private fun retireConnection(lease: Lease) {
        retiring.add(lease)
        // The cleanup takes lock itself because it can run later from the dispatcher, after this
        // method has returned.
        val onIdle = { synchronized(lock) { retiring.remove(lease) } }
        val pool = lease as HttpCallFactory
        // Only the first retirement of a pool installs the idle callback.
        if (pool.retired.compareAndSet(false, true)) {
            val task = Runnable { onIdle() }
            val dispatcher = pool.dispatcher
            dispatcher.idleCallback = task
            // When no calls are running, cleanup runs at once instead of waiting for an idle
            // callback.
            if (dispatcher.runningCallsCount() == 0) task.run()
        }
    }

    /** 重试换线：新建连接池替换当前池，旧池退役。 */
    internal fun replaceConnection(): HttpCallFactory {
        val fresh = createConnection("重试")
        // Callers are expected to hold lock, as withConnection does; with no current pool nothing
        // is retired, and the default pool is left as it is.
        current?.let { retireConnection(it) }
        current = fresh
        ProbeLog.log(4, "pool_swap", "transport" to transportName, "pool" to fresh.label)
        return fresh
    }

    fun <T> withConnection(failed: Lease?, function: (Lease) -> T): T? {
        synchronized(lock) {
            if (stopped) return null
            // 调用方报告失败的正是当前池时换一条新池
            val take = current ?: defaultPool
            // function runs while lock is held, so slow work inside it blocks every other caller.
            if (failed != null && failed === take) return function(replaceConnection())
            return function(take)
        }
    }

    companion object {
        /**
         * The client is built only on first access and then reused.
         */
        val sharedClient = lazy { ClientFactory.make() }

        /** The process-wide control transport, shared by playback and preloading. */
        val shared: ConnectionPool2 by lazy { ConnectionPool2(RouteCarryState(), "控制", true) }
    }

    /**
     * Opens a connection to [host] ahead of use (DNS, TCP and TLS), so the first real request
     * reuses it. Blocks; failures are only logged.
     */
    fun warmUp(host: String) {
        // Only the pool lookup happens under lock; the blocking request below runs after the lock
        // is released.
        val pool = withConnection(null) { it as HttpCallFactory } ?: return
        val request = okhttp3.Request.Builder().url("https://$host/").head().build()
        try {
            pool.client.newCall(request).execute().close()
        } catch (e: java.io.IOException) {
            ProbeLog.log(4, "pool_warm_up_failed", "host" to host, "error" to e.javaClass.simpleName)
        }
    }
}
