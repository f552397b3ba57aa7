/*
 * Holds a fixed enabled flag and a mutable count starting at zero.
 */
package decoder;

public final class ToggleState {

    public final boolean enabled;

    public int count;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
