package app.attestation

/** Signs request data with the device's hardware-backed key; null when there is no key or signing fails. */
interface DeviceKeyStore {
    fun sign(data: ByteArray): ByteArray?
}
