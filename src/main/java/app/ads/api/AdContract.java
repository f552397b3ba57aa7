package app.ads.api;

/**
 * The ad contract; EmptyAdImpl is its empty implementation, and no caller uses a member of it.
 */
public interface AdContract {
}
