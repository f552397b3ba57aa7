/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.core.download;

import com.meishu.sdk.core.ad.recycler.DownloadStatusListener;

import java.util.HashMap;
import java.util.Map;

/** The SDK's download listeners by download id (vendor-obfuscated name). */
public class a_2 {
    private static final Map<Integer, DownloadStatusListener> LISTENERS = new HashMap<>();

    /** Gets a download's listener. */
    public interface c {
        void a(DownloadStatusListener listener);
    }

    /** Registers listener for download id. */
    public static synchronized void a(int id, DownloadStatusListener listener) {
        LISTENERS.put(id, listener);
    }

    /** Unregisters download id, when listener is the one registered. */
    public static synchronized void b(int id, DownloadStatusListener listener) {
        if (LISTENERS.get(id) == listener) LISTENERS.remove(id);
    }

    public static synchronized DownloadStatusListener get(int id) {
        return LISTENERS.get(id);
    }
}
