/*
 * Holds lowercase keywords that name device types and a compiled regex for model identifiers, both
 * as shared constants.
 */
package app.device;



import java.util.Set;

import kotlin.text.Regex;

/**
 * 设备类型关键词与机型标识格式
 */
public abstract class DeviceConstants {

    /**
     * Every entry is lowercase, so callers must lowercase input before checking membership.
     */
    public static final Set<String> deviceKeywords = kotlin.collections.ArraysKt.toSet(
            new String[]{"iphone", "ipad", "ipod", "ios", "android", "phone", "tablet", "pad", "mac", "macbook", "pc", "computer",
                    "web", "tv", "device", "unknown"});

    // 匹配形如 "字母+数字,数字" 的机型标识
    public static final Regex modelPattern = new Regex("^([A-Za-z]+)\\d+,\\d+$");
}
