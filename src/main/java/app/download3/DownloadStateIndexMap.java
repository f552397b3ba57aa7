/*
 * Builds a table from each DownloadState ordinal to a switch case number from 1 to 5. Any slot
 * whose constant is absent at run time stays at 0.
 */
package app.download3;

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState;

public abstract class DownloadStateIndexMap {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$download$DownloadState;

    static {
        int[] is = new int[DownloadState.values().length];
        // Each assignment sits in its own try, so a missing constant raising NoSuchFieldError
        // skips only that entry.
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
