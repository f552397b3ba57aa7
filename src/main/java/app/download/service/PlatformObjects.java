package app.download.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.graphics.drawable.Icon;

/**
 * Factories for framework objects.
 */
public abstract class PlatformObjects {

    /** Does nothing. */
    public static void noOp() {}

    /** Creates the low-importance channel for download progress notifications. */
    public static NotificationChannel createDownloadChannel(String channelName) {
        // The id "download_progress" is fixed, so notifications must be posted with this same id.
        // Low importance keeps progress updates silent.
        return new NotificationChannel(
            "download_progress",
            channelName,
            NotificationManager.IMPORTANCE_LOW
        );
    }

    /** Creates an empty picture-in-picture params builder. */
    public static PictureInPictureParams.Builder createPictureInPictureBuilder() {
        return new PictureInPictureParams.Builder();
    }

    /** Creates a remote action. */
    public static RemoteAction createRemoteAction(Icon icon, String title, String desc, PendingIntent action) {
        return new RemoteAction(icon, title, desc, action);
    }
}
