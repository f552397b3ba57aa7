package app.danmaku;

import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType;

public abstract class DanmakuTypeMapping {
    public static final int[] $SwitchMap$com$pelrarix$bwandroidvideo$core$model$danmaku$DanmakuType;

    static {
        // Maps ordinals to 1, 2 and 3 for SCROLL, TOP and BOTTOM. Other constants stay 0, and a
        // constant that is absent at runtime is skipped.
        int[] iArr = new int[DanmakuType.values().length];
        try {
            iArr[DanmakuType.SCROLL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DanmakuType.TOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[DanmakuType.BOTTOM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$pelrarix$bwandroidvideo$core$model$danmaku$DanmakuType = iArr;
    }
}
