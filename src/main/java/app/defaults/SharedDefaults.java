/*
 * Holds a single Config, created once by Configs.create() when the class initializes.
 */
package app.defaults;

import app.config.Config;
import app.config.Configs;

public abstract class SharedDefaults {
    public static final Config DEFAULT_CONFIG = Configs.create();
}
