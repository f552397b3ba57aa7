package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The static header of the ANR reports: the device and system facts that don't change while the
 * process runs, collected once on a background thread (AnrMonitor starts it).
 */
public final class SystemInfoCollector {
    /** Set by the first AnrMonitor.start, so the header is collected only once. */
    public static final AtomicBoolean started = new AtomicBoolean(false);

    /** The collected header; "" when collecting failed or could not start. */
    public static volatile String staticHeader;

    private SystemInfoCollector() {
    }

    /** One "key: value" line for each fact about the device, its system and its memory. */
    public static String collectStaticHeader(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("brand: ").append(Build.BRAND).append('\n');
        sb.append("manufacturer: ").append(Build.MANUFACTURER).append('\n');
        sb.append("model: ").append(Build.MODEL).append('\n');
        sb.append("android: ").append(Build.VERSION.RELEASE).append(" (api ").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("abis: ").append(String.join(",", Build.SUPPORTED_ABIS)).append('\n');
        sb.append("fingerprint: ").append(Build.FINGERPRINT).append('\n');
        sb.append("cpus: ").append(Runtime.getRuntime().availableProcessors()).append('\n');
        sb.append("max heap: ").append(Runtime.getRuntime().maxMemory()).append('\n');
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            sb.append("total memory: ").append(info.totalMem).append('\n');
        }
        return sb.toString();
    }
}
