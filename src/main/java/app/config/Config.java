package app.config;

/** A configuration object; SharedDefaults holds the one every caller shares. */
public final class Config {
}
