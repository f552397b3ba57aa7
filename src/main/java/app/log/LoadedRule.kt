/*
 * Id and display name reported for each currently loaded rule.
 */
package app.log

data class LoadedRule(val id: String, val name: String)
