/*
 * Continuation for fetchFirstChannelId. On resume it records the result, sets the sign bit of
 * label to mark a resume, and calls fetchFirstChannelId with itself so the suspend function can
 * continue.
 */
package app.common.async;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl
{
    public final SplashChannelRepository repository;
    public int label;
    public Object result;


    public ResumeContinuation(SplashChannelRepository repository, ContinuationImpl completion)
    {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFirstChannelId(this);
    }
}
