/*
 * Failure record from a catalog reload: the rule's id, its name and the error message.
 */
package app.log

data class FailedRule(val id: String, val name: String, val message: String)
