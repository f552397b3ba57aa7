package app.network2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import app.player4.TellaToPlayerController
import app.playback.ui.PlayerStateProvider
import app.playback.ui.PlaybackUiState
import app.player2.BottomSheetHelper
import app.proxy.ContextHolder
import app.proxy.ProxyEnvironmentSnapshot
import app.security.HandshakeClientInfo
import app.security.SignatureHolder
import app.sleeptimer.SleepTimerSheet
import app.sleeptimer.TimerOptionMapper
import app.util.keyed.VideoCacheUtils
import com.pelrarix.bwandroidvideo.core.security.playauth.PlayAuthNative
import java.net.NetworkInterface
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl
import player.sleeptimer.ActiveState

/**
 * Bound callable reference that runs one of several receiver actions, chosen by [caseIndex].
 */
class AdaptedInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * Each case casts receiver to its own type, so caseIndex must match the receiver given; any
     * index above 7 runs the player-start case.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (receiver as BottomSheetHelper).dismiss()
        // Snapshot of the proxy / VPN environment of the device.
        1 -> {
            val o = receiver as ContextHolder
            val cm2 = o.appContext
                .getSystemService("connectivity") as? ConnectivityManager

            // A VPN is active when any network reports the VPN transport.
            val vpn2 = runCatching {
                // A failure while querying networks or capabilities counts as no VPN.
                cm2 != null &&
                    cm2.allNetworks.any { n ->
                        cm2.getNetworkCapabilities(n)
                            ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
                    }
            }.getOrDefault(false)

            // Names of the network interfaces that are up.
            val ifaces2 = runCatching {
                (NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList())
                    .filter { it.isUp }
                    .map { it.name }
            }.getOrDefault(emptyList())

            // Reading the default proxy may throw; a failure is treated as no system proxy.
            val proxy2 = cm2?.let {
                runCatching { it.defaultProxy }.getOrNull()
            }
            // System proxy host first, then the JVM proxy properties.
            val props2 = (proxy2?.host?.takeIf { !it.isBlank() }
                ?: System.getProperty("http.proxyHost")?.takeIf { !it.isBlank() }
                ?: System.getProperty("https.proxyHost")?.takeIf { !it.isBlank() })

            // The PAC URL comes only from the system proxy, never from the JVM properties.
            val authSafe2 = proxy2
                ?.pacFileUrl?.toString()?.takeIf { !it.isBlank() }

            ProxyEnvironmentSnapshot(vpn2, ifaces2, props2, authSafe2)
        }
        2 -> (receiver as BottomSheetHelper).dismiss()
        // Custom sleep timer from the hour and minute pickers.
        3 -> {
            val o = receiver as SleepTimerSheet
            val hourOptions = TimerOptionMapper.hourOptions
            // Example: 1 hour and 30 minutes gives (60 + 30) * 60 = 5400 seconds.
            val seconds = o.binding.let { binding ->
                (binding.sdscHour.selectedValue * 60 + binding.sdscMinute.selectedValue) * 60
            }
            // A total of zero sets no timer and leaves the sheet open.
            val snapshot = if (seconds > 0) ActiveState(seconds) else null
            if (snapshot != null) {
                o.host.invoke(snapshot)
                o.dialogPresenter.dismiss()
            }
            Unit
        }
        4 -> (receiver as BottomSheetHelper).dismiss()
        // Device and native library information for the handshake.
        5 -> {
            val o = receiver as SignatureHolder
            val brand5 = Build.BRAND ?: ""
            val manufacturer5 = Build.MANUFACTURER ?: ""
            val model5 = Build.MODEL ?: ""
            // Any failure reading the signature leaves it empty.
            val sigB64 = runCatching {
                o.signatureProvider.signatureSha256.value
            }.getOrDefault("")
            // The native version is queried only when the library is available; a missing library
            // or failing call reports 0.
            val soVer = if (PlayAuthNative.available) {
                runCatching {
                    PlayAuthNative.nativeSoVersion()
                }.getOrDefault(0)
            } else 0
            HandshakeClientInfo(brand5, manufacturer5, model5, sigB64, soVer)
        }
        6 -> (receiver as PlayerStateProvider).reset()
        // Takes the pending state once and hands it to the listener.
        7 -> {
            val o = receiver as PlayerStateProvider
            val lease7 = o.pendingRequest.value as PlaybackUiState?
            o.pendingRequest.value = null
            // The pending value was cleared first, so a repeated call sees null and delivers
            // nothing.
            if (lease7 != null) {
                VideoCacheUtils.initialized = false
                o.listener.onResult(false, lease7.payload)
            }
            Unit
        }
        // Starts playback once the controller is active and has a source.
        else -> {
            val o = receiver as TellaToPlayerController
            // Nothing is prepared or started unless the controller is active and has a URL.
            if (o.active && o.url != null) {
                o.onPrepared()
                o.setUpPlayer()
                o.updateDisplayMode(false)
                o.player.setStartAfterPrepared(true)
                o.player.setSeekOnStart(o.pendingSeek.coerceAtLeast(0L))
                o.player.startPlayLogic()
            }
            Unit
        }
    }
}
