/*
 * Handler on a supplied looper for pending results. Message 1 delivers a result to its listener.
 * Message 2 fails a pending result with a timeout status unless it is already ready. Any other
 * code is logged through Log.wtf.
 */
package app.util;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import app.common.helpers.Helpers;
import ipc.LooperHandler;
import play.api.client.ResultListener;
import play.api.client.StatusResult;

public final class PendingResultHandler
extends LooperHandler {
    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 1: {
                // obj must be a Pair of listener then result, or the casts throw
                // ClassCastException.
                Pair pair = (Pair)msg.obj;
                ResultListener resultListener = (ResultListener)pair.first;
                StatusResult statusResult = (StatusResult)pair.second;
                try {
                    resultListener.onResult(statusResult);
                    return;
                } catch (RuntimeException e) {
                    // Listener exceptions propagate unchanged to the looper.
                    throw e;
                }
            }
            case 2: {
                ((BasePendingResult)msg.obj).forceFailureUnlessReady(Status.RESULT_TIMEOUT);
                return;
            }
        }
        // The new Exception attaches a stack trace to the log entry.
        Log.wtf("BasePendingResult", Helpers.concatWithInt("Don't know how to handle message: ", what), new Exception());
    }

    public PendingResultHandler(Looper looper, int variant) {
        super(looper, variant);
    }
}
