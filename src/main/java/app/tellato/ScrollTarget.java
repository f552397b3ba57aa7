/*
 * Carries one mutable enabled flag, which is false until set.
 */
package app.tellato;

public final class ScrollTarget {
    public boolean enabled;
}
