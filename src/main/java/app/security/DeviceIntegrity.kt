package app.security

/** Reports the device's risk flags (root, debugger, hooks, tampering) sent with each request. */
interface DeviceIntegrity {
    fun getIntegrityFlags(): Int
}
