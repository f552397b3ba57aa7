/*
 * Stand-in for the varbto utils SDK, written for this build: no registry serves it. Only what the
 * app calls (some under the vendor's obfuscated names).
 */
package com.varbto.utils.performance;

import android.os.Handler;
import android.os.Looper;

import com.varbto.utils.api.OnStaticScoreReadyListener;

/** Grades the device from its fixed traits: processor count and the heap the app may use. */
public class DevicePerformanceGrader {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The static score, 0..100: half from cores (8 or more: full), half from max heap (512 MB: full). */
    public static int staticScore() {
        int cores = Runtime.getRuntime().availableProcessors();
        long heapMb = Runtime.getRuntime().maxMemory() / (1024 * 1024);
        int coreScore = Math.min(50, cores * 50 / 8);
        int heapScore = (int) Math.min(50, heapMb * 50 / 512);
        return coreScore + heapScore;
    }

    /** Hands score to the listener. */
    public static void a(OnStaticScoreReadyListener listener, int score) {
        listener.onStaticScoreReady(score);
    }

    /** Works out the static score and hands it to the listener on the main thread. */
    public static void b(OnStaticScoreReadyListener listener) {
        int score = staticScore();
        MAIN.post(() -> a(listener, score));
    }

    public void a(OnStaticScoreReadyListener listener) {
        b(listener);
    }
}
