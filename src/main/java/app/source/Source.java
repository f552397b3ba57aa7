package app.source;

/**
 * A source of work that a task runs; {@link SourceRef} is the variant holding a dispatcher.
 */
public interface Source {
}
