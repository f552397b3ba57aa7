/*
 * Starts native ANR monitoring from a configuration object that supplies a context, an optional
 * directory and a stack-collection flag. `start` first binds one shared VerbAnrHandler and
 * resolves a writable directory for it. It then launches a one-time background system-info task
 * and runs two native initialisation steps in a fixed order. Both steps must return 0, or the
 * method throws.
 */
package anr;

import app.ads.BackgroundTaskRunnable;
import app.datastore.AppUtils;
import app.device.SystemInfoCollector;

import android.content.Context;
import android.text.TextUtils;

import com.aegis.verbanr.VerbAnrHandler;

import java.io.File;
import java.io.IOException;

public final class AnrMonitor {
    public static volatile AnrMonitor instance;
    public static final Object lock = new Object();
    public volatile boolean initialized;
    public volatile boolean running;
    public VerbAnrHandler handler;

    /**
     * The handler is created only on the first call and is published as VerbAnrHandler.instance.
     * Later calls keep that handler but replace its config and directory.
     */
    public static void start(AnrMonitor monitor, FitState config) throws IOException {
        if (monitor.handler == null) {
            monitor.handler = new VerbAnrHandler();
            VerbAnrHandler.instance = monitor.handler;
        }
        monitor.handler.config = config;
        Context context = (Context) config.context;
        String dir = (String) config.dir;
        File cacheDir = null;
        // A non-empty configured dir takes precedence over the cache default. If that path exists
        // as a regular file, the method throws IllegalArgumentException naming the canonical path.
        if (!TextUtils.isEmpty(dir)) {
            File file = new File(dir);
            if (file.isFile()) {
                throw new IllegalArgumentException(file.getCanonicalPath() + " is a file, need a dir.");
            }
            cacheDir = file;
        }
        if (cacheDir == null) {
            // When no usable dir was configured, the fallback is a "tktp_anr" subfolder of the
            // context's cache directory.
            cacheDir = context != null ? new File(context.getCacheDir(), "tktp_anr") : null;
        }
        // The directory is created on demand, and an existing one is reused as it is.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        monitor.handler.dir = cacheDir;
        // The system info is collected once, on a low-priority background thread
        if (SystemInfoCollector.started.compareAndSet(false, true)) {
            Context applicationContext = null;
            if (context != null) {
                try {
                    // The application context is preferred. If fetching it throws or returns null,
                    // the given context is passed on instead.
                    applicationContext = context.getApplicationContext();
                } catch (Throwable ignore) {
                    applicationContext = null;
                }
            }
            if (applicationContext == null) {
                applicationContext = context;
            }
            Thread thread = new Thread(new BackgroundTaskRunnable(applicationContext, 2), "VerbAnr-SysInfo");
            try {
                thread.setDaemon(true);
                // Priority 1 is Thread.MIN_PRIORITY. The daemon flag keeps this thread from
                // holding the process open.
                thread.setPriority(1);
                thread.start();
            } catch (Throwable e) {
                try {
                    AppUtils.logError("SystemInfoCollector", "initStaticHeader() >>> start thread failed", e);
                } catch (Throwable ignore) {
                }
                // If the thread cannot start, the static header is set to an empty string and
                // start carries on.
                SystemInfoCollector.staticHeader = "";
            }
        }
        VerbAnrHandler verbAnrHandler = monitor.handler;
        String tmpDir = verbAnrHandler.dir.getCanonicalPath();
        // Stack dumping must initialise before initVerb runs. A nonzero code, for example 3,
        // aborts with "Init dump stack fail: 3".
        int dumpStackResult = VerbAnrHandler.initDumpStack(tmpDir, "");
        if (dumpStackResult != 0) {
            AppUtils.logError("VerbAnrHandler", "init() >>> Init dump stack fail: %d", null, dumpStackResult);
            throw new IllegalStateException("Init dump stack fail: " + dumpStackResult);
        }
        AppUtils.logDebug("init() >>> start verb anr...");
        // Only reached after the dump-stack step returned 0. A nonzero result is logged and
        // rethrown with the same code.
        int result = VerbAnrHandler.initVerb();
        if (result != 0) {
            AppUtils.logError("VerbAnrHandler", "init() >>> verb anr fail: %s", null, result);
            throw new IllegalStateException("Init verb fail: " + result);
        }
        AppUtils.logVerbose("init() >>> verb anr monitoring started. stackCollection=%s", (config.stackCollection ? "ON" : "OFF"));
    }

}
