/*
 * Singleton exposing a fixed set of two video MIME types, AVC and HEVC, for membership checks.
 */
package decoder;

import java.util.Set;

/**
 * 视频编码 MIME 类型集合（AVC / HEVC）。
 */
public final class VideoMimeTypes {
    public static final VideoMimeTypes instance = new VideoMimeTypes();

    public static final Set mimeTypes = kotlin.collections.ArraysKt.toSet(new String[]{"video/avc", "video/hevc"});
}
