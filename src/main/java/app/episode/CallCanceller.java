/*
 * Wraps an OkHttp Call as a Kotlin one-argument function that cancels the call when invoked. The
 * argument is ignored and Unit is always returned.
 */
package app.episode;

import app.network.client.VideoUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;

public final class CallCanceller implements Function1 {
    public final int kind;
    public final Call call;

    public CallCanceller(Call call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object invoke(Object cause) {
        // Only kind 1 guards cancel(); kind 0 and any unlisted value, such as 2, take the plain
        // path and let exceptions from cancel() propagate to the caller.
        switch (this.kind) {
            case 0:
                this.call.cancel();
                return Unit.INSTANCE;
            case 1: {
                // Failures while cancelling are reported instead of thrown.
                Call callToCancel = this.call;
                try {
                    callToCancel.cancel();
                } catch (Throwable throwable) {
                    VideoUtilsKt.failure(throwable);
                }
                return Unit.INSTANCE;
            }
            default:
                this.call.cancel();
                return Unit.INSTANCE;
        }
    }
}
