/*
 * Suspension state for PlaySourceResolver.resolvePlayUrl, holding the resolver, the feed item and
 * the play source in L$0 to L$2. invokeSuspend saves the resumed value, sets the sign bit of
 * label, and re-enters resolvePlayUrl with a null item and this object, so the call continues from
 * the saved fields.
 */
package app.tellato;

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem;
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel;

public final class TellaToPlayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public PlaySourceResolver L$0;
    public TellaToItem L$1;
    public PlaySourceModel L$2;
    public int label;
    public Object result;
    public final PlaySourceResolver this$0;

    public TellaToPlayContinuation(PlaySourceResolver playSourceResolver, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playSourceResolver;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object resolvePlayUrl = this.this$0.resolvePlayUrl(null, this);
        // The suspended marker returns unchanged; a completed resolve result goes back as the
        // callee gave it.
        return resolvePlayUrl == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? resolvePlayUrl : resolvePlayUrl;
    }
}
