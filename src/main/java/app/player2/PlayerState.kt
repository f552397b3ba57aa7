/*
 * Holds an immutable snapshot of playback controls, so an update means copying with new field
 * values.
 */
package app.player2

/**
 * 播放控制状态：
 * - rate：当前播放倍速（如 1.0f）。
 * - qualityText：当前清晰度显示文本。
 * - danmakuEnabled：弹幕开关。
 * - sleepText：睡眠定时文本。
 * - kernelText：当前内核名。
 */
internal data class PlayerState(val rate: Float, val qualityText: String, val danmakuEnabled: Boolean, val sleepText: String, val kernelText: String) {
    /**
     * Lists every field by name under the shorter prefix State.
     */
    override fun toString(): String =
        "State(rate=$rate, qualityText=$qualityText, danmakuEnabled=$danmakuEnabled, sleepText=$sleepText, kernelText=$kernelText)"
}
