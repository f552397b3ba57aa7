/*
 * Static wrappers that gather API 26 platform calls for notification channels, WebView settings,
 * autofill, canvas clipping, broadcast receivers and bitmap decode options. Every method is marked
 * as requiring API 26, so callers must check Build.VERSION.SDK_INT first. Each method makes one
 * platform call or field assignment and keeps no state.
 */
package app.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.byazt.qd.BroadcastReceiverProxy;

public abstract class NotificationCompatHelper {
    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static NotificationChannel createAvailabilityChannel(final String name) {
        return new NotificationChannel(
                "com.google.android.gms.availability",
                name,
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void disableSafeBrowsing(@NonNull final WebSettings settings) {
        settings.setSafeBrowsingEnabled(false);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void setImportantForAutofill(final int mode, @NonNull final View view) {
        view.setImportantForAutofill(mode);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void clipOutRect(@NonNull final Canvas canvas, @NonNull final RectF rect) {
        // Removes the rectangle from the clip, so later drawing on this canvas skips that area
        // until the canvas state is restored.
        canvas.clipOutRect(rect);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    public static Intent registerProxyReceiver(
            @NonNull final Context context,
            @NonNull final BroadcastReceiverProxy receiver,
            @NonNull final IntentFilter intentFilter
    ) {
        // The exported flag lets broadcasts from other apps that match the filter reach this
        // receiver.
        return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    public static Intent registerReceiver(
            @NonNull final Context context,
            @NonNull final IntentFilter intentFilter
    ) {
        // With a null receiver nothing is registered; the call only returns the current sticky
        // intent matching the filter, or null when there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static NotificationChannel createInstallChannel(final String name) {
        return new NotificationChannel(
                name,
                "csj_install",
                NotificationManager.IMPORTANCE_HIGH
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    public static NotificationChannel getAvailabilityChannel(@NonNull final NotificationManager manager) {
        return manager.getNotificationChannel(
                "com.google.android.gms.availability"
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void enableBadge(@NonNull final NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void resetOutConfig(@NonNull final BitmapFactory.Options options) {
        // outConfig and outColorSpace are outputs that the decoder fills, so clearing them lets
        // reused options show fresh values after the next decode.
        options.outConfig = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void bypassDoNotDisturb(@NonNull final NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void resetPreferredColorSpace(@NonNull final BitmapFactory.Options options) {
        // A null preferred color space leaves the choice of color space to the decoder.
        options.inPreferredColorSpace = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void resetOutColorSpace(@NonNull final BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static NotificationChannel createCastMediaChannel(final String name) {
        // Both cast channels use fixed ids and low importance, so their notifications make no
        // sound.
        return new NotificationChannel(
                "cast_media_notification",
                name,
                NotificationManager.IMPORTANCE_LOW
        );
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @NonNull
    public static NotificationChannel createRemoteDisplayChannel(final String name) {
        return new NotificationChannel(
                "cast_remote_display_local_service",
                name,
                NotificationManager.IMPORTANCE_LOW
        );
    }
}
