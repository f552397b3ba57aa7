/*
 * Lists the SDK's playback stages, each carrying the name it is reported under externally.
 */
package com.att.player

/** SDK 级阶段，wireName 为对外名称 */
enum class ATTStage(val wireName: String) {
    PROBE("probe"),
    PLAYLIST("playlist"),
    KEY("key"),
    SEGMENT("segment"),
    OPEN("open"),
    FIRST_FRAME("firstFrame"),
    SEEK("seek"),
    STALL("stall"),
    AUDIO("audio"),
    DECODE("decode");
}
