/*
 * Maps an integer selector to one deferred job, so a single function type can stand for many jobs.
 * The jobs include clearing a pending media carry, reading clocks, checking kernel and
 * native-library availability, ending the process, building a main-thread Signal2, producing P-256
 * curve parameters and creating Moshi adapters. Nothing is computed at construction. Each invoke
 * re-runs its branch, so clocks give fresh readings and adapter branches build a new Moshi every
 * call.
 */
package app.player3

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.player.kernel.KernelAvailability
import app.security.SecuritySessionInterceptor
import app.session2.SessionSyncer
import app.signal.Signal2
import com.pelrarix.bwandroidvideo.core.security.NativeGuard
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import com.pelrarix.bwandroidvideo.data.dto.caltelix.CalteLixDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToRecommendDto
import com.pelrarix.bwandroidvideo.data.dto.watermark.PlayerConfigDto
import com.pelrarix.bwandroidvideo.player.att.AttKernels
import com.pelrarix.bwandroidvideo.player.cloud.CloudKernels
import com.squareup.moshi.Moshi
import media.hls.RequestLoader
import media.hls.RouteCarryState
import kotlin.system.exitProcess

/**
 * Each selector picks one action, run only when invoked. A selector above 22 or below 0 falls
 * through to the TellaToRecommendDto adapter.
 */
class DeferredProvider(val selector: Int) : () -> Any? {
    /**
     * The result type differs by branch (Unit, Long, Boolean, String, Signal2, ECParameterSpec or
     * a JsonAdapter), so callers must know their selector before casting.
     */
    override fun invoke(): Any? = when (selector) {
        0 -> {
            ProbeLog.log(4, "media_carry_cleared", "reason" to "network")
            // The non-null cast throws if the carry value is null or is not a RequestLoader.
            val carry = RouteCarryState.defaultCarry.value as RequestLoader
            // 取走待处理的媒体并清空，锁外再回调
            val pending = synchronized(carry.lock) {
                // retryCount rises on every call, even when the pool was already empty.
                carry.retryCount++
                val current = carry.pool
                carry.pool = null
                current
            }
            // Nothing more happens when no pool was pending; otherwise nowProvider runs before
            // timer receives that entry's connectionPool.
            if (pending != null) {
                pending.nowProvider()
                carry.timer(pending.connectionPool)
            }
            Unit
        }
        // Gives microseconds from an arbitrary origin, so it is only meaningful as a difference:
        // 7_250_000 ns gives 7_250.
        1 -> System.nanoTime() / 1_000
        // Wall-clock milliseconds, which can jump when the device clock is changed, unlike the
        // elapsedRealtime branches.
        2 -> System.currentTimeMillis()
        3 -> { SessionSyncer.RETRYABLE_CODES; Unit }
        // Terminates the process with status 0, so this branch never returns.
        4 -> { exitProcess(0) }
        // Gives the same reading as selector 6, after first referencing the interceptor's
        // companion.
        5 -> { SecuritySessionInterceptor.Companion; SystemClock.elapsedRealtime() }
        // Milliseconds since boot, including deep sleep.
        6 -> SystemClock.elapsedRealtime()
        // Selectors 7 and 8 only touch KernelAvailability and return fixed answers.
        7 -> { KernelAvailability; true }
        8 -> { KernelAvailability; false }
        9 -> {
            var found = false
            if (CloudKernels.enabled) {
                KernelAvailability
                // Catching Throwable covers a missing class as well as linkage errors raised while
                // loading it.
                try {
                    Class.forName("com.shuyu.aliplay.AliPlayerManager")
                    found = true
                } catch (e: Throwable) {
                    // 类不存在即视为不可用
                }
            }
            found
        }
        10 -> {
            var found = false
            if (CloudKernels.enabled) {
                KernelAvailability
                // Both classes must load; if the first is missing, the second is never tried.
                try {
                    Class.forName("com.tencent.rtmp.TXVodPlayer")
                    Class.forName("com.tencent.rtmp.TXLiveBase")
                    found = true
                } catch (e: Throwable) {
                    // 类不存在即视为不可用
                }
            }
            found
        }
        11 -> {
            var found = false
            // Unlike selectors 9 and 10, no class is looked up: the enabled flag alone yields
            // true.
            if (AttKernels.enabled) {
                KernelAvailability
                found = true
            }
            found
        }
        // Returns false when the native library is unavailable, when the status call throws, or
        // when it returns anything but 4.
        12 -> PlayAuthNative.available && runCatching { PlayAuthNative.nativeApkCertStatus() == 4 }.getOrDefault(false)
        // An unavailable library or a thrown error both end in an empty string; otherwise the
        // returned text is uppercased.
        13 -> if (PlayAuthNative.available) runCatching { PlayAuthNative.nativeApkCertSha256() }.getOrDefault("").uppercase() else ""
        14 -> NativeGuard.isNativeAvailable
        15 -> PlayAuthNative.available
        // The Handler is bound to the main looper, so anything posted through it runs on the main
        // thread.
        16 -> Signal2(Handler(Looper.getMainLooper()), 14)
        // Returns the standard secp256r1 (P-256) domain parameters as an ECParameterSpec.
        17 -> java.security.AlgorithmParameters.getInstance("EC").apply { init(java.security.spec.ECGenParameterSpec("secp256r1")) }.getParameterSpec(java.security.spec.ECParameterSpec::class.java)
        // Selectors 19 and 22 both give Moshi's untyped adapter, which reads JSON objects as maps,
        // arrays as lists and numbers as doubles.
        18 -> Moshi.Builder().build().adapter(CalteLixDto::class.java)
        19 -> Moshi.Builder().build().adapter(Any::class.java)
        20 -> Moshi.Builder().build().adapter(JalriZaHomeSnapshotDto::class.java)
        21 -> Moshi.Builder().build().adapter(PlayerConfigDto::class.java)
        22 -> Moshi.Builder().build().adapter(Any::class.java)
        else -> Moshi.Builder().build().adapter(TellaToRecommendDto::class.java)
    }
}
