package app.schema;

/**
 * Common supertype of ObjectWriter and ValueReader, as firebase-encoders' package-private Encoder
 * is of its object and value encoders. No caller uses a member of it.
 */
public interface BasicPreference {}
