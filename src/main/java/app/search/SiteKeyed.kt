/*
 * Sealed contract for types identified by a single string key.
 */
package app.search

sealed interface SiteKeyed {

  val key: String
}
