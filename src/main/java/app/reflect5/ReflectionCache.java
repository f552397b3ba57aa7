/*
 * Singleton with a static, mutable BasicPreference field that is null until something assigns it.
 */
package app.reflect5;

public final class ReflectionCache {
    public static final ReflectionCache INSTANCE = new ReflectionCache();

    public static BasicPreference instance;
}
