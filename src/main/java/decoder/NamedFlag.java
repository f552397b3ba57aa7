package decoder;

/**
 * Holds an immutable name and flag.
 */
public final class NamedFlag {
    public final String name;
    public final boolean active;

    public NamedFlag(String name, boolean active) {
        this.name = name;
        this.active = active;
    }
}
