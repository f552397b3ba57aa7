/*
 * Abstract Throwable base that each shown signal class extends; adds nothing.
 */
package app.repository;

public abstract class SignalBase extends Throwable {
}
