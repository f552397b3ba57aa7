/*
 * Stand-in for the com.dalrilor.fusion ad SDK, written for this build: no registry serves it, and
 * ad services are not rebuilt. Only what the app calls (its MonitorEventModel is in the project;
 * some names are the vendor's obfuscated ones).
 */
package com.dalrilor.fusion.asnp.adn.ad.widget.activity;

import android.app.Activity;
import android.view.View;

/** The SDK's download detail page; a is its close button's click. */
public class ASNPDlInfoDetailActivity extends Activity {
    public static void a(ASNPDlInfoDetailActivity activity, View clicked) {
        activity.finish();
    }
}
