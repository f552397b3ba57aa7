/*
 * Stand-in for the byazt SDK, written for this build: no registry serves it. Only what the app
 * calls (some under the vendor's obfuscated names).
 */
package com.byazt.qd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver that hands each broadcast on to a delegate. */
public class BroadcastReceiverProxy extends BroadcastReceiver {
    private final BroadcastReceiver delegate;

    public BroadcastReceiverProxy(BroadcastReceiver delegate) {
        this.delegate = delegate;
    }

    @Override public void onReceive(Context context, Intent intent) {
        if (delegate != null) delegate.onReceive(context, intent);
    }
}
