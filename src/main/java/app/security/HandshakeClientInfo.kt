/*
 * Holds device brand, manufacturer, model, signature source and library version values.
 */
package app.security

data class HandshakeClientInfo(
    val brand: String,
    val manufacturer: String,
    val model: String,
    val sigSrc: String,
    val soVersion: Int,
)
