/*
 * Stand-in for Umeng's MobclickAgent (analytics), written for this build (see
 * com.umeng.commonsdk.UMConfigure for why the served SDK is not used). Only what the app calls:
 * custom events are kept in a local cache, one JSON line each in files/umeng/events.log, and sent
 * nowhere; before UMConfigure.init they are dropped, as the SDK drops them.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Map;

public final class MobclickAgent {
    public enum PageMode { AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL }

    private static volatile PageMode pageMode = PageMode.AUTO;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onEventObject(Context context, String eventId, Map<String, Object> values) {
        if (!UMConfigure.getInitStatus() || context == null || eventId == null || eventId.isEmpty()) return;
        try {
            JSONObject line = new JSONObject()
                    .put("event", eventId)
                    .put("time", System.currentTimeMillis())
                    .put("values", new JSONObject(values == null ? Map.of() : values));
            File dir = new File(context.getFilesDir(), "umeng");
            dir.mkdirs();
            try (FileWriter out = new FileWriter(new File(dir, "events.log"), true)) {
                out.write(line.toString());
                out.write('\n');
            }
            if (UMConfigure.isLogEnabled()) Log.i("MobclickAgent", line.toString());
        } catch (Exception e) {
            Log.w("MobclickAgent", "event not cached: " + eventId, e);
        }
    }
}
