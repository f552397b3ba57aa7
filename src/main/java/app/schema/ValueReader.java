/*
 * Adds no members to BasicPreference and serves only as a distinct type name.
 */
package app.schema;

public interface ValueReader extends BasicPreference {}
