/*
 * Keeps the suspended state of DelegatingHandler.collectDanmakuItems, saving a DelegatingHandler
 * in L$0 and a LinkedHashMap in L$1 so both survive the suspension.
 */
package app.cache.store;

import app.dispatch.DelegatingHandler;

import java.util.LinkedHashMap;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of DelegatingHandler.collectDanmakuItems.
 */
public final class CacheSuspendContinuation extends ContinuationImpl {
    public int label;
    public final DelegatingHandler owner;
    /**
     * Saved objects that the method reads back after it resumes.
     */
    public DelegatingHandler L$0;
    public LinkedHashMap L$1;
    public Object result;

    public CacheSuspendContinuation(DelegatingHandler delegatingHandler, ContinuationImpl continuation) {
        super(continuation);
        this.owner = delegatingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Sets the sign bit of label and calls collectDanmakuItems with this same object, so it
        // resumes from the saved fields.
        return this.owner.collectDanmakuItems(this);
    }
}
