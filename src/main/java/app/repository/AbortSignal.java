/*
 * Subclass of SignalBase with no fields, offered through static INSTANCE.
 */
package app.repository;

public final class AbortSignal extends SignalBase {

    public static final AbortSignal INSTANCE = new AbortSignal();
}
