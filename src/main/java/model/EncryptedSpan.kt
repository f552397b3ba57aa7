package model

/** Where an encrypted `data` envelope sits in a response body ([end] exclusive) and its Base64 payload. */
data class EncryptedSpan(val start: Int, val end: Int, val payload: String)
