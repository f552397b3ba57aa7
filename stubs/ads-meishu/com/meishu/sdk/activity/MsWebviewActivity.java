/*
 * Stand-in for the Meishu ad SDK, written for this build: no registry serves it, and ad services
 * are not rebuilt. These are the SDK types (many under the vendor's obfuscated names) that the
 * app's merged callbacks name; this stand-in creates none of the SDK's objects, so it loads no
 * ad. Only what the app calls.
 */
package com.meishu.sdk.activity;

import android.app.Activity;

import com.meishu.sdk.core.webview.r_2;

/** The SDK's landing-page activity. */
public class MsWebviewActivity extends Activity {
    private r_2 lastDownload;

    public r_2 getLastDownload() {
        return lastDownload;
    }

    /** A download was started from the page: remembered as the page's last download. */
    public static void n(MsWebviewActivity activity, r_2 download) {
        activity.lastDownload = download;
    }
}
