/*
 * Shared Singletons instance and BasicPreference, both created at class load.
 */
package app.misc;

public final class Singletons implements KernelToggleAction {
    public static final Singletons instance = new Singletons();
    public static final BasicPreference helper = new BasicPreference();
}
