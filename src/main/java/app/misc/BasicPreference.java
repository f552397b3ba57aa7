package app.misc;

/** The shared helper Singletons creates once. */
public final class BasicPreference {
}
