/*
 * Stand-in for the aegis VerbAnr SDK, written for this build: no registry serves it, and its
 * native ANR hooks do not exist on this host. Only what the app calls; ANRs are found by a
 * main-thread watchdog instead.
 */
package com.aegis.verbanr;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The ANR handler: where its dumps go and its configuration. Once started, a watchdog thread pings
 * the main thread; when a ping waits longer than {@link #ANR_TIMEOUT_MS}, every thread's stack is
 * written to a file in the dump directory (once per stall). The init calls answer 0 for success
 * and nonzero for failure.
 */
public class VerbAnrHandler {
    public static final long ANR_TIMEOUT_MS = 5000;

    public static volatile VerbAnrHandler instance;
    private static volatile String dumpDir;
    private static Thread watchdog;

    public volatile Object config;
    public File dir;

    /** Readies stack dumps into dumpDir: 0 when it is a writable directory, -1 otherwise. */
    public static int initDumpStack(String dumpDir, String extra) {
        File dir = dumpDir == null ? null : new File(dumpDir);
        if (dir == null || !dir.isDirectory() || !dir.canWrite()) return -1;
        VerbAnrHandler.dumpDir = dir.getAbsolutePath();
        return 0;
    }

    /** Starts the watchdog: 0 when running, -2 before initDumpStack. */
    public static synchronized int initVerb() {
        if (dumpDir == null) return -2;
        if (watchdog == null) {
            watchdog = new Thread(VerbAnrHandler::watch, "VerbAnr-Watchdog");
            watchdog.setDaemon(true);
            watchdog.start();
        }
        return 0;
    }

    public static String getDumpDir() {
        return dumpDir;
    }

    private static void watch() {
        Handler main = new Handler(Looper.getMainLooper());
        while (true) {
            AtomicBoolean answered = new AtomicBoolean();
            long sent = SystemClock.uptimeMillis();
            main.post(() -> answered.set(true));
            boolean dumped = false;
            try {
                Thread.sleep(ANR_TIMEOUT_MS);
                while (!answered.get()) {
                    if (!dumped) {
                        dump(SystemClock.uptimeMillis() - sent);
                        dumped = true;
                    }
                    Thread.sleep(ANR_TIMEOUT_MS);
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Writes every thread's stack to <time>.txt in the dump directory: the app's sweep reads the
     * creation time from the name.
     */
    private static void dump(long blockedMs) {
        File file = new File(dumpDir, System.currentTimeMillis() + ".txt");
        try (Writer out = new FileWriter(file)) {
            out.write("main thread blocked for " + blockedMs + " ms\n");
            for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
                out.write("\n\"" + entry.getKey().getName() + "\" " + entry.getKey().getState() + "\n");
                for (StackTraceElement element : entry.getValue()) {
                    out.write("    at " + element + "\n");
                }
            }
        } catch (IOException ignored) {
            // The dump directory went away; the next stall tries again.
        }
    }
}
