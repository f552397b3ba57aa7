/*
 * Hands out Config objects, with each create call making a new, separate instance.
 */
package app.config;

/** Creates Config objects. */
public final class Configs {
    /**
     * Private, so Configs is only used through its static create method.
     */
    private Configs() {
    }

    public static Config create() {
        return new Config();
    }
}
