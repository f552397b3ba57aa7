package app.datastore

/**
 * 当前已忽略的版本名与忽略时间（epoch 毫秒）。两者均为可空，未记录时为 null。
 */
data class Dismissal(
    val version: String?,
    val atMs: Long?,
)
