/*
 * SignalBase subclass with no fields, reachable through its static INSTANCE.
 */
package app.repository;

public final class ResetSignal extends SignalBase {

    public static final ResetSignal INSTANCE = new ResetSignal();
}
