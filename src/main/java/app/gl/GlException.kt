/*
 * Checked exception that carries a message and an optional runtime cause.
 */
package app.gl

class GlException(message: String, e: RuntimeException?) : Exception(message, e)
