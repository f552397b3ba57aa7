/*
 * Continuation state for ReportedVersionStore.readReportedVersionCode. On resume it records the
 * incoming result, sets the sign bit of label and calls that method again, passing itself.
 */
package app.attestation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PreferenceWriterContinuation extends ContinuationImpl {

    public ReportedVersionStore store;

    public Object result;

    public int label;

    public final ReportedVersionStore writer;

    public PreferenceWriterContinuation(ReportedVersionStore writer, ContinuationImpl wrapped) {
        super(wrapped);
        this.writer = writer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.writer.readReportedVersionCode(this);
    }
}
