/*
 * Builds a table once, when the class loads, that maps DownloadState ordinals to case numbers 1 to
 * 5 for switches over that enum.
 */
package app.episode2;

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState;

public abstract class DownloadStateMapping {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$download$DownloadState;

    static {
        // The array is sized by the enum's current constant count, so any constant not listed
        // below keeps the value 0.
        int[] switchMap = new int[DownloadState.values().length];
        try {
            // Each entry has its own try block, so a NoSuchFieldError skips only the constant that
            // is absent. For example, if FAILED were missing, COMPLETED would still map to 5.
            switchMap[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[DownloadState.WAITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[DownloadState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[DownloadState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            switchMap[DownloadState.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$download$DownloadState = switchMap;
    }
}
