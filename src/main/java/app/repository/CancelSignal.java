/*
 * Field-free SignalBase subclass whose shared instance is the static INSTANCE.
 */
package app.repository;

public final class CancelSignal extends SignalBase {

    public static final CancelSignal INSTANCE = new CancelSignal();
}
