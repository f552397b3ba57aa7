package app.playback.error

import app.security.DeviceIntegrity
import app.security.HandshakeClient
import javax.inject.Inject

/** Player integrity from the device integrity check and the security session. The singleton component builds it (binding 217); the video detail page reads it when a start fails. */
class PlayerIntegrity @Inject constructor(
    val deviceIntegrity: DeviceIntegrity,
    val handshakeClient: HandshakeClient,
)
