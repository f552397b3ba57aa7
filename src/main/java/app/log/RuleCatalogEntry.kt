/*
 * One catalog rule: its id, display name and the script text to compile.
 */
package app.log

data class RuleCatalogEntry(val id: String, val name: String, val script: String)
