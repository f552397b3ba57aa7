package app.network;

/** Run when the signed-in account is signed out: carries the client connection to disconnect. */
public final class SignOutCallback {
    public final Object connection;

    public SignOutCallback(Object connection) {
        this.connection = connection;
    }
}
