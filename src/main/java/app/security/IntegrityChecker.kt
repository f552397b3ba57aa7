/*
 * Reports device and app integrity as a bit mask that combines checks computed once with runtime
 * checks cached for 30 seconds. getIntegrityFlags lazily computes the stable bits and ORs in
 * collectRuntimeFlags. The stable bits are 1 for root markers or test-keys and 8 for a debuggable
 * app, a certificate mismatch or native tampering. The runtime bits are 2 for an attached debugger
 * and 4 for a hooking framework. Every single check runs in runCatching, so a check that throws
 * counts as not detected.
 */
package app.security

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Debug
import android.os.SystemClock
import app.playauth.AppSignature
import app.playauth.NativeHookCheck
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject

class IntegrityChecker @Inject constructor(
    @ApplicationContext private val context: Context,
    private val signatureProvider: AppSignature,
) : DeviceIntegrity {

    companion object {
        private val rootPaths = listOf(
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su",
            "/system/app/Superuser.apk", "/data/local/bin/su", "/data/local/xbin/su",
            "/system/bin/magisk", "/sbin/.magisk", "/data/adb/magisk", "/data/adb/modules",
        )

        /**
         * Both scanning functions match these case-insensitively as substrings of /proc/self/maps
         * lines.
         */
        private val hookMarkers = listOf(
            "libfrida", "frida-agent", "frida-gadget", "/frida",
            "libxposed", "xposedbridge", "liblspd", "lsposed", "edxposed",
            "libriru", "/riru/",
        )

        // Flag 2: debugger attached, flag 4: hooking framework detected
        fun collectRuntimeFlags(): Int {
            var runtimeFlags = 0
            val debuggerAttached = runCatching { Debug.isDebuggerConnected() }.getOrDefault(false)
            if (debuggerAttached) runtimeFlags = runtimeFlags or 2

            // The native check is only called when the library reports itself available.
            val nativeDetected = if (PlayAuthNative.available) {
                runCatching { PlayAuthNative.nativeDetectInjection() }.getOrDefault(false)
            } else {
                false
            }

            // Falls back to scanning the process memory map when the native check finds nothing
            val hookDetected = nativeDetected || runCatching {
                File("/proc/self/maps").useLines { lines ->
                    lines.any { line -> hookMarkers.any { marker -> line.contains(marker, ignoreCase = true) } }
                }
            }.getOrElse { false }

            if (hookDetected) runtimeFlags = runtimeFlags or 4
            return runtimeFlags
        }

        /**
         * Returns the first matching maps line from its first '/' onward, without that slash, so a
         * line ending in ' /x/libfrida.so' gives 'x/libfrida.so'. A line with no '/' is returned
         * whole, and no match or a read error gives an empty string.
         */
        fun findSuspiciousMapLine(): String = runCatching {
            File("/proc/self/maps").useLines { lines ->
                lines.firstOrNull { line ->
                    hookMarkers.any { marker -> line.contains(marker, ignoreCase = true) }
                }?.let { line ->
                    line.substringAfter('/', line).trim()
                } ?: ""
            }
        }.getOrDefault("")
    }

    private val lock = Any()
    /**
     * Stable flags, null until first computed and never recomputed afterwards.
     */
    @Volatile private var cachedFlags: Int? = null

    /**
     * elapsedRealtime of the last runtime check; 0 means none has run yet.
     */
    @Volatile private var cacheTimestamp: Long = 0L
    @Volatile private var cachedFlagsTime: Int = 0

    // Flag 1: rooted or test-keys build, flag 8: debuggable or tampered app
    private fun computeIntegrityFlags(): Int {
        var flags = 0
        if (runCatching {
                Build.TAGS?.contains("test-keys") == true ||
                    rootPaths.any { File(it).exists() }
            }.getOrDefault(false)
        ) flags = flags or 1

        if (runCatching {
                (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
            }.getOrDefault(false)
        ) flags = flags or 8

        if (runCatching { signatureProvider.certMismatch.value }.getOrDefault(false)) flags = flags or 8
        if (runCatching { signatureProvider.nativeCertTampered.value }.getOrDefault(false)) flags = flags or 8
        return if (runCatching { NativeHookCheck.hasNativeOnCreate() }.getOrDefault(false)) flags or 8 else flags
    }

    override fun getIntegrityFlags(): Int {
        // Double-checked: once the stable flags exist, the volatile fast path skips the lock.
        val cachedStable = cachedFlags ?: synchronized(lock) {
            cachedFlags ?: computeIntegrityFlags().also { cachedFlags = it }
        }

        val now = SystemClock.elapsedRealtime()
        val runtimeFlags = if (cacheTimestamp != 0L && now - cacheTimestamp < 30_000L) {
            cachedFlagsTime
        } else {
            synchronized(lock) {
                // Re-reads the time under lock so that threads queued here reuse a result that a
                // competing thread has just stored.
                val nowAfterLock = SystemClock.elapsedRealtime()
                if (cacheTimestamp != 0L && nowAfterLock - cacheTimestamp < 30_000L) {
                    cachedFlagsTime
                } else {
                    collectRuntimeFlags().also {
                        // The flags are stored before the timestamp, so a lock-free reader that
                        // sees the new timestamp also sees the matching flags.
                        cachedFlagsTime = it
                        cacheTimestamp = nowAfterLock
                    }
                }
            }
        }

        // A debuggable build with a debugger attached yields 8 or 2 = 10.
        return cachedStable or runtimeFlags
    }
}
