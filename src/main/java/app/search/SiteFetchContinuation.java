/*
 * Resumption frame for RepositorySearchService.fetch: it stores the incoming value, sets the sign
 * bit of label and calls fetch with null, zeros and itself.
 */
package app.search;

public final class SiteFetchContinuation extends R9.c {
    public Object result;
    public int label;
    public final RepositorySearchService fetcher;


    public SiteFetchContinuation(RepositorySearchService repositorySearchService, R9.c continuation) {
        super(continuation);
        this.fetcher = repositorySearchService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetch = this.fetcher.fetch(null, 0, 0, 0, this);
        // The COROUTINE_SUSPENDED marker is passed up unchanged; any other result is wrapped in a
        // new L9.m_2.
        return fetch == Q9.a_2.COROUTINE_SUSPENDED ? fetch : new L9.m_2(fetch);
    }
}
