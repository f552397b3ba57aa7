/*
 * A DomainFileResult carrying an AuthException. equals compares reason by reference, so two
 * results holding distinct but equal exceptions are not equal; hashCode and toString use reason's
 * own methods.
 */
package app.session2;

public final class Rejected implements DomainFileResult {

    public final AuthException reason;

    public Rejected(AuthException cause) {
        this.reason = cause;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Rejected)) return false;
        Rejected that = (Rejected) o;
        return this.reason == that.reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Rejected(code=" + this.reason + ")";
    }
}
