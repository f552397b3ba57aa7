/*
 * Constant lookup table from player info codes to readable labels, some with a Chinese note in
 * brackets. The map is built once when the class is initialised. It is typed as Object, so callers
 * must cast it to a Map before looking anything up.
 */
package app.player;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class PlayerErrorCodes
{
    /**
     * Keys are boxed Integers. A code not listed, such as 704, gives null from get, so callers
     * need their own fallback text. Kotlin's mapOf keeps the listed order when iterating. Codes
     * 701 and 702 mark the start and end of a buffering period, and codes 10001 to 10009 cover
     * rotation, first-frame and seek rendering events.
     */
    public static final Object errorCodes = MapsKt.mapOf(new Pair[]{
                                                                 new Pair(1, "UNKNOWN"),
                                                                 new Pair(3, "VIDEO_RENDERING_START(视频首帧已渲染)"),
                                                                 new Pair(700, "VIDEO_TRACK_LAGGING(视频跟不上)"),
                                                                 new Pair(701, "BUFFERING_START(开始缓冲)"),
                                                                 new Pair(702, "BUFFERING_END(缓冲结束)"),
                                                                 new Pair(703, "NETWORK_BANDWIDTH"),
                                                                 new Pair(800, "BAD_INTERLEAVING"),
                                                                 new Pair(801, "NOT_SEEKABLE"),
                                                                 new Pair(802, "METADATA_UPDATE"),
                                                                 new Pair(901, "UNSUPPORTED_SUBTITLE"),
                                                                 new Pair(902, "SUBTITLE_TIMED_OUT"),
                                                                 new Pair(10001, "VIDEO_ROTATION_CHANGED"),
                                                                 new Pair(10002, "AUDIO_RENDERING_START(音频首帧已播)"),
                                                                 new Pair(10003, "AUDIO_DECODED_START(音频首帧已解码)"),
                                                                 new Pair(10004, "VIDEO_DECODED_START(视频首帧已解码)"),
                                                                 new Pair(10005, "OPEN_INPUT(输入已打开)"),
                                                                 new Pair(10006, "FIND_STREAM_INFO(流信息探测完成)"),
                                                                 new Pair(10007, "COMPONENT_OPEN(解码器已打开)"),
                                                                 new Pair(10008, "VIDEO_SEEK_RENDERING_START"),
                                                                 new Pair(10009, "AUDIO_SEEK_RENDERING_START")
                                                                });
}
