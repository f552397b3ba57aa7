/*
 * Stand-in for the ByteDance GroMore ad SDK, written for this build: no registry serves it, and ad
 * services are not rebuilt. Only what the app calls.
 */
package com.bytedance.msdk.api.activity;

import android.app.Activity;

/** The SDK's helper activity (permission requests and the like). */
public class TTDelegateActivity extends Activity {
}
