/*
 * Pairs two parameter name holders and takes its name from the first one; the second is only
 * stored for callers to read.
 */
package app.reflect3;

public final class CompositeNameHolder extends NameHolder {
    public final ParameterNameHolder first;
    public final ParameterNameHolder second;

    public CompositeNameHolder(ParameterNameHolder first, ParameterNameHolder second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final String getName() {
        return this.first.name;
    }
}
