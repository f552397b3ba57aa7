/*
 * Field-free SignalBase subclass, with one static INSTANCE for reuse.
 */
package app.repository;

public final class DoneSignal extends SignalBase {

    public static final DoneSignal INSTANCE = new DoneSignal();
}
