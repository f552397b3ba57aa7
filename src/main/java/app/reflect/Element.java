package app.reflect;

/** A named argument value read from an annotation through reflection. */
public interface Element {
}
