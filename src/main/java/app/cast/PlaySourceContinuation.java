/*
 * Holds the state of a suspended PlaySourceResolver.resolve call between resumptions: the values
 * it keeps, the resumed result and the step label.
 */
package app.cast;

import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PlaySourceContinuation extends ContinuationImpl {
    public PlaySourceModel playSource;
    public final PlaySourceResolver outer;
    public PlaySourceResolver resolver;
    public String key;
    public Object result;
    public int label;

    public PlaySourceContinuation(PlaySourceResolver outer, ContinuationImpl continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Stores the resumed result and sets the top bit of label, then calls back into resolve
        // with null arguments and this object.
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolve(null, null, this);
    }
}
