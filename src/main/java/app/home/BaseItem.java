/*
 * Base for home list entries; each entry supplies a long sort key.
 */
package app.home;

public abstract class BaseItem {
    public abstract long getSortKey();
}
