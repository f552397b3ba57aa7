/*
 * Resumption frame for SiteStore.refresh that records the resumed value and flags label before
 * calling refresh again with itself.
 */
package app.search;

public final class SiteQueryContinuation extends R9.c {
    public Object result;
    public int label;
    public final SiteStore store;


    public SiteQueryContinuation(SiteStore siteStore, R9.c continuation) {
        super(continuation);
        this.store = siteStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object b = this.store.refresh(this);
        // The COROUTINE_SUSPENDED marker goes back unchanged; other results are wrapped in L9.m_2.
        return b == Q9.a_2.COROUTINE_SUSPENDED ? b : new L9.m_2(b);
    }
}
