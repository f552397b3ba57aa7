/*
 * Three boolean queries on page state: enabled, loading and ready.
 */
package app.promo;

public interface PageStateQuery {
    boolean isEnabled();
    boolean isLoading();
    boolean isReady();
}
