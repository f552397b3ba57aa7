package app.search;

public interface SiteDataSource {
    /**
     * Callers treat a COROUTINE_SUSPENDED return as a result that arrives later, not as a value.
     */
    Object fetch(String value, int first, int second, int third, R9.c continuation);

    Object refresh(R9.c continuation);
}
