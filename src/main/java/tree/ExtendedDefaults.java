/*
 * Adds a shared constant equal to AuthException.INSTANCE.
 */
package tree;

public interface ExtendedDefaults extends Defaults {
    AuthException defaultValue = AuthException.INSTANCE;
}
