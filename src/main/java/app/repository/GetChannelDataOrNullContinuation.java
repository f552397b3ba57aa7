/*
 * Continuation for ChannelRepository.getChannelDataOrNull. On resume it records the value in
 * result and sets label's top bit. It then returns getChannelDataOrNull(null, false, this)
 * directly.
 */
package app.repository;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetChannelDataOrNullContinuation extends ContinuationImpl {
    /**
     * A repository slot and a String slot left to getChannelDataOrNull; invokeSuspend does not use
     * them.
     */
    public ChannelRepository L$0;
    public String L$1;
    public int label;
    public Object result;
    public final ChannelRepository this$0;

    public GetChannelDataOrNullContinuation(ChannelRepository channelRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = channelRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getChannelDataOrNull(null, false, this);
    }
}
