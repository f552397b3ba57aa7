package connection;

/**
 * Receives the progress of a service connection; an ApiConnection takes one through
 * setCallbacks, and client builders take connection and failure callbacks as one.
 */
public interface ConnectionListener {
}
