/*
 * Holds a device's model and OS; toString labels it DeviceInfo.
 */
package app.playback.report

data class DeviceInfo2(
    val model: String,
    val os: String
) {
    override fun toString(): String = "DeviceInfo(model=$model, os=$os)"
}
