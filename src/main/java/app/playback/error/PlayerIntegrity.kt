package app.playback.error

import app.security.DeviceIntegrity
import app.security.HandshakeClient
import javax.inject.Inject

/** Player integrity from the device integrity check and the security session. The singleton component builds it (binding 217); nothing injects it. */
class PlayerIntegrity @Inject constructor(
    deviceIntegrity: DeviceIntegrity,
    handshakeClient: HandshakeClient,
)
