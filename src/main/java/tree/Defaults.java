/*
 * Exposes one shared ControlEvent, set to AuthException.DEFAULT_EVENT.
 */
package tree;

public interface Defaults {
    ControlEvent DEFAULT = createDefault();

    static ControlEvent createDefault() {
        ExtendedDefaults.defaultValue.getClass();
        return AuthException.DEFAULT_EVENT;
    }
}
