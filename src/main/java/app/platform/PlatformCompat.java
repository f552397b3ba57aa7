/*
 * Static one-line wrappers around Android and java.time calls that fix particular argument values,
 * such as seek modes, audio focus settings, receiver flags and timeouts, so callers need not
 * repeat platform constants. Every method forwards to the platform or library and keeps no state.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Handler;

import com.byazt.qd.BroadcastReceiverProxy;
import com.byazt.so.NetworkMonitor$Watcher$1;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.chrono.Chronology;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.FormatStyle;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public abstract class PlatformCompat {
    /**
     * LocalDate.of throws DateTimeException for a month outside 1 to 12.
     */
    public static LocalDate firstDayOfMonth(int year, int month) {
        return LocalDate.of(year, month, 1);
    }

    public static AudioFocusRequest.Builder withPauseWhenDucked(AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(true);
    }

    public static void requestNetworkWithTimeout(ConnectivityManager manager, NetworkRequest request, NetworkMonitor$Watcher$1 callback) {
        // The third argument is the request timeout in milliseconds, so the callback's
        // onUnavailable fires if no network matches within 5 seconds.
        manager.requestNetwork(request, callback, 5000);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static AudioFocusRequest.Builder createTransientFocusRequestBuilder() {
        // 2 is AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, a short focus gain rather than a permanent
        // one.
        return new AudioFocusRequest.Builder(2);
    }

    public static void seekToNextSync(MediaPlayer player, long timeUs) {
        // Mode 1 is MediaPlayer.SEEK_NEXT_SYNC, the sync frame at or after the given time.
        player.seekTo(timeUs, 1);
    }

    public static void abandonFocus(AudioManager audioManager, AudioFocusRequest request) {
        audioManager.abandonAudioFocusRequest(request);
    }

    public static String localizedDateTimePattern(FormatStyle formatStyle, Chronology chronology, Locale locale) {
        // Passing null as the time style yields a date-only pattern.
        return DateTimeFormatterBuilder.getLocalizedDateTimePattern(formatStyle, null, chronology, locale);
    }

    public static void seekToClosestSync(MediaPlayer player, long timeUs) {
        // Mode 2 is MediaPlayer.SEEK_CLOSEST_SYNC, the sync frame nearest the given time.
        player.seekTo(timeUs, 2);
    }

    public static AudioFocusRequest.Builder withDelayedFocusGain(AudioFocusRequest.Builder builder) {
        return builder.setAcceptsDelayedFocusGain(true);
    }

    public static void seekToPreviousSync(MediaPlayer player, long timeUs) {
        // Mode 0 is MediaPlayer.SEEK_PREVIOUS_SYNC, the sync frame at or before the given time.
        player.seekTo(timeUs, 0);
    }

    public static ZoneId utcZone() {
        return ZoneId.of("UTC");
    }

    public static Intent registerExportedReceiver(Context context, BroadcastReceiverProxy broadcastReceiverProxy, IntentFilter intentFilter, String permission, Handler handler) {
        // Flag 2 is Context.RECEIVER_EXPORTED, so other apps' broadcasts matching the filter and
        // permission can reach the receiver.
        return context.registerReceiver(broadcastReceiverProxy, intentFilter, permission, handler, 2);
    }

    public static void waitForProcessExit(Process process, TimeUnit timeUnit) throws InterruptedException {
        // The caller's unit decides the length, e.g. MILLISECONDS gives 3 seconds. The boolean
        // result is dropped, so a timeout and a normal exit both return silently.
        process.waitFor(3000L, timeUnit);
    }
}
