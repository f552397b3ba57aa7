/*
 * Contract for items that expose a String key through getKey.
 */
package app.search.adapter;

public interface KeyedItem {
    String getKey();
}
