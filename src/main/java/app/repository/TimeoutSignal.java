/*
 * Field-free SignalBase subclass exposed as one static INSTANCE.
 */
package app.repository;

public final class TimeoutSignal extends SignalBase {

    public static final TimeoutSignal INSTANCE = new TimeoutSignal();
}
