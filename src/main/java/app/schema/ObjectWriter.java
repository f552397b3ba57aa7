/*
 * Marker subtype of BasicPreference that declares no members of its own.
 */
package app.schema;

public interface ObjectWriter extends BasicPreference {}
