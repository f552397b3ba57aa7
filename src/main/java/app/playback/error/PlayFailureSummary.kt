package app.playback.error

/**
 * 播放失败摘要（失败路径拼装此结构，再交给 [PlayFailureReporter.reportFailure] 组装成 PlayFailureItemDto 入队）。
 */
data class PlayFailureSummary(
    /** 失败阶段。 */
    val stage: String,
    /** 错误码。 */
    val code: Int,
    /** 错误文案（上报时截断到 255 字符）。 */
    val message: String,
    /** 影片 id。 */
    val vodId: Int,
    /** 集数下标。 */
    val ep: Int,
    /** 所在播放源（空白时不上报）。 */
    val playFrom: String?,
    /** 播放地址的主机名。 */
    val urlHost: String?,
    /** 失败所处的播放阶段。 */
    val phase: PlayFailurePhase,
    /** 使用过的内核链。 */
    val kernels: String?,
    /** 恢复情况。 */
    val recovered: PlayFailureRecovery,
    /** 失败分类。 */
    val category: PlayFailureCategory,
    /** 失败详情（上报时截断到 1024 字符）。 */
    val detail: String
)
