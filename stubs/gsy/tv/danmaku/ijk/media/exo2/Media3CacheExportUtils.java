/*
 * Stand-in for GSYVideoPlayer's media3 "exo2" module, written for this build: no registry serves
 * the library. Only what the app calls, built on the served media3 ExoPlayer.
 */
package tv.danmaku.ijk.media.exo2;

/** Progress reporting of a cache export. */
public final class Media3CacheExportUtils {
    private Media3CacheExportUtils() {
    }

    /** Receives the progress of an export, 0..1. */
    public interface ExportCallback {
        void onProgress(float progress);
    }

    /** Hands a progress value to the callback (run on the main thread by the caller). */
    public static void b(ExportCallback callback, float progress) {
        callback.onProgress(progress);
    }
}
