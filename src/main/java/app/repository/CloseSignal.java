/*
 * SignalBase subclass adding no members beyond its static shared INSTANCE.
 */
package app.repository;

public final class CloseSignal extends SignalBase {

    public static final CloseSignal INSTANCE = new CloseSignal();
}
