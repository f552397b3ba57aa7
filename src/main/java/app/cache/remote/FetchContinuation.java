/*
 * Holds the state of a suspended invokeScript call on a RuleScriptEngine. The key, URL, JSON
 * adapter, deferred request and result are kept in fields, and resuming calls invokeScript again
 * with this object.
 */
package app.cache.remote;

import com.squareup.moshi.JsonAdapter;

import kotlinx.coroutines.CompletableDeferred;

public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String key;
    public JsonAdapter adapter;
    public Object result;
    public RuleScriptEngine owner;
    public final RuleScriptEngine repository;
    public CompletableDeferred request;
    public int label;
    public String url;

    public FetchContinuation(RuleScriptEngine repository, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, so the lower bits of label stay
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.repository.invokeScript(null, null, null, this);
    }
}
