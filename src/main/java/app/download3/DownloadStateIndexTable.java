/*
 * Maps DownloadState ordinals to case numbers for switching: DOWNLOADING 1, WAITING 2, PAUSED 3,
 * FAILED 4, COMPLETED 5. Any ordinal not set stays 0.
 */
package app.download3;

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState;

public abstract class DownloadStateIndexTable {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$download$DownloadState;

    static {
        // Sized by values().length so every ordinal indexes in range. Separate try blocks keep one
        // missing constant from dropping the rest.
        int[] is = new int[DownloadState.values().length];
        try {
            is[DownloadState.DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadState.WAITING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadState.PAUSED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DownloadState.COMPLETED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$download$DownloadState = is;
    }
}
