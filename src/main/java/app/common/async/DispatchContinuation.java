/*
 * Continuation state for preloadSplash. When resumed, it stores the result, sets the sign bit of
 * label, and calls preloadSplash again with itself so that call can carry on from its saved label.
 */
package app.common.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DispatchContinuation extends ContinuationImpl
{
    public final SplashChannelRepository repository;
    public int label;
    public Object result;
    public SplashChannelRepository capturedRepository;

    public DispatchContinuation(SplashChannelRepository repository, ContinuationImpl completion)
    {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        // The sign bit marks this object as a resumed continuation rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.preloadSplash(this);
    }
}
