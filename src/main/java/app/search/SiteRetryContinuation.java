/*
 * Resumption frame for RepositorySearchService.refresh: it stores the value, flags label and calls
 * refresh with itself.
 */
package app.search;

public final class SiteRetryContinuation extends R9.c {
  public Object result;
  public int label;
  public final RepositorySearchService fetcher;

  public SiteRetryContinuation(RepositorySearchService repositorySearchService, R9.c continuation) {
    super(continuation);
    this.fetcher = repositorySearchService;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    Object refresh = this.fetcher.refresh(this);
    // COROUTINE_SUSPENDED is returned as is; any other value is wrapped in L9.m_2.
    return refresh == Q9.a_2.COROUTINE_SUSPENDED ? refresh : new L9.m_2(refresh);
  }
}
