/*
 * Mutable paging state: the current tab number, plus flags for whether more pages exist and
 * whether a load is running.
 */
package userdetail;

public final class DetailPageState {
    public int tab;
    public boolean hasMore;
    public boolean loading;

    public DetailPageState() {
    }
}
