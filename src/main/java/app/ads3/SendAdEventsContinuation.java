/*
 * Suspension frame for AdEventReporter.sendAdEvents; it keeps no locals of its own, only the
 * resume value and the step label.
 */
package app.ads3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendAdEventsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AdEventReporter this$0;

    public SendAdEventsContinuation(AdEventReporter adEventReporter, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = adEventReporter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before handing this frame back to sendAdEvents.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.sendAdEvents(null, this);
    }
}
