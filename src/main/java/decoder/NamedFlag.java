package decoder;

/**
 * Holds an immutable name and flag; shares the NalUnits base with IdleDecoder.
 */
public final class NamedFlag extends NalUnits {
    public final String name;
    public final boolean active;

    public NamedFlag(String name, boolean active) {
        this.name = name;
        this.active = active;
    }
}
